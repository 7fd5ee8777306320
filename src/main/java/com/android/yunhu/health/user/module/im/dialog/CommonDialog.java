/*
 * Shows a two-button confirmation dialog with a message. Each button tap is passed to a Listener,
 * and then the dialog closes. The button texts are fixed at construction. The message can be given
 * there or through setContent. The view is built only when onCreate runs.
 */
package com.android.yunhu.health.user.module.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.health.user.module.im.R;

public class CommonDialog extends Dialog {

    /**
     * Must be set through setListener before either button is tapped, since both click handlers
     * call it without a check.
     */
    private Listener listener;
    private Context context;
    private View rootView;
    private TextView tvContent;

    private String sure;
    private String cancel;
    private String content;

    public CommonDialog(Context context, String content, String sure, String cancel) {
        super(context, R.style.dialog);
        this.context = context;
        this.sure = sure;
        this.cancel = cancel;
        this.content = content;
    }

    /**
     * Leaves sure, cancel and content unset; of these, only content can be supplied later, through
     * setContent.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Inflated without a parent, so the next line supplies the layout params a parent would
        // otherwise give.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvContent = rootView.findViewById(R.id.content);
        tvContent.setText(content);
        TextView tvSure = rootView.findViewById(R.id.tvSure);
        // tvOrder is the cancel button: it shows the cancel text and calls listener.cancel.
        TextView tvOrder = rootView.findViewById(R.id.tvOrder);
        tvSure.setText(sure);
        tvOrder.setText(cancel);
        // Each handler notifies the listener before dismissing, so the callback runs while the
        // dialog is still showing.
        tvOrder.setOnClickListener(v -> {
            listener.cancel();
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            listener.sure();
            dismiss();
        });


        setContentView(rootView);

    }

    /**
     * Before the first show, tvContent is still null and the text is kept for init. Afterwards
     * the text is parsed as HTML, unlike the plain text set in init.
     */
    public void setContent(String content) {
        this.content = content;
        if (tvContent != null) {
            tvContent.setText(Html.fromHtml(content));
        }
    }

    public interface Listener {

        void cancel();

        void sure();
    }


}
