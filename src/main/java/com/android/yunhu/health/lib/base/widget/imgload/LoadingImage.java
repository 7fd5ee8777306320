/*
 * Shows a looping three-frame loading image: it inflates one ImageView into this LinearLayout and
 * hands it to a FrameAnimation along with the frame drawables.
 */
package com.android.yunhu.health.lib.base.widget.imgload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.yunhu.health.lib.base.R;
import com.android.yunhu.health.lib.base.utils.FrameAnimation;

public class LoadingImage extends LinearLayout {
    FrameAnimation frameAnimation;

    public LoadingImage(Context context) {
        this(context,null);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with no parent, so its root must be an ImageView or the cast
        // fails.
        ImageView animView = (ImageView) LayoutInflater.from(context).inflate(R.layout.include_loading_img,null);
        // Wrap-content params are given here because inflating without a parent leaves the view
        // with none of its own.
        addView(animView,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        int[] pictures = new int[]{R.drawable.icon_load_img_1,R.drawable.icon_load_img_2,R.drawable.icon_load_img_3};
        // The view, the frames in this order, and the two further arguments all go to
        // FrameAnimation's constructor.
        new FrameAnimation(animView,pictures,50,true);

    }

    @Override
    public boolean isShown() {
        // Returns the framework's visibility result unchanged; the frameAnimation branch below
        // runs only when that field has been set.
        boolean isShown = super.isShown();
        if(frameAnimation!=null){
            if(!isShown) {
                frameAnimation.pauseAnimation();
            }else{
                frameAnimation.restartAnimation();
            }
        }
        return isShown;
    }
}
