/*
 * A dialog offering "take picture", "choose from album" and "cancel". The photo and album buttons
 * first dismiss the dialog and then call the matching PicSelectorDialogListener method. Cancel, or
 * a tap on the root view, only dismisses.
 */
package com.android.yunhu.health.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.yunhu.health.user.R;

public class PicSelectorDialog extends Dialog {
    private Context context;
    private PicSelectorDialogListener listener;
    public PicSelectorDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }
    public PicSelectorDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Must be set before the user taps the photo or album button, because those handlers call
     * listener directly.
     */
    public void setListener(PicSelectorDialogListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The view is inflated with no parent, so the LayoutParams set next are what give the root
        // full width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_selector,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        view.findViewById(R.id.take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so any screen the listener opens
                // comes up after this dialog starts closing.
                PicSelectorDialog.this.dismiss();
                listener.takePhoto();
            }
        });

        view.findViewById(R.id.choose_from_your_mobile_phone_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicSelectorDialog.this.dismiss();
                listener.phoneAlbum();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicSelectorDialog.this.dismiss();
            }
        });

        // A tap on the root view outside the buttons acts like cancel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicSelectorDialog.this.dismiss();
            }
        });
        // The content view is set in onCreate, so the layout exists only once the dialog is first
        // shown.
        setContentView(view);
    }

    public interface PicSelectorDialogListener{
        void takePhoto();
        void phoneAlbum();
    }
}
