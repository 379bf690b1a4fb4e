/*
 * Shows a full-screen barcode scanner and returns the decoded text to the calling activity.
 * onCreate installs a ScannerView as the whole content. onResume registers this activity as the
 * result handler and posts a CameraOpenTask to the view's camera handler thread. onPause stops the
 * preview, releases the camera and quits that thread, so each resume opens the camera from
 * scratch. handleResult packs the text into a result intent under EXTRA_SCAN_RESULT and finishes.
 */
package com.bosch.de.tt.prowaterheater.mvc.scanner;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;

import com.google.zxing.Result;

import camera.BaseScannerView;
import camera.CameraHandlerThread;
import camera.CameraOpenTask;
import camera.CameraPreview;

import scanner.ScannerView;

public class ScannerViewController extends BaseActivity implements ScannerView.ResultHandler {
    public static final String EXTRA_SCAN_RESULT = "extra_scan_result";
    public ScannerView scannerView;

    @Override
    public void handleResult(Result result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // The zxing Result text is stored under EXTRA_SCAN_RESULT, the key the caller must read
        // from the returned intent's extras.
        bundle.putString(EXTRA_SCAN_RESULT, result.getText());
        resultIntent.putExtras(bundle);
        // The result is set before finish() so the caller receives RESULT_OK together with the
        // scanned text.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller gets Android's default RESULT_CANCELED and
        // no extras.
        finish();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new ScannerView(this);
        setContentView(scannerView);
        getActionBar().hide();
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseScannerView view = scannerView;
        // Teardown order matters: the preview is stopped and its references cleared before the
        // camera is released, so the preview never touches a released camera.
        if (view.cameraWrapper != null) {
            view.preview.stopCameraPreview();
            CameraPreview preview = view.preview;
            preview.cameraWrapper = null;
            preview.previewCallback = null;
            view.cameraWrapper.camera.release();
            view.cameraWrapper = null;
        }
        HandlerThread handlerThread = view.cameraHandlerThread;
        if (handlerThread != null) {
            // Quitting the looper ends the thread; nulling the field makes onResume create a fresh
            // CameraHandlerThread.
            handlerThread.quit();
            view.cameraHandlerThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        ScannerView view = scannerView;
        // pick the first back-facing camera, otherwise the last one found
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = -1;
        // Example: cameras [front, back] give cameraId 1, since the loop breaks there; [front]
        // alone gives 0; no cameras leave cameraId at -1, which is still posted.
        for (int index = 0; index < numberOfCameras; index++) {
            cameraId = index;
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        // An existing thread is reused, for example when onResume runs again without a prior
        // onPause teardown.
        if (view.cameraHandlerThread == null) {
            view.cameraHandlerThread = new CameraHandlerThread(view);
        }
        CameraHandlerThread handlerThread = view.cameraHandlerThread;
        // The camera is opened on the handler thread's looper rather than on the UI thread.
        new Handler(handlerThread.getLooper()).post(new CameraOpenTask(handlerThread, cameraId));
    }

    @Override
    public boolean isScreenshotDisabled() {
        return true;
    }
}
