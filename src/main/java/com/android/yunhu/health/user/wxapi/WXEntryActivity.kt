/*
 * Receives WeChat's callbacks through handleIntent and closes itself once each one is handled.
 * onResp sorts a response in a fixed order. A mini program result comes first. Anything that is
 * not a successful sign-in just closes the page. Otherwise the user's login state picks binding or
 * signing in, both sent through ILoginRemoteDataSource.
 */
package com.android.yunhu.health.user.wxapi

import android.app.Activity
import android.os.Bundle

import com.android.solvovan.health.module.core.bean.UserBean
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.solvovan.health.user.module.login.bean.BindWechatPO
import com.android.solvovan.health.user.module.login.bean.WechatAuthBean
import com.android.solvovan.health.user.module.login.bean.param.WechatAuthPO
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.yunhu.health.user.R
import com.android.yunhu.health.user.module.login.model.source.remote.ILoginRemoteDataSource
import com.android.yunhu.health.user.module.login.view.VerifyPhoneFragment
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调页：WeChat opens it ("<package>.wxapi.WXEntryActivity") with its answer to a sign-in sent by
 * WechatUtil.wxLogin. A signed-in user binds the WeChat account; otherwise the code logs in the account
 * it is bound to, or an unbound one goes on to bind a phone number ("/login/verifyphone"). It also gets the
 * answer of the pay mini program (WechatUtil.wechatMiniProgram), which the paying H5 page hears of through
 * WX_PAY_STATUS: 2 paid, 3 not.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Created with the activity, outside Dagger, straight from RetrofitClient.
     */
    private val remote = RetrofitClient.getInstance().create(ILoginRemoteDataSource::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When handleIntent returns false the page closes at once; otherwise it stays open until a
        // response path calls finish.
        if (!WechatUtil.api.handleIntent(intent, this)) finish()
    }

    /**
     * Requests started from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is WXLaunchMiniProgram.Resp) {
            SPConstant.LiveData.WX_PAY_STATUS.value = if (resp.errCode == BaseResp.ErrCode.ERR_OK) 2 else 3
            finish()
        } else if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish()
        } else if (AppServiceManager.getInstance().userService.isLogin()) {
            // resp.code is the authorization code WeChat returned, sent to the server as is.
            bindWechat(resp.code)
        } else {
            loginByWechat(resp.code)
        }
    }

    private fun bindWechat(code: String) {
        remote.requestBindWechat(BindWechatPO(code))
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    ToastUtil.showShort(getString(R.string.login_wechat_bind_success))
                }

                override fun onEnd() {
                    // The page closes only from onEnd, so it stays open while the request runs.
                    finish()
                }
            })
    }

    private fun loginByWechat(code: String) {
        remote.requestAuthByWechat(
            WechatAuthPO(code, NetParamConstant.DeviceToken, NetParamConstant.cityCode, "1",
                NetParamConstant.provinceCode, NetParamConstant.DeviceID)
        )
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<WechatAuthBean>() {
                override fun onSuccess(t: WechatAuthBean) {
                    // An is_bind of 1 signs the user in with the response's login_info; any other
                    // value sends the WeChat ids on to phone verification.
                    if (t.is_bind == 1) {
                        val auth = t.login_info
                        AppServiceManager.getInstance().userService.login(UserBean(auth.token, auth.salt,
                            auth.head_url, auth.nickname, auth.mobile, auth.expiry_time))
                        // Setting CHECK_BING_EMR to null after login notifies its observers.
                        SPConstant.LiveData.CHECK_BING_EMR.value = null
                        ToastUtil.showShort(getString(R.string.login_login_success))
                    } else {
                        // The bundle carries VIEW_TYPE BIND_WECHAT plus the wechat_id and union_id
                        // from the response, so the phone step can link them.
                        RouterUtil.navigation2("/login/verifyphone", Bundle().apply {
                            putInt(VerifyPhoneFragment.VIEW_TYPE, VerifyPhoneFragment.BIND_WECHAT)
                            putString("wechat_id", t.wechat_id)
                            putString("union_id", t.union_id)
                        })
                    }
                }

                override fun onEnd() {
                    finish()
                }
            })
    }
}
