/* Stand-in for BGAQRCode 1.3's ZXing scanner view (cn.bingoogolapple; not served by the registry):
 * see QRCodeView. Pictures are decoded with ZXing core: the file's pixels come from BitmapFactory,
 * or, where that gives no usable pixels (on the JVM under Robolectric's legacy graphics), from
 * javax.imageio. */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decodeFile(String picturePath) {
        if (picturePath == null || !new File(picturePath).isFile()) {
            return null;
        }
        String result = null;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = decodePixels(width, height, pixels);
        }
        if (result == null) {
            result = decodeWithImageIo(picturePath);
        }
        return result;
    }

    private static String decodeWithImageIo(String picturePath) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new File(picturePath));
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return decodePixels(width, height, pixels);
        } catch (Throwable e) {
            // no javax.imageio here (a device), or an unreadable file
            return null;
        }
    }

    private static String decodePixels(int width, int height, int[] pixels) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (ReaderException again) {
                return null;
            }
        }
    }
}
