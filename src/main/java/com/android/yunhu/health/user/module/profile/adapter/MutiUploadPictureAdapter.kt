/*
 * Shows up to four picked pictures plus a trailing "add" slot, and keeps that slot whenever there
 * is room. Construction, deletion and updateLastPicture each call addUploadVoIfNeed, so the list
 * ends with a waitSelect item until four pictures fill it. Tapping the slot asks for storage read
 * permission and opens the gallery. Tapping a picture previews it in one shared dialog.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.Manifest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.MutiPictureVo
import com.android.yunhu.health.user.module.profile.widget.PicturePreviewDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kongzue.takephoto.TakePhotoUtil
import java.io.File

class MutiUploadPictureAdapter(data: MutableList<MutiPictureVo>?) :
    BaseQuickAdapter<MutiPictureVo, BaseViewHolder>(R.layout.profile_upload_muti_picture_item,
        data) {

    /**
     * Caps the total item count, slot included, so no slot is appended once four pictures are
     * present.
     */
    val MAX_LEN = 4

    init {
        // A null or empty list is replaced by a single add slot, so the later last() calls always
        // have an item to read.
        if (data.isNullOrEmpty()) {
            setNewData(arrayListOf(MutiPictureVo(null, true)))
        }
        addUploadVoIfNeed()
    }

    var picturePreviewDialog: PicturePreviewDialog? = null

    override fun convert(helper: BaseViewHolder, item: MutiPictureVo?) {
        if (item != null && item.waitSelect) {
            helper.setVisible(R.id.imgDelete, false)
            helper.setImageResource(R.id.imgPicture, R.drawable.icon_add_picture)
        } else {
            helper.setVisible(R.id.imgDelete, true)
            ImageLoader.getInstance()
                .with(mContext)
                .load(File(item?.uri))
                .build()
                .into(helper.getView(R.id.imgPicture))
        }
        helper.setOnClickListener(R.id.imgDelete, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The index is looked up at click time, so rows that shifted after earlier
                // removals are still found. After removal, for example going from four pictures to
                // three, addUploadVoIfNeed appends a fresh slot.
                remove(data.indexOf(item))
                addUploadVoIfNeed()
            }
        })

        helper.setOnClickListener(R.id.imgPicture, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (item != null && item.waitSelect) {
                    // The context is cast to AppCompatActivity, so the adapter must be built with
                    // one.
                    PermissionsUtil.getInstance()
                        .checkPermissions(mContext as AppCompatActivity,
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            object :
                                PermissionsUtil.IPermissionsResult {
                                override fun passPermissions() {
                                    TakePhotoUtil.getInstance(mContext as AppCompatActivity)
                                        .doOpenGallery()
                                }

                                override fun forbidPermissions() {
                                    ToastUtil.showShortSafe(mContext.getString(R.string.profile_no_allow_read_stroge))
                                }
                            })
                } else {
                    val uri = item?.uri
                    if (uri != null) {
                        // The dialog is created on the first preview and reused for later ones.
                        if (picturePreviewDialog == null) {
                            picturePreviewDialog = PicturePreviewDialog(mContext)
                        }
                        picturePreviewDialog?.setNewImgUrl(uri)
                        picturePreviewDialog?.show()
                    }
                }
            }
        })
    }

    fun updateLastPicture(uri: String) {
        // Fills the trailing item in place, so the last item is assumed to be the add slot. For
        // example, [p1, slot] becomes [p1, p2], then gains a new slot because two is under
        // MAX_LEN.
        val allData = data
        allData.last().apply {
            this.uri = uri
            waitSelect = false
        }
        notifyItemChanged(allData.size - 1)
        addUploadVoIfNeed()
    }

    // Appends an empty "add picture" slot when the last item already holds a picture and there is room left
    private fun addUploadVoIfNeed() {
        val allData = data
        if (allData.last().waitSelect) {
            return
        }
        if (allData.size < MAX_LEN) addData(MutiPictureVo(null, true))
    }
}
