package scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import camera.CameraHandlerThread;
import camera.CameraOpenTask;

/** A gateway's QR code seen by the back camera reaches the result handler, once. */
@RunWith(RobolectricTestRunner.class)
public class ScannerViewTest {

  static final String CODE = "101234567" + "Ab12-Cd34-Ef56-Gh78" + "SN123456789012345";

  @Test
  public void qrCodeInThePreviewReachesTheResultHandler() throws Exception {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    info.orientation = 90;
    ShadowCamera.addCameraInfo(0, info);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ScannerView view = new ScannerView(activity);
    activity.setContentView(view);
    List<String> results = new ArrayList<>();
    view.setResultHandler(result -> results.add(result.getText()));

    // As ScannerViewController.onResume opens the camera; then the window gives the preview its surface.
    view.cameraHandlerThread = new CameraHandlerThread(view);
    new Handler(view.cameraHandlerThread.getLooper()).post(new CameraOpenTask(view.cameraHandlerThread, 0));
    shadowOf(view.cameraHandlerThread.getLooper()).idle();
    shadowOf(Looper.getMainLooper()).idle();
    for (SurfaceHolder.Callback callback : shadowOf(view.preview).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(view.preview.getHolder());
    }
    ShadowCamera camera = shadowOf(view.cameraWrapper.camera);
    Camera.Size size = view.cameraWrapper.camera.getParameters().getPreviewSize();
    int width = size.width;
    int height = size.height;

    byte[] blank = new byte[width * height * 3 / 2];
    camera.invokePreviewCallback(blank);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, results.size());

    // The portrait preview is the camera frame turned a quarter clockwise: draw the code there,
    // inside the viewfinder, and turn it back into the camera's Y plane.
    Rect frame = view.framingRectInPreview;
    BitMatrix code = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, frame.width(), frame.height());
    byte[] yuv = new byte[width * height * 3 / 2];
    Arrays.fill(yuv, 0, width * height, (byte) 255);
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int column = height - 1 - y - frame.left;
        int row = x - frame.top;
        if (column >= 0 && row >= 0 && column < code.getWidth() && row < code.getHeight() && code.get(column, row)) {
          yuv[x + y * width] = 0;
        }
      }
    }
    camera.invokePreviewCallback(yuv);
    camera.invokePreviewCallback(yuv);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList(CODE), results);
    view.cameraHandlerThread.quit();
  }
}
