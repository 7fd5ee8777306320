/*
 * Passes WeChat's intent to handleIntent and closes right away if it is not accepted. Every
 * response that arrives, whatever its type, sets WX_PAY_STATUS and closes the page. Any errCode
 * other than ERR_OK, such as a cancel, reports 3.
 */
package com.android.yunhu.health.user.wxapi

import android.app.Activity
import android.os.Bundle

import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付回调页：WeChat opens it ("<package>.wxapi.WXPayEntryActivity") with its answer to a payment sent
 * by WechatUtil.wxPay. The H5 page that asked to pay hears of it through WX_PAY_STATUS: 2 paid, 3
 * cancelled or failed.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WechatUtil.api.handleIntent(intent, this)) finish()
    }

    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        SPConstant.LiveData.WX_PAY_STATUS.value = if (resp.errCode == BaseResp.ErrCode.ERR_OK) 2 else 3
        finish()
    }
}
