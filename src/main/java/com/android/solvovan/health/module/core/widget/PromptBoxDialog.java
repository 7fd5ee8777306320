/*
 * A confirmation dialog with a title, an HTML-formatted message and one or two buttons.
 * DialogBuilder collects the texts and listener and copies them onto a new dialog. The view is
 * built only in onCreate, which runs when the dialog is first shown, so every value must be set
 * before show. Both buttons dismiss the dialog and then notify the optional
 * PromptBoxDialogListener.
 */
package com.android.solvovan.health.module.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.solvovan.health.module.core.R;

/**
 * 提示框
 */

public class PromptBoxDialog extends Dialog {

    /**
     * Kept so init can inflate the layout and read the fallback title string.
     */
    private Context context;
    private String title;
    private String sure;
    private String cancel;
    /**
     * Set only by DialogBuilder; the dialog has no public setter for it.
     */
    private String content;
    private PromptBoxDialogListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSure() {
        return sure;
    }

    public void setSure(String sure) {
        this.sure = sure;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * Uses the library's dialog style; the two-argument constructor lets callers pick another
     * theme.
     */
    public PromptBoxDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public PromptBoxDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Inflated without a parent, so the layout params are set here: full width, with height
        // wrapping the content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_box, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        // The content is parsed as HTML, so tags such as <b> render as formatting and a literal <
        // must be escaped.
        contentTv.setText(Html.fromHtml(content));
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
        TextView sureTv = (TextView) view.findViewById(R.id.sure);
        TextView titleTv = (TextView) view.findViewById(R.id.tvTitle);
        View viewLine = (View) view.findViewById(R.id.viewLine);

        // A null or empty title falls back to the tip string resource.
        if (!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }else {
            titleTv.setText(context.getResources().getString(R.string.tip));
        }


        // Without sure text the button keeps the text from the layout.
        if (!TextUtils.isEmpty(sure)) {
            sureTv.setText(sure);
        }

        // No cancel text gives a single-button dialog: the cancel button and its divider line are
        // both hidden.
        if (!TextUtils.isEmpty(cancel)) {
            cancelTv.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            cancelTv.setText(cancel);
        } else {
            cancelTv.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // Every click dismisses the dialog first; the listener is optional and is called after
        // that.
        cancelTv.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null)
                listener.cancel();
        });

        sureTv.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null)
                listener.sure();
        });

        setContentView(view);
    }


    /**
     * A fluent builder in which every setter returns this. Unset values stay null, which triggers
     * the fallbacks in init.
     */
    public static final class DialogBuilder {
        private Context context;
        private String sure;
        private String cancel;
        private String content;
        private PromptBoxDialogListener listener;
        private String title;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public static DialogBuilder create(Context context) {
            return new DialogBuilder(context);
        }

        public DialogBuilder setListener(PromptBoxDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setSure(String sure) {
            this.sure = sure;
            return this;
        }

        public DialogBuilder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }
        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Each call makes a new dialog with the default style. Content and listener go straight
         * into the dialog's private fields, which the nested builder can reach.
         */
        public PromptBoxDialog build() {
            PromptBoxDialog dialog = new PromptBoxDialog(context);
            dialog.setSure(sure);
            dialog.setCancel(cancel);
            dialog.setTitle(title);
            dialog.content = content;
            dialog.listener = listener;
            return dialog;
        }

        /**
         * Builds and shows a new dialog on every call and returns nothing, so the caller holds no
         * reference to dismiss it later.
         */
        public void show() {
            build().show();
        }
    }

    public interface PromptBoxDialogListener {
        /**
         * 取消
         */
        void cancel();

        /**
         * 确定
         */
        void sure();
    }
}
