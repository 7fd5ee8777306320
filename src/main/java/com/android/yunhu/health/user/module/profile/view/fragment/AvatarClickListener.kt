/*
 * Shows a bottom menu with take-photo and pick-from-album entries when the avatar is tapped; the
 * choice goes to AvatarMenuClickListener, whose index order matches the list built here.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.yunhu.health.user.module.profile.R
import com.kongzue.dialog.v2.BottomMenu

class AvatarClickListener(val fragment: EditProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val menuTexts = arrayListOf<String>(
            fragment.getString(R.string.profile_take_photo),
            fragment.getString(R.string.profile_pick_from_album)
        )
        BottomMenu.show(
            fragment.mActivity as AppCompatActivity,
            menuTexts, AvatarMenuClickListener(this)
        )
    }
}
