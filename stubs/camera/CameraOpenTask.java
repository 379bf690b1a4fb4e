// Stand-in for the camera opening of a barcode-scanner library (not served from a registry).
package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Opens the camera (on the thread it runs on), then sets up the scanner view's preview on the main
 * thread; an id below 0 or a camera that fails to open gives a view without a preview.
 */
public final class CameraOpenTask implements Runnable {

    public final CameraHandlerThread thread;

    public final int cameraId;

    public CameraOpenTask(CameraHandlerThread thread, int cameraId) {
        this.thread = thread;
        this.cameraId = cameraId;
    }

    @Override
    public void run() {
        Camera camera = null;
        try {
            camera = cameraId < 0 ? null : Camera.open(cameraId);
        } catch (RuntimeException exception) {
            Log.e("CameraOpenTask", "camera " + cameraId + " not available", exception);
        }
        final CameraWrapper wrapper = camera == null ? null : new CameraWrapper(camera, cameraId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                thread.scannerView.setupCameraPreview(wrapper);
            }
        });
    }
}
