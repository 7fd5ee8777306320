/*
 * Hosts a WebView with a JavaScript bridge that loads the URL from the EXTRA_STRING intent extra.
 * It switches between the page layout and an empty/reload layout when a main-frame load fails.
 * Page events go through the overridden BridgeWebViewClient and WebChromeClient: tel: links open a
 * confirm dialog whose sure() starts the dialer, and file-input requests open the picture dialog
 * and are answered in dealImageResult or dealCancelResult. Finished detail.html pages get a share
 * button, and the share callbacks pass the current url and share fields to WXShareUtil. onResume
 * reads the static WeChat pay result and the SEND_TOKEN flag, then either closes the screen or
 * pushes login info to the page.
 */
package com.android.yunhu.health.user.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BasePhotosActivity;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.databinding.ActivityWebviewBinding;
import com.android.yunhu.health.user.dialog.PicSelectorDialog;
import com.android.yunhu.health.user.dialog.PromptBoxDialog;
import com.android.yunhu.health.user.dialog.ShareSelectorDialog;
import com.android.yunhu.health.user.jsbridge.BridgeWebViewClient;
import com.android.yunhu.health.user.jsbridge.decorator.InitBridgeWebViewHandler;
import com.android.yunhu.health.user.jsbridge.decorator.InitBridgeWebViewInterfaceImpl;
import com.android.yunhu.health.user.util.AppPayUtil;
import com.android.yunhu.health.user.wxapi.WXShareUtil;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

public class WebviewActivity extends BasePhotosActivity implements PicSelectorDialog.PicSelectorDialogListener, ShareSelectorDialog.ShareSelectorDialogListener, PromptBoxDialog.PromptBoxDialogListener {

    private ActivityWebviewBinding webviewBinding;
    public PicSelectorDialog picSelectorDialog;
    public InitBridgeWebViewHandler bridgeWebViewHandler;
    /**
     * Pending answer for the page's file input, set in onShowFileChooser. It is answered and
     * cleared in dealImageResult or dealCancelResult, so a later photo result cannot answer an old
     * request.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ShareSelectorDialog shareSelectorDialog;
    /**
     * Starts as the intent URL and is replaced by each finished page's URL, so sharing always uses
     * the page last loaded.
     */
    private String url;
    /**
     * Only ever set to true here, so after one main-frame error onPageFinished stops restoring the
     * page layout; the reload button and back() show it directly instead.
     */
    private boolean loadError;
    private String mobile; // 最近拦截的链接，拨打电话时为 "tel:"+号码
    private PromptBoxDialog promptBoxDialog;
    /**
     * Public share fields; wechat and wechatCircle copy url into shareTitle when it is empty.
     */
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareImage;

