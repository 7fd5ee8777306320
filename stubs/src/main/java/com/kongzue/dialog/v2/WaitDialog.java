/* Stand-in for Kongzue DialogV2 2.4 (com.kongzue.dialog; not served by the registry): a modal
 * "please wait" dialog with a spinner and a tip. One at a time: show() replaces the one showing,
 * the static dismiss() closes it. */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {

    private static WaitDialog sShowing;

    private final Dialog dialog;

    private WaitDialog(Context context, String tip) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(tip);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog(context, tip);
        waitDialog.dialog.show();
        sShowing = waitDialog;
        return waitDialog;
    }

    /** Whether the back key may close the dialog. */
    public WaitDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }

    public static void dismiss() {
        WaitDialog showing = sShowing;
        sShowing = null;
        if (showing != null && showing.dialog.isShowing()) {
            showing.dialog.dismiss();
        }
    }
}
