/*
 * Handles the avatar bottom-menu choice: it asks for the permission the chosen source needs, then
 * opens the camera or the gallery through the shared TakePhotoUtil instance, whose photo callback
 * EditProfileFragment.initParam sets up.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.user.module.profile.R
import com.kongzue.dialog.listener.OnMenuItemClickListener
import com.kongzue.takephoto.TakePhotoUtil

class AvatarMenuClickListener(val listener: AvatarClickListener) : OnMenuItemClickListener {
    override fun onClick(text: String?, index: Int) {
        // The index follows the order of menuTexts in AvatarClickListener: 0 is the take-photo
        // entry and 1 the album entry; any other index does nothing.
        when (index) {
            0 -> {
                // The camera opens only after PermissionsUtil reports CAMERA as granted; on
                // refusal a toast is shown and nothing else happens.
                PermissionsUtil.getInstance()
                    .checkPermissions(listener.fragment, arrayOf(Manifest.permission.CAMERA),
                        object : PermissionsUtil.IPermissionsResult {
                            override fun forbidPermissions() {
                                ToastUtil.showShortSafe(listener.fragment.getString(R.string.profile_no_allow_read_stroge))
                            }

                            override fun passPermissions() {
                                TakePhotoUtil.getInstance(listener.fragment.mActivity as AppCompatActivity)
                                    .doOpenCamera()
                            }
                        })
            }
            1 -> {
                // The gallery needs READ_EXTERNAL_STORAGE; the picked file path then reaches the
                // fragment through TakePhotoUtil's ReturnPhoto callback.
                PermissionsUtil.getInstance()
                    .checkPermissions(listener.fragment,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        object : PermissionsUtil.IPermissionsResult {
                            override fun forbidPermissions() {
                                ToastUtil.showShortSafe(listener.fragment.getString(R.string.profile_no_allow_read_stroge))
                            }

                            override fun passPermissions() {
                                TakePhotoUtil.getInstance(listener.fragment.mActivity as AppCompatActivity)
                                    .doOpenGallery()
                            }

                        })
            }
        }
    }
}
