/*
 * Shows a share picker dialog with two share targets and a cancel control. Tapping a target first
 * closes the dialog, then calls the matching method on the listener given to setShareListener.
 * Tapping cancel or the root view only closes it. The listener is read only when a target is
 * tapped, so it must be set before that happens.
 */
package com.android.solvovan.health.user.module.h5.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.solvovan.health.user.module.h5.R;

public class ShareSelectorDialog extends Dialog {


    private Context context;
    private ShareSelectorDialogListener listener;

    public ShareSelectorDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public ShareSelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setShareListener(ShareSelectorDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The layout is inflated with no parent, so explicit layout params follow: full width,
        // with height wrapping the content.
        View decorView = LayoutInflater.from(context).inflate(R.layout.dialog_share_selector, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        decorView.setLayoutParams(params);
        decorView.findViewById(R.id.share_wechat).setOnClickListener(v -> {
            dismiss();
            listener.wechatShare();
        });
        decorView.findViewById(R.id.share_wechat_circle).setOnClickListener(v -> {
            dismiss();
            listener.wechatCircleShare();
        });

        decorView.setOnClickListener(v -> dismiss());
        decorView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        setContentView(decorView);
    }


    public interface ShareSelectorDialogListener {
        void wechatShare();

        void wechatCircleShare();
    }
}
