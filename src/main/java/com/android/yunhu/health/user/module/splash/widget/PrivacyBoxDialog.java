/*
 * Shows a dialog that asks the user to accept two agreements before going on. onCreate builds the
 * view once and fills two text blocks whose agreement titles are clickable links that open pages
 * through RouterUtil. It also wires the agree and disagree buttons. Either button first dismisses
 * the dialog and then, if a listener is set, calls sure or cancel. The handlers read the listener
 * field when they run, so it can be set or replaced any time before a tap.
 */
package com.android.yunhu.health.user.module.splash.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.android.yunhu.health.user.module.splash.R;

public class PrivacyBoxDialog extends Dialog {

    public PrivacyBoxDialogListener getListener() {
        return listener;
    }

    public void setListener(PrivacyBoxDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Context passed to the constructor, used by init to inflate the layout.
     */
    private Context context;
    /**
     * May stay null, in which case the buttons only dismiss the dialog.
     */
    private PrivacyBoxDialogListener listener;


    /**
     * 使用默认样式
     *
     * @param context
     */
    public PrivacyBoxDialog(Context context) {
        super(context, R.style.splashDialog);
        this.context = context;
    }

    /**
     * 可自定义样式
     * @param context
     * @param themeResId
     */
    public PrivacyBoxDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, which Dialog calls when it is first created or shown, so none of these
     * views exist before then.
     */
    private void init() {
        // Inflated without a parent, so the root's own XML layout parameters are dropped. The next
        // two lines give it full width and content height instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.splash_dialog_pirvacy_box, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        TextView content1 = inflate.findViewById(R.id.content_1);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans. Without it the
        // titles would be drawn in the link colour but would do nothing when tapped.
        content1.setMovementMethod(LinkMovementMethod.getInstance());
        TextView content2 = inflate.findViewById(R.id.content_2);
        content1.setText(getContent1());
        content2.setMovementMethod(LinkMovementMethod.getInstance());
        content2.setText(getContent2());
        TextView tvDisAgree = inflate.findViewById(R.id.tvDisAgree);
        TextView tvAgree = inflate.findViewById(R.id.tvAgree);
        // Dismiss comes before the callback, so the listener runs with the dialog already closed
        // and can move to another screen or finish the activity.
        tvDisAgree.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        tvAgree.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.sure();
            }
        });
        setContentView(inflate);
    }

    /**
     * Builds the first paragraph with each agreement title made clickable. Each span runs from the
     * title's first indexOf match to that index plus the title's length, with the end exclusive.
     * For example, the first title starts at 16 and is 6 characters long, so the span covers
     * characters 16 to 21, both brackets included. If a title is removed from the text, indexOf
     * returns -1, setSpan receives a negative start, and it throws.
     */
    private SpannableString getContent1() {
        String content  = "根据最新法律法规要求，我们更新了《隐私协议》、《治多星商城服务协议》，请您务必审慎阅读、充分理解相关条款内容。";
        SpannableString spannableStringHx = new SpannableString(content);
        int index = content.indexOf("《隐私协议》");
        int index1 = content.indexOf("《隐私协议》")+"《隐私协议》".length();

        spannableStringHx.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtil.navigation("https://static.example/documents/#/index?source=2", -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2663F7"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, index, index1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the first occurrence of each title gets a span, so a second copy of the same title
        // in the text would stay plain.
        int index2 = content.indexOf("《治多星商城服务协议》");
        int index3 = content.indexOf("《治多星商城服务协议》")+"《治多星商城服务协议》".length();
        spannableStringHx.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtil.navigation(H5UrlConstant.Companion.getSERVICE_AGREEMENT(), -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2663F7"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringHx;
    }


    /**
     * Same construction as getContent1, applied to the second paragraph. The two methods share no
     * code, so any change to link targets, titles or styling has to be made in both.
     */
    private SpannableString getContent2() {
        String content  = "点击同意即代表您已阅读并同意《隐私协议》、《治多星商城服务协议》，如果您不同意相关协议的内容，请您停止使用我们的服务。";
        SpannableString spannableStringHx = new SpannableString(content);
        int index = content.indexOf("《隐私协议》");
        int index1 = content.indexOf("《隐私协议》")+"《隐私协议》".length();

        spannableStringHx.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtil.navigation("https://static.example/documents/#/index?source=2", -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2663F7"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, index, index1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index2 = content.indexOf("《治多星商城服务协议》");
        int index3 = content.indexOf("《治多星商城服务协议》")+"《治多星商城服务协议》".length();
        spannableStringHx.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterUtil.navigation(H5UrlConstant.Companion.getSERVICE_AGREEMENT(), -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2663F7"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringHx;
    }

    /**
     * Receives the user's choice. One of the two methods runs per tap, after the dialog has been
     * dismissed.
     */
    public interface PrivacyBoxDialogListener{
        void sure();
        void cancel();
    }
}
