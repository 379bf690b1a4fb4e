// Stand-in for the camera holder of a barcode-scanner library (not served from a registry).
package camera;

import android.hardware.Camera;

/**
 * An opened camera with its id.
 */
public final class CameraWrapper {

    public final Camera camera;

    public final int cameraId;

    public CameraWrapper(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }
}
