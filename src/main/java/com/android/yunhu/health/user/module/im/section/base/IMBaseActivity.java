/*
 * Gives IM screens one way to unpack a Resource into an OnResourceParseCallback, so that success
 * and error handling read the same in every screen.
 */
package com.android.yunhu.health.user.module.im.section.base;

import com.android.yunhu.health.lib.base.app.BaseActivity;
import com.android.yunhu.health.user.module.im.common.interfaceOrImplement.OnResourceParseCallback;
import com.android.yunhu.health.user.module.im.common.net.Resource;
import com.android.yunhu.health.user.module.im.common.utils.ToastUtils;

/**
 * IM 界面的基类：把请求结果交给回调
 */
public class IMBaseActivity extends BaseActivity {

    /**
     * 成功时交给 onSuccess；失败时提示错误（回调要求隐藏时不提示）并交给 onError
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response.status == Resource.Status.SUCCESS) {
            callback.onSuccess(response.data);
        } else {
            // The toast comes before onError, so a callback that shows its own message should pass
            // hideErrorMsg true to avoid showing it twice.
            if (!callback.hideErrorMsg) {
                ToastUtils.showToast(response.message);
            }
            callback.onError(response.errorCode, response.message);
        }
    }
}
