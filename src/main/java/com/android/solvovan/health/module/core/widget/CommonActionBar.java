/*
 * A reusable title bar inflated from view_action_bar into this LinearLayout, with a back button, a
 * title and optional right-side text or image actions. The constructor finds the child views,
 * hides both right-side actions and makes the back button finish the hosting Activity. The setters
 * then fill in text, colors, icons and listeners, and a right-side action becomes visible only
 * once it is configured. The background starts white.
 */
package com.android.solvovan.health.module.core.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.solvovan.health.module.core.R;

/**
 * 头部的Title自定义View.
 *
 */
public class CommonActionBar extends LinearLayout {

    private TextView tvTitle;
    private TextView tvTopRight;
    private LinearLayout btnBackPress;
    private ImageView btnImageTopRight;
    private RelativeLayout actionContainer;
    private ImageView imgLeft;


    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout's views become children of this bar, so the
        // findViewById calls below search them. Each id must exist in the layout, or the
        // setVisibility calls that follow fail.
        LayoutInflater.from(context).inflate(R.layout.view_action_bar, this,
                true);
        tvTitle = findViewById(R.id.tvTopBarTitle);
        tvTopRight = findViewById(R.id.btnTopBarTextRight);
        btnBackPress = findViewById(R.id.btnTopBarBack);
        btnImageTopRight = findViewById(R.id.btnTopBarImgRight);
        actionContainer = findViewById(R.id.action_container);

        imgLeft = findViewById(R.id.imgLeft);

        tvTopRight.setVisibility(View.GONE);
        btnImageTopRight.setVisibility(View.GONE);

        // The default back action casts the context to Activity, so the bar must be created with
        // an Activity context; setBtnBackPressClickListener can replace this action.
        btnBackPress.setOnClickListener(view -> ((Activity) context).finish());
        setActionBarBackgroundColor(Color.WHITE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * A null listener keeps any click listener set earlier, but the icon is still made visible.
     */
    public void setImageTopRight(int res, OnClickListener listener) {
        btnImageTopRight.setImageResource(res);
        if (listener != null) {
            btnImageTopRight.setOnClickListener(listener);
        }
        btnImageTopRight.setVisibility(View.VISIBLE);
    }

    /**
     * Like setImageTopRight: the text is always shown, and a null listener keeps the earlier one.
     */
    public void setTextTopRight(String text, OnClickListener listener) {
        tvTopRight.setText(text);
        if (listener != null) {
            tvTopRight.setOnClickListener(listener);
        }
        tvTopRight.setVisibility(View.VISIBLE);
    }


    /**
     * Has the same effect as setActionBarRightTextColor.
     */
    public void setTextTopRightColor(int textColor) {
        tvTopRight.setTextColor(textColor);
    }

    /**
     * Passing null leaves the current back action in place, including the default finish.
     */
    public void setBtnBackPressClickListener(OnClickListener listener) {
        if (listener != null) {
            btnBackPress.setOnClickListener(listener);
        }
    }

    public void setLeftImageButton(int imageID) {
        imgLeft.setImageResource(imageID);
    }

    /**
     * Colors actionContainer, not this LinearLayout itself; the constructor calls this with white.
     */
    public void setActionBarBackgroundColor(int bgColor) {
        actionContainer.setBackgroundColor(bgColor);
    }

    public void setActionBarBackground(int bgResource) {
        actionContainer.setBackgroundResource(bgResource);
    }
    public void setActionBarRightTextColor(int textColor){
            tvTopRight.setTextColor(textColor);
    }


}
