/* Stand-in for BGAQRCode 1.3 (cn.bingoogolapple; not served by the registry): the scanner view. The
 * camera is a device, so there is no preview: startCamera/stopCamera, the spotting (scanning) switch
 * and the flashlight only keep their state. A code read by the camera is handed in by a test through
 * deliverCameraScan(text), which reaches the view whose camera is on and spotting, stops spotting
 * (as after a real read) and calls Delegate.onScanQRCodeSuccess(text). decodeQRCode(path) really
 * decodes the image file (see ZXingView) and reports the text, or null when none was found. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        /** The decoded text, or null when no code could be read. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** The view whose camera is on. */
    private static WeakReference<QRCodeView> sCameraView = new WeakReference<>(null);

    protected Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
        sCameraView = new WeakReference<>(this);
    }

    public void stopCamera() {
        mSpotting = false;
        mFlashlightOn = false;
        mCameraOn = false;
        if (sCameraView.get() == this) {
            sCameraView = new WeakReference<>(null);
        }
    }

    /** Starts scanning (opening the camera first if needed). */
    public void startSpotAndShowRect() {
        if (!mCameraOn) {
            startCamera();
        }
        mSpotting = true;
    }

    public void stopSpotAndHiddenRect() {
        mSpotting = false;
    }

    public void openFlashlight() {
        mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    /** Decodes the QR code in the picture file and reports the result to the delegate. */
    public void decodeQRCode(String picturePath) {
        String result = decodeFile(picturePath);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /** The text of the code in the picture file, or null. */
    protected abstract String decodeFile(String picturePath);

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * For tests: the camera "reads" a code showing text. Returns false when no view is scanning
     * (camera off or spotting stopped), in which case nothing is reported.
     */
    public static boolean deliverCameraScan(String text) {
        QRCodeView view = sCameraView.get();
        if (view == null || !view.mCameraOn || !view.mSpotting) {
            return false;
        }
        view.mSpotting = false;
        if (view.mDelegate != null) {
            view.mDelegate.onScanQRCodeSuccess(text);
        }
        return true;
    }
}
