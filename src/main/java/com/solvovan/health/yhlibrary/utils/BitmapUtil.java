/*
 * Loads bitmaps from raw resources or file paths by reading the whole stream into memory and
 * decoding it at full size in ARGB_8888. It also renders a View into a bitmap and builds a faded,
 * vertically flipped reflection of a bitmap's lower part. Each loader returns null on a missing
 * source, a read failure or data it cannot decode.
 */
package com.solvovan.health.yhlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap工具类
 */
public class BitmapUtil {

    /**
     * 从raw文件夹中获取Bitmap信息
     * @param context 上下文
     * @param resourceName 图片文件名称无后缀
     */
    public static Bitmap getRawBitmap(Context context, String resourceName) {
        // getIdentifier returns 0 when no raw resource of that name exists, so the name must have
        // no file extension.
        int id = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return getBitmap(context.getResources().openRawResource(id));
    }

    /**
     * 获取SD卡里面的Bitmap
     * @param imagePath 图片的绝对路径
     */
    public static Bitmap getSDCardBitmap(String imagePath) {
        File file = new File(imagePath);
        // A missing file returns null before any stream is opened.
        if (!file.exists()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return getBitmap(is);
    }

    /**
     * 从流中获取Bitmap
     */
    private static Bitmap getBitmap(InputStream is) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false; // 设置true表示解码器不返回位图只返回尺寸
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888; // 设置位图中每个像素值来保存所使用的信息
        opts.inPurgeable = true; // 设置像素可以被回收
        opts.inInputShareable = true; // 设置为true与inPurgeable同时使用
        // A value of 1 decodes at full size. Example: a 1000×1000 image in ARGB_8888 takes about
        // 4,000,000 bytes.
        opts.inSampleSize = 1; // 设置为1以上， 返回缩小opts.inSampleSize倍的图片
        Bitmap bitmap = null;
        try {
            // The whole stream is buffered first, so memory holds the encoded bytes as well as the
            // decoded bitmap.
            byte[] bs = getBytes(is);
            // decodeByteArray returns null for bytes it cannot decode, and that null is passed
            // back to the caller.
            bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length, opts); // 获取资源图片
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Reads at most 1024 bytes at a time until read returns -1 at end of stream.
        while ((len = is.read(buffer, 0, 1024)) != -1) {
            baos.write(buffer, 0, len);
            baos.flush();
        }
        return baos.toByteArray(); // 字节数组输出流可以捕获内存缓冲区的数据，转换成字节数组。
    }

    /**
     * view转化为bitmap
     */
    public static Bitmap getViewToBitmap(View view) {

        // UNSPECIFIED lets the view take its own desired size. The layout at the origin gives it
        // real bounds, without which the drawing cache would have no size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();

        return bitmap;

    }

    /**
     * 生成倒影图片
     *
     * @param bitmap 原图
     * @param refProportion 反射区域高度占原高度比例
     * @return 待求图片
     */
    public static Bitmap createReflectedBitmap(Bitmap bitmap, float refProportion) {
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int reflectionWidth = bitmap.getWidth();
        int reflectionHeight;
        // 0 selects the default third. Example: height 300 gives 100; a proportion of 0.25 gives
        // 75.
        if (refProportion == 0) {
            reflectionHeight = bitmapHeight / 3;
        } else {
            reflectionHeight = (int) (refProportion * bitmapHeight);
        }

        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        // Example: height 300 and reflection 100 give startY 200, so rows 200 to 299 are copied
        // and then flipped by preScale(1, -1).
        int startY = bitmapHeight - reflectionHeight;

        try {
            // A proportion above 1 makes startY negative, and one small enough to give 0 rows
            // leaves the height at 0. createBitmap then throws, and the catch below returns null.
            Bitmap reflectBmp = Bitmap.createBitmap(bitmap, 0, startY,
                    reflectionWidth, reflectionHeight, matrix, false);
            if (reflectBmp == null) {
                return null;
            } else {
                Canvas canvas = new Canvas(reflectBmp);
                Paint paint = new Paint();

                paint.setAntiAlias(true);
                // The gradient runs from partly opaque white at the top to fully transparent at
                // the bottom. With DST_IN, each reflection pixel keeps only the gradient's alpha,
                // so the reflection fades out downward.
                Shader shader = new LinearGradient(0, 0, 0, reflectBmp.getHeight(), 0x70ffffff, 0x00ffffff,
                        Shader.TileMode.MIRROR);
                paint.setShader(shader);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // Drawing over the full reflection applies the fade to every row.
                canvas.drawRect(0, 0, reflectBmp.getWidth(), reflectBmp.getHeight(), paint);

                return reflectBmp;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
