/*
 * Builds backgrounds and text colours that change with a view's state. newSelector and setSelector
 * turn drawables or resource ids into StateListDrawable objects whose entries are checked in the
 * order they are added. setupSelector builds a selected/unselected background from two image URLs
 * loaded one after the other, and setupColorSelector builds a selected/unselected text colour list
 * from two colour strings.
 */
package com.android.yunhu.health.user.module.main.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class SelectorUtils {

    public static StateListDrawable newSelector(Context context, int idNormal, int idPressed, int idFocused,
                                                int idUnable, int idSelected) {
        // An id of -1 means no drawable for that state, so that slot is passed on as null; any
        // other id is looked up in the app resources.
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        Drawable focused = idFocused == -1 ? null : context.getResources().getDrawable(idFocused);
        Drawable unable = idUnable == -1 ? null : context.getResources().getDrawable(idUnable);
        Drawable selected = idSelected == -1 ? null : context.getResources().getDrawable(idSelected);
        return newSelector(normal, pressed, focused, unable, selected);
    }

    public static StateListDrawable newSelector(Drawable normal, Drawable pressed, Drawable focused, Drawable unable, Drawable selected) {
        // StateListDrawable uses the first entry whose states are all present on the view, so the
        // combined sets with state_enabled come first and the empty set comes last as the
        // catch-all. Example: an enabled, selected, unpressed, unfocused view fails the first two
        // entries and matches the third; a disabled, unfocused, unselected view in a focused
        // window fails the first six and gets the unable drawable from the seventh.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, selected);
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{android.R.attr.state_selected}, selected);
        bg.addState(new int[]{android.R.attr.state_window_focused}, unable);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    public static StateListDrawable setSelector(Context context, int idNormal, int idpressed) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idpressed == -1 ? null : context.getResources().getDrawable(idpressed);
        // Pressed-and-enabled must come before the plain enabled entry, or an enabled view would
        // match normal even while pressed; a disabled view falls through to the empty set and also
        // gets normal.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }

    public static void setupSelector(Context context,String selectedIconUrl,String normalIconUrl, ImageView imageView)
    {
        // Both callbacks fill this same bg object, and it becomes the view's background only after
        // both images have arrived; if either load fails, this call sets no background.
        StateListDrawable bg = new StateListDrawable();
        //设置选中状态时背景图
        Glide.with(context)
                .asBitmap()
                .load(selectedIconUrl)
                .into(new CustomTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                    {
                        bg.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(null, resource));
                        //设置非选中状态时背景图
                        Glide.with(context)
                                .asBitmap()
                                .load(normalIconUrl)
                                .into(new CustomTarget<Bitmap>()
                                {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                                    {
                                        // The negative attribute matches views that are not
                                        // selected, so the two entries never overlap and their
                                        // order does not change which one is chosen.
                                        bg.addState(new int[]{-android.R.attr.state_selected}, new BitmapDrawable(null, resource));
                                        imageView.setBackground(bg);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder)
                                    {
                                    }
                                });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder)
                    {
                    }
                });
    }

    public static void setupColorSelector(Context context,String selectedColor,String normalColor, TextView textView)
    {
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};  //定义状态一，选中状态
        states[1] = new int[]{-android.R.attr.state_selected};  //定义状态二，未选中状态
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without its leading #. The colour at each index goes with the state set at the
        // same index.
        int[] colors = new int[]{Color.parseColor(selectedColor), Color.parseColor(normalColor)};  //对应状态一、状态二的颜色
        ColorStateList colorStateList = new ColorStateList(states, colors);
        textView.setTextColor(colorStateList);
    }
}
