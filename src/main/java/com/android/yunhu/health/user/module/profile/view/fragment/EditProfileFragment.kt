/*
 * Lets the user view and edit their avatar, nickname, phone and WeChat binding. Fields are filled
 * from the cached user in initView and refreshed from the view model's liveUser, which onResume
 * triggers through getUserInfo. An avatar change goes from AvatarClickListener and
 * AvatarMenuClickListener to TakePhotoUtil, whose callback from initParam sends the photo to
 * UCrop; the crop result returns in onActivityResult and is uploaded, and liveUploadAvatar then
 * saves the new URL. Observers write changes back to the user cached in AppServiceManager, and
 * isBindWechat is the state WechatBindClickListener reads.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.solvovan.health.module.core.bean.UserBean
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.widget.CommonActionBar
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.UploadFileBean
import com.android.solvovan.health.user.module.profile.bean.param.ModifyUserPO
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.yunhu.health.user.module.profile.viewmodel.EditProfileViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.kongzue.takephoto.TakePhotoUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import javax.inject.Inject

class EditProfileFragment : BaseMvvmFragment<EditProfileViewModel>() {
    companion object {
        @JvmStatic
        fun newInstance(): EditProfileFragment {
            val fragment = EditProfileFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Filled by initInject through the Dagger component; getViewModel and the nickname and phone
     * subfragments use it, so it must be injected before either runs.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory
     /**
      * Read by WechatBindClickListener to choose between the unbind prompt and the WeChat login;
      * it starts false and is set only by the liveUser and liveUnbindWechat observers.
      */
     var isBindWechat : Boolean = false
    private var layoutId: Int = R.layout.profile_edit_fragment

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun initInject() {
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectFragment(this)
    }

    /**
     * Sets the TakePhotoUtil statics for single-image JPEG picks compressed at quality 90 and
     * bounded to 1080 by 1920, then registers the photo callback. The statics are class-wide, and
     * the callback must be set before the avatar menu opens the camera or gallery.
     */
    override fun initParam() {
        TakePhotoUtil.ALLOW_MULTIPLE = false// 是否允许选择多张照片
        TakePhotoUtil.COMPRESSED_PICS = true// 是否压缩
        TakePhotoUtil.DEFAULT_QUALITY = 90//压缩率
        TakePhotoUtil.DEFAULT_MAX_WIDTH = 1080//最大宽度
        TakePhotoUtil.DEFAULT_MAX_HEIGHT = 1920//最大高度
        TakePhotoUtil.DEFAULT_PIC_TYPE = Bitmap.CompressFormat.JPEG//压缩格式
        TakePhotoUtil.getInstance(mActivity as AppCompatActivity).setReturnPhoto(object : TakePhotoUtil.ReturnPhoto() {
            override fun onGetPhotos(selectImagePaths: Array<out String>?) {
                // Only the first returned path is used; a null or empty array does nothing.
                selectImagePaths?.getOrNull(0)?.let {
                    try {
                        var options = UCrop.Options();
                        options.setHideBottomControls(true);
                        // The same file Uri is the crop source and destination, so the square
                        // crop, capped at 500 by 500 pixels, replaces the picked image on disk.
                        // Starting it with this fragment routes the result to onActivityResult.
                        UCrop.of(Uri.fromFile(File(it)), Uri.fromFile(File(it)))
                            .withOptions(options)
                            .withAspectRatio(1f, 1f)
                            .withMaxResultSize(500, 500)
                            .start(activity!!, this@EditProfileFragment)
                    } catch (e: Exception) {
                        // If UCrop cannot be started, the uncropped image is uploaded instead.
                        e.printStackTrace()
                        doUploadAvatar(it)
                    }
                }
            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
                showToast(getString(R.string.profile_photo_handle_fail))
            }
        })

    }

    /**
     * Shows the loading dialog, then asks the view model to upload the file; the result arrives
     * through liveUploadAvatar.
     */
    private fun doUploadAvatar(it: String) {
        mViewModel.uc.showLoadingDialogEvent.call()
        mViewModel.uploadAvatar(File(it))
    }

    /**
     * ViewModelProviders returns the instance scoped to this fragment, so repeated calls, as in
     * onResume and WechatUnbindDialogListener, reach the same view model built by profileFactory.
     */
    override fun getViewModel(): EditProfileViewModel {
        return ViewModelProviders
            .of(this, profileFactory)
            .get(EditProfileViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<CommonActionBar>(R.id.topBar)
            .setTitle(getString(R.string.profile_user_info))
        //初始化数据
        setupInfo( AppServiceManager.getInstance().userService.getUserInfo())
        // Both edit buttons replace the activity's content container with a subfragment that gets
        // the same factory; commitAllowingStateLoss lets the transaction run even after the
        // activity has saved its state.
        requireView().findViewById<TextView>(R.id.btnEditNickname).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.apply {
                    supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.content, EditNickNameFragment.newInstance(profileFactory))
                        ?.commitAllowingStateLoss()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.btnEditPhone).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.apply {
                    supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.content, ModifyPhoneFragment.newInstance(profileFactory))
                        ?.commitAllowingStateLoss()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.btnBindWechat).setOnClickListener(WechatBindClickListener(this))
        requireView().findViewById<CircleImageView>(R.id.imgAvatar).setOnClickListener(AvatarClickListener(this))
    }

    /**
     * Does nothing for a null user. A blank nickname or mobile keeps the layout's text and only
     * turns it grey; is_bind_wechat equal to 1 shows the bound label and any other value the
     * unbound one. An empty head_url leaves the current avatar image.
     */
    private fun setupInfo(userInfo: UserBean?) {
        userInfo?.let {
            if (it.head_url.isNotEmpty()) {
                ImageLoader.getInstance()
                    .with(mActivity)
                    .load(it.head_url)
                    .setPlaceholderResId(R.drawable.icon_default_head)
                    .build()
                    .into(requireView().findViewById<CircleImageView>(R.id.imgAvatar))
            }
            if (it.nickname.isNotBlank()) {
                requireView().findViewById<TextView>(R.id.btnEditNickname).text = it.nickname
                requireView().findViewById<TextView>(R.id.btnEditNickname)
                    .setTextColor(ContextUtil.get().resources.getColor(R.color.color_333333))
            } else {
                requireView().findViewById<TextView>(R.id.btnEditNickname)
                    .setTextColor(ContextUtil.get().resources.getColor(R.color.color_999999))
            }
            if (it.mobile.isNotBlank()) {
                requireView().findViewById<TextView>(R.id.btnEditPhone).text = it.mobile
                requireView().findViewById<TextView>(R.id.btnEditPhone)
                    .setTextColor(ContextUtil.get().resources.getColor(R.color.color_333333))
            } else {
                requireView().findViewById<TextView>(R.id.btnEditPhone)
                    .setTextColor(ContextUtil.get().resources.getColor(R.color.color_999999))
            }
            if (it.is_bind_wechat == 1) {
                requireView().findViewById<TextView>(R.id.btnBindWechat).text = getString(R.string.profile_binded)
                requireView().findViewById<TextView>(R.id.btnBindWechat)
                    .setTextColor(ContextUtil.get().resources.getColor(R.color.color_333333))
            } else {
                requireView().findViewById<TextView>(R.id.btnBindWechat).text =  getString(R.string.profile_unbind)
                requireView().findViewById<TextView>(R.id.btnBindWechat)
                    .setTextColor(ContextUtil.get().resources.getColor(R.color.color_999999))
            }
        }
    }

    /**
     * Shows the content without fetching; fresh data comes from the getUserInfo call in onResume.
     */
    override fun loadData() {
        showContentAtOnce()
        MPLog.d("EditProfileFragment ===== loadData")
    }

    override fun initViewObservable() {
        // Each user from the view model refreshes the screen, then its four editable fields are
        // copied into the cached user, which login stores again; with no cached user, isBindWechat
        // is left unchanged.
        mViewModel.liveUser.observe(this, object : androidx.lifecycle.Observer<UserBean>{
            override fun onChanged(it: UserBean) {
                setupInfo(it)
                val userInfo = AppServiceManager.getInstance().userService.getUserInfo()
                if (userInfo!=null) {
                    userInfo.nickname = it.nickname
                    userInfo.head_url = it.head_url
                    userInfo.mobile = it.mobile
                    userInfo.is_bind_wechat = it.is_bind_wechat
                    AppServiceManager.getInstance().userService.login(userInfo)
                    isBindWechat = it.is_bind_wechat == 1
                }
            }

        })
        mViewModel.liveUnbindWechat.observe(this,object :androidx.lifecycle.Observer<Boolean>{
            override fun onChanged(it: Boolean?) {
                // A null or false value counts as failure. On success the cached user and
                // isBindWechat are marked unbound and the button is reset to the unbound label in
                // grey.
                if (it ==true){
                    showToast(getString(R.string.profile_unbind_success))
                    val userInfo = AppServiceManager.getInstance().userService.getUserInfo()
                    if (userInfo!=null) {
                        isBindWechat = false
                        userInfo.is_bind_wechat = 0
                        AppServiceManager.getInstance().userService.login(userInfo)

                        requireView().findViewById<TextView>(R.id.btnBindWechat).text = getString(R.string.profile_unbind)
                        requireView().findViewById<TextView>(R.id.btnBindWechat)
                            .setTextColor(ContextUtil.get().resources.getColor(R.color.color_999999))
                    }
                }else{
                    showToast(getString(R.string.profile_unbind_fail))
                }
            }

        })
        mViewModel.liveUploadAvatar.observe(this, object :androidx.lifecycle.Observer<UploadFileBean>{
            override fun onChanged(it: UploadFileBean) {
                // The profile is saved with only the file path, while the cached user and the
                // image view get the full URL built as domain plus file, for example domain "d/"
                // and file "a.jpg" give "d/a.jpg".
                mViewModel.modifyUserInfo(ModifyUserPO(null, null, null, it.file))
                val userInfo = AppServiceManager.getInstance().userService.getUserInfo()
                userInfo?.head_url = it.domain +it.file
                AppServiceManager.getInstance().userService.setUserInfo(userInfo!!)
                ImageLoader.getInstance()
                    .with(mActivity)
                    .load(it.domain + it.file)
                    .build()
                    .into(requireView().findViewById<CircleImageView>(R.id.imgAvatar))
            }
        })
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    /**
     * Handles only the crop result: with RESULT_OK and REQUEST_CROP the cropped file path is
     * uploaded, and a missing intent or output path is ignored. UCrop.RESULT_ERROR shows a failure
     * toast; other request codes are passed only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                //裁剪之后的处理
                data?.let { it ->
                    val corpFile = UCrop.getOutput(it)
                    corpFile?.path?.let { doUploadAvatar(it) }
                }
            }
        }else if (resultCode == UCrop.RESULT_ERROR) {
            showToast("图片获取失败，请稍后重试")
        }
    }

    /**
     * Fetches the user again each time the screen resumes, for example on return from the nickname
     * or phone subfragment, so liveUser refreshes the fields.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().getUserInfo()
        MPLog.d("EditProfileFragment ===== onResume")
    }
}
