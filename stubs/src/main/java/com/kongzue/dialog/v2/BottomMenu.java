/* Stand-in for Kongzue DialogV2 2.4 (com.kongzue.dialog; not served by the registry): a menu dialog
 * at the bottom of the screen listing the given texts and a cancel entry; a tap on a text closes it
 * and reports the text and its index. */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

import java.util.List;

/**
 * Builds a full-width, title-less dialog at the bottom of the screen with one centred text row per
 * entry in list order, then a fixed cancel row last. Any row dismisses the dialog when tapped, and
 * only entry rows call the listener, which may be null.
 */
public class BottomMenu {

    private static final String CANCEL_TEXT = "取消";

    private final Dialog dialog;

    private BottomMenu(AppCompatActivity activity, final List<String> menuTexts, final OnMenuItemClickListener listener) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < menuTexts.size(); i++) {
            final int index = i;
            list.addView(row(activity, menuTexts.get(i), pad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(menuTexts.get(index), index);
                    }
                }
            }));
        }
        list.addView(row(activity, CANCEL_TEXT, pad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(AppCompatActivity activity, String text, int pad, View.OnClickListener onClick) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(onClick);
        return row;
    }

    public static BottomMenu show(AppCompatActivity activity, List<String> menuTexts, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, menuTexts, listener);
        menu.dialog.show();
        return menu;
    }
}
