/*
 * A single-column picker. A WheelView shows the options through WheelViewAdapter, with the util
 * text in a label beside it. A changing listener keeps the adapter's current item in step with the
 * wheel. Confirm dismisses the dialog and passes the OptionBean at the wheel's current position to
 * WheelViewDialogListener. Cancel only dismisses.
 */
package com.android.yunhu.health.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.WheelViewAdapter;
import com.android.yunhu.health.user.bean.OptionBean;
import com.solvovan.health.yhlibrary.widget.wheel.OnWheelChangedListener;
import com.solvovan.health.yhlibrary.widget.wheel.WheelView;

import java.util.List;

public class WheelViewDialog extends Dialog {
    private Context context;
    private List<OptionBean> stringList;
    private WheelView wheelView;
    private WheelViewAdapter wheelViewAdapter;
    private String util;
    /**
     * The starting wheel position. It must lie within 0 to stringList.size() - 1.
     */
    private int curIndex;
    private WheelViewDialogListener listener;
    /**
     * util is only shown as text in the dialog_wheelview_util label.
     */
    public WheelViewDialog(Context context, List<OptionBean> stringList, int curIndex, final String util) {
        super(context, R.style.dialog);
        this.context = context;
        this.stringList = stringList;
        this.curIndex = curIndex;
        this.util = util;
    }
    /**
     * Leaves stringList and util unset, so init hands the adapter a null list.
     */
    public WheelViewDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    public void setListener(WheelViewDialogListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheelview,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelView = (WheelView) view.findViewById(R.id.dialog_wheelview);
        // Three rows are visible, and with cyclic off the wheel stops at the first and last
        // options instead of wrapping.
        wheelView.setVisibleItems(3);
        wheelView.setCyclic(false);
        wheelView.setViewAdapter(wheelViewAdapter = new WheelViewAdapter(context,stringList));
        // Both the wheel and the adapter get curIndex, because the changing listener fires only on
        // later moves. Without this, the adapter's current item would not match the starting row.
        wheelView.setCurrentItem(curIndex);
        wheelViewAdapter.setCurItem(curIndex);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Each move updates the adapter. For example, scrolling from 2 to 3 calls
                // setCurItem(3).
                wheelViewAdapter.setCurItem(newValue);
            }
        });

        ((TextView)view.findViewById(R.id.dialog_wheelview_util)).setText(util);

        //确定
        view.findViewById(R.id.dialog_wheelview_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelViewDialog.this.dismiss();
                // Reads the wheel's position at tap time, not curIndex, so the result reflects any
                // scrolling. listener must be set before confirm is tapped.
                listener.setData(stringList.get(wheelView.getCurrentItem()));
            }
        });

        //取消
        view.findViewById(R.id.dialog_wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelViewDialog.this.dismiss();
            }
        });

        setContentView(view);
    }

    public interface WheelViewDialogListener {
        void setData(OptionBean optionBean);
    }
}
