/*
 * Collects feedback text plus pictures and sends them through FeedBackViewModel. Pictures chosen
 * in the gallery arrive through the TakePhotoUtil callback set in initParam; each is placed in the
 * adapter's trailing waiting entry and uploaded at once. The upload observer later writes each
 * server address onto its matching entry. Commit checks the text and sends only entries that
 * already have an address. The view model comes from profileFactory, so injection must happen
 * before getViewModel.
 */
package com.android.yunhu.health.user.module.profile.view

import android.content.Intent
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.solvovan.health.user.module.profile.bean.MutiPictureVo
import com.android.solvovan.health.user.module.profile.bean.param.FeedBackPo
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.MutiUploadPictureAdapter
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.yunhu.health.user.module.profile.viewmodel.FeedBackViewModel
import com.jaeger.library.StatusBarUtil
import com.kongzue.takephoto.TakePhotoUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.profile_feedback_activity.*

import javax.inject.Inject

/**
 * 意见反馈：文字描述加最多 4 张图片。图片选中后即上传，提交时带上已上传图片的地址。
 */
@Route(path = "/profile/feedback")
class FeedbackActivity @JvmOverloads constructor(
    override var mLayoutId: Int = R.layout.profile_feedback_activity
) : BaseMvvmActivity<FeedBackViewModel>() {

    @Inject
    lateinit var profileFactory: ProfileViewModelFactory

    private var pictureAdapter: MutiUploadPictureAdapter? = null

    /**
     * A fresh DaggerProfileComponent is built for this activity and fills profileFactory; until
     * this runs, reading that lateinit field throws.
     */
    override fun initInject() {
        DaggerProfileComponent.builder()
            .profileModule(ProfileModule()).build().injectActivity(this)
    }

    override fun getViewModel(): FeedBackViewModel =
        ViewModelProviders.of(this, profileFactory).get(FeedBackViewModel::class.java)

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun initParam() {
        // 图库选中的图片：依次填入最后的"添加"格并上传，格子用完时多余的图片不再处理
        TakePhotoUtil.getInstance(this).setReturnPhoto(object : TakePhotoUtil.ReturnPhoto() {
            override fun onGetPhotos(selectImagePaths: Array<out String>?) {
                // Because forEach is inline, the return on the next lines is non-local. Once there
                // is no adapter or the last entry is not waiting for a picture, the rest of
                // selectImagePaths is dropped. For example, if the last entry stops waiting after
                // the first path, the second and third are never placed.
                selectImagePaths?.forEach { path ->
                    val adapter = pictureAdapter ?: return
                    if (adapter.data.lastOrNull()?.waitSelect != true) return
                    adapter.updateLastPicture(path)
                    mViewModel?.uploadAvatar(path)
                }
            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
                showToast("图片处理失败")
            }
        })
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))
        topBar.setTitle("意见反馈")

        pictureAdapter = MutiUploadPictureAdapter(arrayListOf())
        listOfPicture.layoutManager = GridLayoutManager(this, 4)
        listOfPicture.adapter = pictureAdapter

        btnCommit.setOnClickListener {
            val content = etFeedback.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                showToast("请输入反馈内容")
                return@setOnClickListener
            }
            // Entries still waiting for a picture, and those whose upload has not returned
            // (remoteUrl null), are left out. Two uploaded pictures, one still uploading and the
            // trailing add entry give a list of two addresses.
            val imgList = pictureAdapter?.data
                ?.filter { !it.waitSelect }
                ?.mapNotNull { it.remoteUrl }
                ?.toMutableList() ?: arrayListOf()
            mViewModel?.uc?.showLoadingDialogEvent?.call()
            mViewModel?.sendFeedBack(FeedBackPo(content, imgList))
        }
        showContentAtOnce()
    }

    override fun initViewObservable() {
        // 上传完成：把服务器地址记到对应的本地图片上（图片可能已被删除）
        mViewModel?.liveFinishUpload?.observe(this, Observer<MutiPictureVo?> { uploaded ->
            if (uploaded == null) return@Observer
            // Matches by uri among entries that have no address yet. If the same file was picked
            // twice, each finished upload fills the next unfilled copy. If the picture was
            // removed, nothing matches and the address is dropped.
            pictureAdapter?.data
                ?.firstOrNull { !it.waitSelect && it.uri == uploaded.uri && it.remoteUrl == null }
                ?.remoteUrl = uploaded.remoteUrl
        })
        mViewModel?.liveCommitSuccess?.observe(this, Observer<Boolean?> {
            if (it == true) {
                showToast("提交成功，感谢您的反馈")
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to TakePhotoUtil so the picker it started can deliver paths to the
        // ReturnPhoto callback set in initParam.
        TakePhotoUtil.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun loadData() {}

    override fun onNetworkChange(isNetConnect: Boolean) {}
}
