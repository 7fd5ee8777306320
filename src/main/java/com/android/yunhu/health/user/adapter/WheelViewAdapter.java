/*
 * Feeds OptionBean names to a wheel widget and colours the item at curIndex dark and the others
 * light. setCurItem changes curIndex and fires notifyDataChangedEvent so the wheel redraws with
 * the new highlight.
 */
package com.android.yunhu.health.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.bean.OptionBean;
import com.solvovan.health.yhlibrary.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class WheelViewAdapter extends AbstractWheelTextAdapter {
    private List<OptionBean> list;
    /**
     * curIndex starts at 0, so the first item is highlighted until setCurItem is called.
     */
    private int curIndex;

    public WheelViewAdapter(Context context, List<OptionBean> list) {
        super(context, R.layout.item_wheelview_layout, 0);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    public void setCurItem(int index) {
        curIndex = index;
        notifyDataChangedEvent();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index).name;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // The superclass builds or reuses the row from item_wheelview_layout. The name is then set
        // on wheelview_tv and its colour is chosen.
        View item = super.getItem(index, cachedView, parent);
        TextView tv = (TextView) item.findViewById(R.id.wheelview_tv);
        tv.setText(list.get(index).name);
        // 0xff333333 is an opaque dark gray for the current item and 0xff999999 an opaque lighter
        // gray for the rest. Both are set on each call because wheel rows are reused.
        if (index == curIndex) {
            tv.setTextColor(0xff333333);
        } else {
            tv.setTextColor(0xff999999);
        }
        return item;
    }
}
