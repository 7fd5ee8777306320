/* Stand-in for Android-PickerView 4.1.9 (com.contrarywind; not served by the registry): one wheel,
 * a column showing the selected entry in the middle row with its neighbours above and below. Drag
 * it up/down or tap a row to change the selection. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

class WheelColumn extends LinearLayout {

    interface OnChangeListener {
        void onChanged(int index);
    }

    private final PickerOptions options;
    private final String label;
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private int current;
    private OnChangeListener changeListener;
    private float downY;
    private int downIndex;

    WheelColumn(Context context, PickerOptions options, String label) {
        super(context);
        this.options = options;
        this.label = label == null ? "" : label;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
        render();
    }

    void setItems(List<String> items) {
        this.items = items;
        current = Math.max(0, Math.min(current, items.size() - 1));
        render();
    }

    int getCurrent() {
        return current;
    }

    void setCurrent(int index) {
        int clamped = Math.max(0, Math.min(index, items.size() - 1));
        if (clamped == current) return;
        current = clamped;
        render();
        if (changeListener != null) changeListener.onChanged(current);
    }

    void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    private int rowHeight() {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                getResources().getDisplayMetrics());
        return (int) (px * 2);
    }

    private void render() {
        removeAllViews();
        int visible = Math.max(1, options.itemsVisibleCount);
        if (visible % 2 == 0) visible++;
        int half = visible / 2;
        for (int i = -half; i <= half; i++) {
            final int index = current + i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            row.setTextColor(i == 0 ? options.textColorCenter : options.textColorOut);
            boolean valid = index >= 0 && index < items.size();
            row.setText(valid ? items.get(index) + label : "");
            if (valid) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrent(index);
                    }
                });
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downIndex = current;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    /**
     * No fling: the selection stops where the drag leaves it, where the library's wheel keeps
     * scrolling after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downIndex = current;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = Math.round((downY - ev.getY()) / rowHeight());
                setCurrent(downIndex + steps);
                return true;
            default:
                return true;
        }
    }
}
