/*
 * Builds the user's own QR card screen. The constructor sets the title and starts a profile
 * request. On success the response is parsed into a UserBean, and the user id is encoded into a
 * 500×500 QR bitmap. The avatar is loaded into two image views, and the nickname and the province
 * and city names from the local region database fill the text fields. createQRImage turns a small
 * JSON payload into a ZXing bit matrix and then into an ARGB bitmap.
 */
package com.android.yunhu.health.user.event;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.UserBean;
import com.android.yunhu.health.user.databinding.ActivityMyZingBinding;
import com.android.yunhu.health.user.db.RegionSQLiteImpl;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.MyZingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.Hashtable;

import org.json.JSONObject;

public class MyZingEvent extends ActionBarEvent {
    private ActivityMyZingBinding myZingBinding;
    /**
     * Local region database that turns province and city ids into display names.
     */
    private RegionSQLiteImpl regionSQLite;
    private UserBean bean;

    public MyZingEvent(LibActivity activity) {
        super(activity);
        myZingBinding = ((MyZingActivity) activity).myZingBinding;
        myZingBinding.setTitle(activity.getString(R.string.my_zing));
        regionSQLite = new RegionSQLiteImpl();
        // The request starts during construction, so the views fill in asynchronously once the
        // response arrives.
        userInfo();

    }

    /**
     * 获取用户信息
     */
    private void userInfo() {
        APIManagerUtils.getInstance().userInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        // A parse or lookup exception is only logged, which leaves the fields set
                        // after the failing step blank.
                        bean = new Gson().fromJson((String) msg.obj, UserBean.class);

                        // If encoding fails, createQRImage returns null and the QR view is simply
                        // given no image.
                        Bitmap bitmap = createQRImage(bean.user_id, 500, 500);
                        myZingBinding.myZingZing.setImageBitmap(bitmap);
                        // A single avatar load feeds both myZingZingIcon and myZingIcon through
                        // one SimpleTarget instead of loading twice.
                        Glide.with((Activity) activity).load(bean.head_url).crossFade().into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                myZingBinding.myZingZingIcon.setImageDrawable(resource);
                                myZingBinding.myZingIcon.setImageDrawable(resource);
                            }
                        });
                        myZingBinding.myZingName.setText(bean.nickname);
                        String province = regionSQLite.findArea(bean.province_id);
                        String city = regionSQLite.findArea(bean.city_id);
                        // Joined with a single space, e.g. "Hubei Wuhan".
                        String address = province + " " + city;
                        myZingBinding.myZingAddress.setText(address);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    /**
     * Encodes JSON such as {"type":"patient_info","patient_id":42} as UTF-8 with error-correction
     * level H, which can recover roughly 30% damaged codewords, and a 4-module quiet zone. Any
     * exception is logged and null is returned.
     */
    private Bitmap createQRImage(int patient_id, int widthPix, int heightPix) {
        try {

            JSONObject obj = new JSONObject();
            obj.putOpt("type", "patient_info");
            obj.putOpt("patient_id", patient_id);

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 4);
            BitMatrix bitMatrix = new QRCodeWriter().encode(obj.toString(), BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Row-major ARGB buffer where pixel (x, y) sits at y * width + x, so (3, 2) in a
            // 500-wide image is index 1003.
            int[] pixels = new int[widthPix * heightPix];
            //逐行逐列把矩阵转换为黑白像素
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Set modules become opaque black and all others opaque white.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the buffer has no padding between rows.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
