/*
 * Shows a picture in a dialog styled with R.style.dialog. The layout is inflated once at
 * construction, and any tap on its root view dismisses the dialog. setNewImgUrl then loads an
 * image into the dialog.
 */
package com.android.yunhu.health.user.module.profile.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView

import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.profile.R

import java.io.File

/**
 * 图片预览对话框
 */
class PicturePreviewDialog(context: Context) : Dialog(context, R.style.dialog) {

    lateinit var imgPicture: ImageView

    init {
        val picturePreviewLayout = LayoutInflater.from(context).inflate(R.layout.profile_picture_preview_dialog, null)

        imgPicture = picturePreviewLayout.findViewById<ImageView>(R.id.imgPicture)

        picturePreviewLayout.setOnClickListener {
            this.dismiss()
        }

        setContentView(picturePreviewLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Treats the argument as a local file path, not a URL, and wraps it in File before handing it
     * to ImageLoader. imgPicture is already set by init when this runs.
     */
    fun setNewImgUrl(newImgUrl: String) {
        ImageLoader.getInstance().with(context).load(File(newImgUrl)).build().into(imgPicture)
    }

}
