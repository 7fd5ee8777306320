/*
 * Shows the coupon popup with a single image button and a close icon, filled from `bean` when the
 * dialog is first created. The dialog is never cancelable by back press or outside tap. With a
 * bean set, it closes through the close icon, or through the button when that button has a link.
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

class SingleButtonPackageDialog(context: Context):Dialog(context,R.style.dialog) {

    /**
     * Read only in `onCreate`, which runs on the first `show()`, so it has to be set before that
     * call.
     */
    var bean: CouponsBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.main_vip_package_dialog, null)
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
            // Only index 0 is used; any further entries in the list are ignored.
            if (!item.popup_button_list.isNullOrEmpty()){
                val imgButton:ImageView = rootView.findViewById(R.id.imgButton)
                ImageLoader.getInstance().with(context)
                .load(item.popup_button_list[0].button_img)
                .build().into(imgButton)

                imgButton.setOnClickListener {
                    val link = item.popup_button_list[0].link
                    // `dismiss()` sits inside the null check, so tapping a button whose link is
                    // null leaves the dialog open.
                    if (link != null) {
                        RouterUtil.navigation(link)
                        dismiss()
                    }
                }
            }

            // This listener is attached only when `bean` is non-null.
            rootView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
                dismiss()
            }
        }

        // Applied whether or not `bean` was set.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(rootView)
    }
}
