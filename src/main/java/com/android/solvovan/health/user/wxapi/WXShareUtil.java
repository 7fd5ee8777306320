/*
 * Shares a web page link to WeChat, to a chat or to Moments. getInstance stores the caller's
 * context in a static field that later loading and sending read. shareWeb builds the page message
 * and gets a thumbnail bitmap, loaded through Glide or taken from the launcher icon; sendReq then
 * shrinks it to 99 by 99 pixels and sends the request.
 */
package com.android.solvovan.health.user.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.android.solvovan.health.user.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

/**
 * 微信分享
 */
public class WXShareUtil {

    private static WXShareUtil instance;

    private static Object key = new Object();

    /**
     * Replaced on every getInstance call, so each share uses the context passed most recently.
     */
    private static Context context;

    public static WXShareUtil getInstance(Context context) {
        WXShareUtil.context = context;
        if (instance == null) {
            synchronized (key) {
                if (instance == null) {
                    instance = new WXShareUtil();
                }
            }
        }
        return instance;
    }

    private WXShareUtil() {
    }


    /**
     * 微信界面分享
     *
     * @param url
     * @param title
     * @param body
     * @param img
     */
    public void weixinShare(String url, final String title, final String body, String img) {
        // Scene 0 is the WeChat SDK's chat session scene.
        shareWeb(url, title, body, img, 0);
    }

    /**
     * 微信朋友圈分享
     *
     * @param url
     * @param title
     * @param body
     * @param img
     */
    public void weixinCircleShare(String url, final String title, final String body, String img) {
        // Scene 1 is the Moments timeline scene.
        shareWeb(url, title, body, img, 1);
    }

    private void shareWeb(String url, final String title, final String body, String img, final int model) {

        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = body;
        if (!TextUtils.isEmpty(img)) {
            try {
                // Glide loads asynchronously at 200 by 200 and the message is sent from the
                // callback, so nothing is sent if the load never succeeds.
                Glide.with(context).load(img).asBitmap().into(new SimpleTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        sendReq(msg, resource, model);
                    }
                });
            } catch (Exception e) {
            }
        } else {
            // Without an image address, the launcher icon serves as the thumbnail and the send
            // happens at once.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            sendReq(msg, thumb, model);
        }
    }

    /**
     * Scales any bitmap to exactly 99 by 99, each axis on its own, so the aspect ratio is not
     * kept; a 400 by 200 image scales by 0.2475 wide and 0.495 high.
     */
    public Bitmap createBitmapThumbnail(Bitmap bitMap) {
        int THUMB_SIZE = 99;
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // 设置想要的大小
        int newWidth = THUMB_SIZE;
        int newHeight = THUMB_SIZE;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    private void sendReq(WXMediaMessage msg, Bitmap thumb, int model) {

        msg.setThumbImage(createBitmapThumbnail(thumb));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = model;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            ToastUtil.showShort(context, R.string.wechat_pay_warn);
        }
    }
}
