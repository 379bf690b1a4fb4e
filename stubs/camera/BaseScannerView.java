// Stand-in for the camera base of a barcode-scanner library (not served from a registry).
package camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.FrameLayout;

/**
 * Holds the camera preview with a viewfinder over it; subclasses decode the preview frames.
 */
public abstract class BaseScannerView extends FrameLayout implements Camera.PreviewCallback {

    public CameraWrapper cameraWrapper;

    public CameraPreview preview;

    public CameraHandlerThread cameraHandlerThread;

    /** The viewfinder's framing rectangle in preview coordinates, worked out by the subclass. */
    public Rect framingRectInPreview;

    public final ViewFinderView viewFinderView;

    public BaseScannerView(Context context) {
        super(context);
        viewFinderView = new ViewFinderView(context);
    }

    /**
     * Shows the preview of the opened camera, with this view taking its frames; null when no camera
     * could be opened.
     */
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        this.cameraWrapper = cameraWrapper;
        removeAllViews();
        if (cameraWrapper != null) {
            preview = new CameraPreview(getContext(), cameraWrapper, this);
            addView(preview);
        }
        addView(viewFinderView);
    }

    /**
     * The number of quarter turns the preview is shown rotated by.
     */
    public int getRotationCount() {
        return preview == null ? 0 : preview.getDisplayOrientation() / 90;
    }
}
