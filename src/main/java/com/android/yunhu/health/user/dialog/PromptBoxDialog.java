/*
 * A confirm/cancel dialog whose message is given to the constructor as HTML. Each button dismisses
 * the dialog and then reports the choice through PromptBoxDialogListener.
 */
package com.android.yunhu.health.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.health.user.R;

public class PromptBoxDialog extends Dialog {
    private Context context;
    private PromptBoxDialogListener listener;
    private String content;
    public PromptBoxDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }
    /**
     * Leaves content null, so init passes null to Html.fromHtml.
     */
    public PromptBoxDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Needed before either button is tapped, since both handlers call listener.
     */
    public void setListener(PromptBoxDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_box,null);
        // The content string is parsed with Html.fromHtml, so tags in it show as formatting rather
        // than as literal text.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        ((TextView)view.findViewById(R.id.content)).setText(Html.fromHtml(content));

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptBoxDialog.this.dismiss();
                listener.cancel();
            }
        });

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback, so a dialog opened by sure() appears as this
                // one closes.
                PromptBoxDialog.this.dismiss();
                listener.sure();
            }
        });
        setContentView(view);
    }

    public interface PromptBoxDialogListener {
        void cancel();
        void sure();
    }
}
