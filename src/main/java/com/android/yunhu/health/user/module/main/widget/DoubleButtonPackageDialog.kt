/*
 * Builds a popup from the `bean` coupon data in `onCreate`, filling the background, title and
 * subtitle, and, when the button list has at least two entries, binding two image buttons. Each
 * button calls `RouterUtil.navigation` with its link before dismissing. The same two-entry check
 * that binds the buttons also decides whether back press and outside taps may close the dialog.
 * With a null `bean`, the layout is shown unfilled and stays cancelable.
 */
package com.android.yunhu.health.user.module.main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.main.R
import com.android.solvovan.health.user.module.main.bean.CouponsBean

/**
 * Popup showing a background image, title, subtitle and two image buttons, each routing to its own
 * link; once both buttons are shown it can only be closed by tapping one of them.
 */
class DoubleButtonPackageDialog(context: Context):Dialog(context,R.style.dialog) {

    /**
     * Must be assigned before the dialog is first shown, because Android calls `onCreate` once, on
     * the first `show()`, and the value is read only there; later assignments do not update the
     * views.
     */
    var bean: CouponsBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.main_vip_double_button_dialog, null)
        // Copying the mutable property into a local `val` lets the null check smart-cast `item`
        // for the whole block.
        val item = bean
        if (item != null) {
            ImageLoader.getInstance().with(context).
            load(item.bg_img).build().into(rootView.findViewById(R.id.imgBg))
            rootView.findViewById<TextView>(R.id.tvTitle)?.let {
                it.text = item.title
                TextViewFontUtil.setViewFontColor(it, item.title_font_color,"#333333")
                TextViewFontUtil.setViewFontSize(it, item.title_font_size,10f)
            }
            rootView.findViewById<TextView>(R.id.tvSubTitle)?.let {
                it.text = item.text
                TextViewFontUtil.setViewFontColor(it, item.text_font_color,"#333333")
                TextViewFontUtil.setViewFontSize(it, item.text_font_size,10f)
            }
            // A list with fewer than two entries binds neither button. For example, a one-entry
            // list leaves `imgButton` without an image or listener, and `buttonsBound` below is
            // then false, so the dialog stays cancelable.
            if (!item.popup_button_list.isNullOrEmpty() && item.popup_button_list.size >= 2){
                val button1:ImageView = rootView.findViewById(R.id.imgButton)
                ImageLoader.getInstance().with(context)
                    .load(item.popup_button_list[0].button_img)
                    .build().into(button1)
                // A null link only closes the dialog.
                button1.setOnClickListener { _ ->
                    val link = item.popup_button_list[0].link
                    if (link != null) {
                        RouterUtil.navigation(link)
                    }
                    dismiss()
                }

                // The second button reads index 1, which the size check above guarantees exists.
                val button2:ImageView = rootView.findViewById(R.id.imgSecondButton)
                ImageLoader.getInstance().with(context)
                    .load(item.popup_button_list[1].button_img)
                    .build().into(button2)
                button2.setOnClickListener { _ ->
                    val link = item.popup_button_list[1].link
                    if (link != null) {
                        RouterUtil.navigation(link)
                    }
                    dismiss()
                }
            }
        }

        // When both buttons are bound, back press and outside taps are ignored, so dismiss happens
        // only through a button.
        val buttonsBound = item != null && !item.popup_button_list.isNullOrEmpty() && item.popup_button_list.size >= 2
        setCancelable(!buttonsBound)
        setCanceledOnTouchOutside(!buttonsBound)
        // All views are filled on the detached `rootView` before it becomes the content view.
        setContentView(rootView)
    }
}
