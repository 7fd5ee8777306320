/*
 * Shows a remote page in a bridged web view, swaps it for an error layout when the main page fails
 * to load, and hides or restores the host activity's tab bar as the user moves away from or back
 * to the start page. initView binds the views and click handlers, then calls initWevView. That
 * method configures the web view, attaches the clients, loads the start page and only then creates
 * the bridge handler. onResume and aliPayHandler react to static flags and messages set elsewhere
 * by calling that handler, so both check it for null first.
 */
package com.android.yunhu.health.user.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.jsbridge.BridgeWebView;
import com.android.yunhu.health.user.jsbridge.BridgeWebViewClient;
import com.android.yunhu.health.user.jsbridge.decorator.InitBridgeWebViewHandler;
import com.android.yunhu.health.user.jsbridge.decorator.InitBridgeWebViewInterfaceImpl;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.android.yunhu.health.user.util.AppPayUtil;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentThree extends BaseFragment {

    public BridgeWebView webView;
    public InitBridgeWebViewHandler bridgeWebViewHandler;
    private LinearLayout web_empty_ll;//数据加载失败布局
    private LinearLayout ll_webview;//数据加载成功布局
    private TextView tv_reload;//重新加载数据
    /**
     * Set to true by either error callback for a main-frame failure and read only in
     * onPageFinished; the reload click and back() show the web layout directly instead of clearing
     * it.
     */
    private boolean loadError;//标记是成加载成功或出现异常 用于在webview client中回调加载失败
    private LinearLayout backLayout;
    private ProgressBar webview_pro;
    private TextView main_title;
    private LinearLayout ll_right;

    private MainActivity activity;

    @Override protected void initView(LayoutInflater inflater, ViewGroup container) {
        // Assigned before the super call because the view lookups below read rootView only after
        // super.initView returns.
        layoutID = R.layout.fragment_three;
        super.initView(inflater, container);
        // The cast fails if the host is not MainActivity; its mTabHost and currentTabIndex are
        // used throughout.
        activity = (MainActivity) getActivity();
        ll_webview = (LinearLayout) rootView.findViewById(R.id.ll_webview);
        web_empty_ll = (LinearLayout) rootView.findViewById(R.id.web_empty_ll);
        tv_reload = (TextView) rootView.findViewById(R.id.tv_reload);
        backLayout = (LinearLayout) rootView.findViewById(R.id.main_left_back);
        webView = (BridgeWebView)rootView.findViewById(R.id.webview_wv);
        main_title = (TextView)rootView.findViewById(R.id.main_title);
        webview_pro = (ProgressBar)rootView.findViewById(R.id.webview_pro);
        ll_right = (LinearLayout)rootView.findViewById(R.id.ll_right);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                back();
            }
        });
        // Runs after every view above is found, because the clients it installs change those
        // views.
        initWevView();
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Shows the web layout again before reloading so the retried page is visible.
                ll_webview.setVisibility(View.VISIBLE);
                web_empty_ll.setVisibility(View.GONE);
                webView.reload();
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Logged-in users open the cart page with a query of the form
                // salt=<salt>&token=<token> built from the stored login JSON. optString gives an
                // empty value for a missing key, and an unparsable stored value only prints the
                // exception, so nothing opens.
                if(Constants.IS_LOGIN){
                    String loginObject = (String) SharePreferenceUtil.get(activity, "LOGIN_INFO", "");
                    try {
                        JSONObject object = new JSONObject(loginObject);
                        String salt = object.optString("salt");
                        String s = "salt="+salt+"&token="+object.optString("token");
                        Intent intent = new Intent(activity, WebviewActivity.class);
                        intent.putExtra("EXTRA_STRING","https://app.example/mjkc/mjkcMall/index.html#/shoppingcart?"+s);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    startActivity(new Intent(activity,LoginActivity.class));
                }
            }
        });

    }

    private void initWevView(){
        WebSettings settings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否允许访问文件
        settings.setAllowFileAccess(false);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        //设置自适应屏幕，两者合用
        settings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            // Any in-page navigation counts as leaving the start page, so the tab bar and right
            // button hide and back appears; back() reverses this.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                activity.mTabHost.setVisibility(View.GONE);
                ll_right.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skipped once a main-frame error has set loadError, so the error layout stays
                // visible.
                if (!loadError) {//如果没有异常则显示webview,隐藏空数据提示界面
                    ll_webview.setVisibility(View.VISIBLE);
                    web_empty_ll.setVisibility(View.GONE);
                }
            }

            //主框架加载出错时显示空数据提示界面
            @TargetApi(23) @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch layouts, so a failed image or script leaves the
                // page showing.
                if(request.isForMainFrame()){
                    loadError = true;
                    ll_webview.setVisibility(View.GONE);
                    web_empty_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload above reports errors, so this older
                // callback returns early there to avoid handling one failure twice.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    return;
                }
                loadError = true;
                ll_webview.setVisibility(View.GONE);
                web_empty_ll.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
                // Skips titles that are part of the current URL, such as a title equal to the
                // address, so the previous header text stays.
                if (!FragmentThree.this.webView.getUrl().contains(str)) {
                    FragmentThree.this.main_title.setText(str);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // At 100 the bar hides; any other value, say 40, shows the bar at 40.
                if(i == 100){
                    FragmentThree.this.webview_pro.setVisibility(View.GONE);
                } else {
                    FragmentThree.this.webview_pro.setVisibility(View.VISIBLE);
                    FragmentThree.this.webview_pro.setProgress(i);
                }
            }
        });
        // Loaded only after both clients are attached, so the first load already reports progress,
        // title and errors.
        webView.loadUrl("http://app.example/mjkc/choice/index.html");
        // Until this line runs the handler is null, which is why onResume and aliPayHandler check
        // it.
        bridgeWebViewHandler = new InitBridgeWebViewHandler(webView, new InitBridgeWebViewInterfaceImpl(this));
    }

    public void back() {
        // After stepping back, the history is checked again: with nothing left to go back to, the
        // start-page state returns with the tab bar, right button and default title.
        if (webView.canGoBack()) {//如果能返回则返回上一级，回到首页时让底部导航显示出来
            webView.goBack();//返回上一页面
            ll_webview.setVisibility(View.VISIBLE);
            web_empty_ll.setVisibility(View.GONE);
            if(!webView.canGoBack()){
                activity.mTabHost.setVisibility(View.VISIBLE);
                backLayout.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                main_title.setText(R.string.fragment_three_tab_text);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this fragment as tab index 2 in the host activity.
        activity.currentTabIndex = 2;
        // Returning to this tab while deeper in history hides the tab bar and right button again.
        if(webView.canGoBack()){
            activity.mTabHost.setVisibility(View.GONE);
            ll_right.setVisibility(View.GONE);
        }
        // Any nonzero pay type is reset to 0 so it is handled once; only type 2 refreshes through
        // shopRef. The token check runs only when no pay type is pending.
        if(AppPayUtil.WEIXIN_PAY_TYPE != 0){
            if(AppPayUtil.WEIXIN_PAY_TYPE == 2) {
                if(bridgeWebViewHandler != null){
                    bridgeWebViewHandler.shopRef("");
                }
            }
            AppPayUtil.WEIXIN_PAY_TYPE = 0;
        } else if(Constants.SEND_TOKEN){
            // Cleared before sending, so one set flag leads to at most one sendToken call, and
            // none when not logged in.
            Constants.SEND_TOKEN = false;
            if(bridgeWebViewHandler != null && Constants.IS_LOGIN) {
                String loginObject = (String) SharePreferenceUtil.get(activity, "LOGIN_INFO", "");
                bridgeWebViewHandler.sendToken(loginObject);
            }
        }
    }

    /**
     * Shows msg.obj as a toast, so obj must be a String; what equal to 0 also refreshes through
     * shopRef.
     */
    public Handler aliPayHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.showShort(activity, (String) msg.obj);
            if(msg.what == 0){
                if(bridgeWebViewHandler != null){
                    bridgeWebViewHandler.shopRef("");
                }
            }
        }
    };
}
