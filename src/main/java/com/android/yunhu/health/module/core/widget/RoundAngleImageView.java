/*
 * Draws an image view with all four corners rounded. It clips the canvas to a rounded rectangle
 * covering the whole view, lets the normal image drawing run inside that clip, then restores the
 * canvas.
 */
package com.android.yunhu.health.module.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 四角为圆角的 ImageView：绘制时按圆角矩形裁剪。
 */
public class RoundAngleImageView extends AppCompatImageView {

    /** 圆角半径 6dp */
    private final float radius;
    /**
     * Path and rect are reused on every draw instead of being allocated in onDraw. The path is
     * reset first because addRoundRect appends to it.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted to pixels once. For example, on a density-3 screen the radius is 18px, used
        // for both corner axes.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count limits the clip to the image drawing. Drawing done later on
        // the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
