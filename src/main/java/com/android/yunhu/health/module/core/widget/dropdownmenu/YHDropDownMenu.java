/*
 * Wraps a PopupWindow around a content view supplied by the caller, bound to one activity and one
 * anchor. show and hide do nothing when the popup is already in the requested state, so
 * YHDropDownMenuGroup can call them freely.
 */
package com.android.yunhu.health.module.core.widget.dropdownmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 筛选下拉菜单：在锚点 View 下方弹出的内容 View，点击外部或选中后收起。
 */
public class YHDropDownMenu extends PopupWindow {

    private final Activity activity;
    private final View anchorView;

    /**
     * @param width  宽度，-1 为 MATCH_PARENT，-2 为 WRAP_CONTENT
     * @param height 高度，同上
     */
    public YHDropDownMenu(Activity activity, View anchorView, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
        this.anchorView = anchorView;
        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the popup or the back key dismiss it. The transparent drawable provides that
        // background without any visible colour.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在锚点下方展开；页面已关闭时不显示
     */
    public void show() {
        // Does nothing if the popup is already open, or if the activity is finishing and its
        // window is going away.
        if (isShowing() || activity.isFinishing()) {
            return;
        }
        showAsDropDown(anchorView);
    }

    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }
}
