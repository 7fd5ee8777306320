/*
 * Measures and places children in rows from left to right. A new row starts when the next child's
 * width, margins included, would pass the available width, and no more than maxLine rows are used.
 * onMeasure and onLayout walk the children with the same wrap rule, so the rows placed match the
 * measured size, and both skip GONE children. The layout-params overrides make every child carry
 * MarginLayoutParams, which both passes cast to.
 */
package com.android.yunhu.health.module.core.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行；可限制最多显示的行数，超出的子 View 不显示。
 * 子 View 的 margin 生效。
 */
public class FlowLayout extends ViewGroup {

    /**
     * Unlimited by default. With setMaxLine(0), no rows are measured and every child is hidden.
     */
    private int maxLine = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 最多显示的行数
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        // requestLayout re-runs both passes, so rows beyond the new limit are dropped from the
        // measured height and hidden.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Width that children may fill, with padding excluded. UNSPECIFIED means the row never
        // wraps.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's full spec; measureChildWithMargins takes
            // off the child's margins and this view's padding.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always opens a row, and later children open one when they would
            // overflow. For example, with 300 available and three children 120 wide and 40 tall,
            // row one holds 240, the third child opens row two, and the height is 80. With maxLine
            // 1 the loop stops at the third child and the height is 40.
            if (lines == 0 || lineWidth + childWidth > available) {
                if (lines == maxLine) {
                    break;
                }
                // Adds the finished row's height. When the first row opens, lineHeight is still 0,
                // so nothing is added.
                height += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        // The last row is added only here, since no later child closes it.
        height += lineHeight;

        // EXACTLY keeps the given width. AT_MOST caps the widest row plus padding at the given
        // size. UNSPECIFIED uses the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width,
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge available to children, in this view's own coordinates.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure: x starts at the left padding and right is the width
            // minus the right padding.
            if (lines == 0 || x + childWidth > right) {
                if (lines == maxLine) {
                    // 超出行数限制的子 View 不显示
                    for (int j = i; j < getChildCount(); j++) {
                        // A zero-size layout keeps every child beyond the row limit from drawing,
                        // including any later GONE ones.
                        getChildAt(j).layout(0, 0, 0, 0);
                    }
                    return;
                }
                // Moves down by the previous row's tallest child, from the second row on.
                if (lines > 0) {
                    y += lineHeight;
                }
                x = getPaddingLeft();
                lineHeight = 0;
                lines++;
            }
            // Margins offset the child within its slot; the slot width counted in x includes both
            // margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Together with the three overrides below, XML, default and converted params all become
     * MarginLayoutParams, as the casts in both layout passes require.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