    @Override
    protected void initView() {
        super.initView();
        // The binding must exist before initWevView, which reads every view through it.
        webviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        // Created before initWevView because onShowFileChooser shows this dialog.
        picSelectorDialog = new PicSelectorDialog(this);
        picSelectorDialog.setListener(this);
        initWevView();
        webviewBinding.tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载
                webviewBinding.llWebview.setVisibility(View.VISIBLE);
                webviewBinding.webEmptyLl.setVisibility(View.GONE);
                webviewBinding.webviewWv.reload();
            }
        });
    }

    // 初始化WebView
    private void initWevView() {
        // The same extra serves as the first page to load and the default share link.
        url = getIntent().getStringExtra("EXTRA_STRING");
        shareUrl = url;
        webviewBinding.webViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When this extra is true, the share button is shown for every page and onPageFinished
        // never hides it.
        boolean isShare = getIntent().getBooleanExtra("EXTAR_BOOLEAN", false);
        if (isShare) { // 可分享时直接显示分享按钮
            initShareView();
        }
        WebSettings webSettings = webviewBinding.webviewWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false); // 禁止 file: 访问
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webviewBinding.webviewWv.setWebViewClient(new BridgeWebViewClient
                (webviewBinding.webviewWv) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every intercepted link is stored, so sure() dials whatever link came last. For
                // tel:123 the prompt text becomes 是否拨打123？.
                mobile = url;
                if (mobile.startsWith("tel:")) {
                    String msg = mobile.replace("tel:", "是否拨打");
                    promptBoxDialog = new PromptBoxDialog(WebviewActivity.this, msg + "？");
                    promptBoxDialog.setListener(WebviewActivity.this);
                    promptBoxDialog.show();
                    // Returning true stops the WebView from loading the tel: URL itself.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Keeps the field in step with the page shown, which wechat and wechatCircle
                // share.
                WebviewActivity.this.url = url;
                if (!isShare) { // 只有详情页显示分享按钮
                    if (url.contains("detail.html")) {
                        initShareView();
                    } else {
                        webviewBinding.webViewRlShare.setVisibility(View.GONE);
                    }
                }
                // The error layout is cleared here only when no error has been recorded.
                if (!loadError) {
                    webviewBinding.llWebview.setVisibility(View.VISIBLE);
                    webviewBinding.webEmptyLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and above, the request-based overload below handles errors and can
                // tell main-frame failures apart. This return keeps the legacy path from acting
                // there as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
                loadError = true;
                webviewBinding.llWebview.setVisibility(View.GONE);
                webviewBinding.webEmptyLl.setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the error layout; a failed image or script
                // leaves the page visible.
                if (request.isForMainFrame()) {
                    loadError = true;
                    webviewBinding.llWebview.setVisibility(View.GONE);
                    webviewBinding.webEmptyLl.setVisibility(View.VISIBLE);
                }
            }
        });
        webviewBinding.webviewWv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips titles that are part of the URL, as when the WebView reports the page
                // address as the title.
                if (!view.getUrl().contains(title)) {
                    webviewBinding.setTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Held until the picture dialog yields a result; returning true tells the WebView
                // the request is being handled.
                WebviewActivity.this.filePathCallback = filePathCallback;
                picSelectorDialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    webviewBinding.webviewPro.setVisibility(View.GONE);
                } else {
                    webviewBinding.webviewPro.setVisibility(View.VISIBLE);
                    webviewBinding.webviewPro.setProgress(newProgress);
                }
            }
        });
        // dealImageResult and dealCancelResult answer filePathCallback only while isCrop is false.
        isCrop = false;
        webviewBinding.webviewWv.loadUrl(url);
        // Kept in a field so onResume can send login info to the page through it.
        bridgeWebViewHandler = new InitBridgeWebViewHandler(webviewBinding.webviewWv, new InitBridgeWebViewInterfaceImpl(this));//注入JavaScriptInterface接口
    }

    // 显示分享按钮的控件
    private void initShareView() {
        // Builds a new dialog on every call, and onPageFinished calls this for each detail.html
        // page.
        shareSelectorDialog = new ShareSelectorDialog(this);
        shareSelectorDialog.setListener(this);
        webviewBinding.webViewRlShare.setVisibility(View.VISIBLE);
        webviewBinding.webViewRlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSelectorDialog.show();
            }
        });
    }

    @Override
    public void dealImageResult() {
        super.dealImageResult();
        if (!isCrop && filePathCallback != null) {
            // The picked bitmap is inserted into MediaStore, and the page receives its content
            // URI. If the insert returns null, the page receives null.
            String uriStr = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,null, null);
            Uri uri = uriStr == null ? null : Uri.parse(uriStr);
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }

    @Override
    public void dealCancelResult() {
        super.dealCancelResult();
        if (!isCrop && filePathCallback != null) {
            // Answers with an empty array, so the pending chooser finishes with no file.
            filePathCallback.onReceiveValue(new Uri[]{});
            filePathCallback = null;
        }
    }

    /**
     * Created on the main thread at field init, so it handles aliPay results there. It toasts the
     * memo and closes the screen when what is 0, which aliPay sends for resultStatus 9000.
     */
    public Handler aliPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.showShort(WebviewActivity.this, (String) msg.obj);
            if (msg.what == 0) {
                finish();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 回退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here, so the page history is walked before the activity
            // closes.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        if (webviewBinding.webviewWv.canGoBack()) {  // 网页可以后退时先后退网页
            webviewBinding.llWebview.setVisibility(View.VISIBLE);
            webviewBinding.webEmptyLl.setVisibility(View.GONE);
            // LOAD_NO_CACHE stays set for every later load in this WebView, not just this back
            // step.
            webviewBinding.webviewWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webviewBinding.webviewWv.goBack();   // 后退
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any nonzero pay result is consumed once and reset to 0, so the next resume does not
        // repeat it. A value of 2 closes the screen, and on that resume no token is sent.
        if (AppPayUtil.WEIXIN_PAY_TYPE != 0) { // 微信支付的结果回调
            if (AppPayUtil.WEIXIN_PAY_TYPE == 2) {
                finish();
            }
            AppPayUtil.WEIXIN_PAY_TYPE = 0;
        } else {
            // 需要时把登录信息发给网页
            if (Constants.SEND_TOKEN) {
                // The flag is cleared before the checks, so one request sends at most once, even
                // when the bridge is missing or the user is not logged in.
                Constants.SEND_TOKEN = false;
                if (bridgeWebViewHandler != null && Constants.IS_LOGIN) {
                    String info = (String) SharePreferenceUtil.get(this, "LOGIN_INFO", "");
                    bridgeWebViewHandler.sendToken(info);
                }
            }
        }
    }

    @Override
    public void takePhoto() {
        super.takePhoto();
    }

    @Override
    public void phoneAlbum() {
        super.phoneAlbum();
    }


    @Override
    public void cancel() {
        // Answers any pending file chooser with an empty result; with none pending, only the base
        // handling runs.
        dealCancelResult();
    }

    @Override
    public void sure() {
        // mobile is the last intercepted link, e.g. tel:123. ACTION_DIAL opens the dialer with the
        // number filled in rather than placing the call.
        Uri uri = Uri.parse(mobile);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    public void wechat() {
        // The fallback title is written back into shareTitle, so it stays for later shares.
        if (TextUtils.isEmpty(shareTitle)) shareTitle = url;
        WXShareUtil.getInstance(this).weixinShare(url, shareTitle, shareContent, shareImage);
    }

    @Override
    public void wechatCircle() {
        if (TextUtils.isEmpty(shareTitle)) shareTitle = url;
        WXShareUtil.getInstance(this).weixinCircleShare(url, shareTitle, shareContent, shareImage);
    }

}
