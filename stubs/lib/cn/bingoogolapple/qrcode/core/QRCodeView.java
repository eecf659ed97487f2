package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for BGA's scanning view (not served here). The camera is a device: whatever decodes its
 * frames hands the text to {@link #onDecoded}, which passes it to the delegate while the view is
 * spotting.
 */
public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera preview; without the camera permission it fails and tells the delegate. */
    public void startCamera() {
        // Only checks the permission and opens no camera, unlike BGA's view, which starts a real
        // preview.
        cameraOpen = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!cameraOpen && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    /** Starts spotting codes after the delay, opening the camera first when needed. */
    public void startSpotDelay(int delayMillis) {
        startCamera();
        handler.postDelayed(() -> spotting = cameraOpen, delayMillis);
    }

    /** Stops spotting and closes the camera. */
    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Where the camera's decoder hands a decoded text; it reaches the delegate only while spotting. */
    public void onDecoded(String result) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
