/*
 * A share picker with two targets, reported through the wechat and wechatCircle callbacks of
 * ShareSelectorDialogListener. Each target button dismisses the dialog first. A tap on the root
 * view outside them only dismisses, since there is no cancel button.
 */
package com.android.yunhu.health.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.yunhu.health.user.R;

public class ShareSelectorDialog extends Dialog {
    private Context context;
    private ShareSelectorDialogListener listener;
    public ShareSelectorDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }
    public ShareSelectorDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Must be set before a share target is tapped, because both handlers call listener.
     */
    public void setListener(ShareSelectorDialogListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_selector,null);
        // The view is inflated with no parent, so these LayoutParams set the full width and
        // wrap-content height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSelectorDialog.this.dismiss();
                listener.wechat();
            }
        });

        view.findViewById(R.id.share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSelectorDialog.this.dismiss();
                listener.wechatCircle();
            }
        });

        // The background tap is the only way to close the dialog without choosing a target, apart
        // from the Dialog's own back handling.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSelectorDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

    public interface ShareSelectorDialogListener{
        void wechat();
        void wechatCircle();
    }
}
