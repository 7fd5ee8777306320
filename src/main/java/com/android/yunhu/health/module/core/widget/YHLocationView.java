/*
 * Builds in code a vertically centred row of three children: location icon, city text and arrow
 * icon. The city text is set only by showCity, which both setCity and setLimitTextLength call, so
 * the label always reflects the latest city and limit. setStyle swaps all three visuals at once,
 * and the constructor applies the default grey style through it.
 */
package com.android.yunhu.health.module.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.health.module.core.R;

/**
 * 城市定位标签：定位图标 + 城市名 + 下拉箭头，点击由页面处理（进入选择城市）。
 * 图标和文字颜色可随页面的深浅样式切换。
 */
public class YHLocationView extends LinearLayout {

    private final ImageView ivLocation;
    private final TextView tvCity;
    private final ImageView ivArrow;

    /**
     * Never null: setCity maps null to "", so getCity returns "" rather than null.
     */
    private String city = "";
    /** 城市名最多显示的字数，超出部分显示为 "…"；0 表示不限制 */
    private int limitTextLength = 0;

    public YHLocationView(Context context) {
        this(context, null);
    }

    public YHLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4dp gap on each side of the city name, separating it from the two icons.
        int padding = dp(4);

        ivLocation = new ImageView(context);
        addView(ivLocation, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvCity = new TextView(context);
        tvCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvCity.setSingleLine(true);
        tvCity.setPadding(padding, 0, padding, 0);
        addView(tvCity, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ivArrow = new ImageView(context);
        addView(ivArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The default style goes through setStyle, so a page can call setStyle again later to
        // switch styles.
        setStyle(R.drawable.icon_location, Color.parseColor("#333333"), R.drawable.icon_home_down_arrow_gray);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
        showCity();
    }

    public int getLimitTextLength() {
        return limitTextLength;
    }

    /**
     * Changing the limit re-renders the current city at once. Zero or a negative value turns
     * truncation off.
     */
    public void setLimitTextLength(int limitTextLength) {
        this.limitTextLength = limitTextLength;
        showCity();
    }

    /**
     * 切换样式：定位图标、城市名颜色、箭头图标
     */
    public void setStyle(int locationIconRes, int textColor, int arrowIconRes) {
        ivLocation.setImageResource(locationIconRes);
        tvCity.setTextColor(textColor);
        ivArrow.setImageResource(arrowIconRes);
    }

    private void showCity() {
        // Truncates only when the city is longer than the limit. For example, with limit 4, a
        // 6-character city shows its first 4 characters plus "…", while a 4-character city is
        // shown unchanged. The length is counted in Java chars.
        if (limitTextLength > 0 && !TextUtils.isEmpty(city) && city.length() > limitTextLength) {
            tvCity.setText(city.substring(0, limitTextLength) + "…");
        } else {
            tvCity.setText(city);
        }
    }

    /**
     * The cast truncates toward zero. For example, 4dp at density 2.625 is 10.5, which becomes
     * 10px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
