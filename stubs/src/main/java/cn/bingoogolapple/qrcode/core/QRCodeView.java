/* Stand-in for BGAQRCode 1.3 (cn.bingoogolapple; not served by the registry): the scanner view. The
 * camera is a device, so there is no preview: the view only keeps whether the camera, the spotting
 * (scanning) and the flashlight are on, and a test hands in what the camera reads
 * (readByCameraForTest). decodeQRCode(path) really decodes the image file (see ZXingView) and
 * reports the text, or null when none was found. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The delegate's brightness and camera-error callbacks are never called here; the library calls
 * them as the preview turns dark or light and when the camera won't open.
 */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        /** The decoded text, or null when no code could be read. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    /** Closing the camera also ends the spotting and turns the flashlight off. */
    public void stopCamera() {
        mCameraOn = false;
        mSpotting = false;
        mFlashlightOn = false;
    }

    public void startSpotAndShowRect() {
        mSpotting = true;
    }

    public void stopSpotAndHiddenRect() {
        mSpotting = false;
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    /** Test hook: whether the flashlight is on. */
    public boolean isFlashlightOnForTest() {
        return mFlashlightOn;
    }

    /**
     * Test hook: the camera sees a code with this text. It is reported only while the camera is on
     * and spotting, and the spotting stops with the read (the owner starts it again to go on).
     */
    public void readByCameraForTest(String text) {
        if (!mCameraOn || !mSpotting) return;
        mSpotting = false;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(text);
        }
    }

    /** Decodes the QR code in the picture file and reports the result to the delegate. */
    public void decodeQRCode(String picturePath) {
        // Decodes and reports before returning; the library decodes in a background task and
        // reports later.
        String result = decodeFile(picturePath);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /** The text of the code in the picture file, or null. */
    protected abstract String decodeFile(String picturePath);

    public void onDestroy() {
        mDelegate = null;
    }
}
