// Stand-in for the camera thread of a barcode-scanner library (not served from a registry).
package camera;

import android.os.HandlerThread;

/**
 * The thread the camera is opened on; it starts itself, so its looper can be used at once.
 */
public final class CameraHandlerThread extends HandlerThread {

    public final BaseScannerView scannerView;

    public CameraHandlerThread(BaseScannerView scannerView) {
        super("CameraHandlerThread");
        this.scannerView = scannerView;
        start();
    }
}
