/* Stand-in for BGAQRCode 1.3 (cn.bingoogolapple; not served by the registry): the scanner view. The
 * camera is a device, so there is no preview and no code is ever read by the camera: startCamera/
 * stopCamera, the spotting (scanning) switch and the flashlight are no-ops. decodeQRCode(path) really
 * decodes the image file (see ZXingView) and reports the text, or null when none was found. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        /** The decoded text, or null when no code could be read. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void stopSpotAndHiddenRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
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
        mDelegate = null;
    }
}
