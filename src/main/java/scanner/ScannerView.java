/*
 * Decodes barcodes from camera preview frames with ZXing and hands the first result to a
 * registered handler. onPreviewFrame turns the frame when needed, crops it to the viewfinder's
 * framing rectangle through createLuminanceSource, and tries the reader on the plain image and
 * then the inverted one. A miss asks the camera for one more frame. A hit is posted to the main
 * thread, which clears the handler and stops the preview. setFormats rebuilds the reader so its
 * format hint matches getFormats, which falls back to DEFAULT_FORMATS.
 */
package scanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.BinaryBitmap;
import camera.BaseScannerView;
import camera.CameraPreview;
import camera.DisplayUtils;
import com.google.zxing.common.HybridBinarizer;

public final class ScannerView extends BaseScannerView {
    public interface ResultHandler {
        void handleResult(Result result);
    }
    /**
     * Formats used whenever formats is null; the list is static and shared by every instance.
     */
    public static final ArrayList DEFAULT_FORMATS = new ArrayList();

    public List<BarcodeFormat> formats;
    public MultiFormatReader reader;
    public ScannerView.ResultHandler resultHandler;

    static {
        DEFAULT_FORMATS.add(BarcodeFormat.AZTEC);
        DEFAULT_FORMATS.add(BarcodeFormat.CODABAR);
        DEFAULT_FORMATS.add(BarcodeFormat.CODE_39);
        DEFAULT_FORMATS.add(BarcodeFormat.CODE_93);
        DEFAULT_FORMATS.add(BarcodeFormat.CODE_128);
        DEFAULT_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        DEFAULT_FORMATS.add(BarcodeFormat.EAN_8);
        DEFAULT_FORMATS.add(BarcodeFormat.EAN_13);
        DEFAULT_FORMATS.add(BarcodeFormat.ITF);
        DEFAULT_FORMATS.add(BarcodeFormat.MAXICODE);
        DEFAULT_FORMATS.add(BarcodeFormat.PDF_417);
        DEFAULT_FORMATS.add(BarcodeFormat.QR_CODE);
        DEFAULT_FORMATS.add(BarcodeFormat.RSS_14);
        DEFAULT_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        DEFAULT_FORMATS.add(BarcodeFormat.UPC_A);
        DEFAULT_FORMATS.add(BarcodeFormat.UPC_E);
        DEFAULT_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    public ScannerView(Context context) {
        super(context);
        this.reader = new MultiFormatReader();
        EnumMap hints = new EnumMap(DecodeHintType.class);
        // formats is still null here, so a new view starts with the default list.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, this.getFormats());
        this.reader.setHints(hints);
    }

    @Override
    public final void onPreviewFrame(byte[] rawResult, Camera camera) {
        // Without a handler the frame is dropped and this method requests no further frame.
        if (this.resultHandler != null) {
            try {
                Camera.Size e = camera.getParameters().getPreviewSize();
                int width = e.width;
                int height = e.height;
                // When getScreenOrientation returns 1 and the rotation count is 1 or 3, the size
                // handed to the decoder is swapped to match the rotated data below.
                if (DisplayUtils.getScreenOrientation(this.getContext()) == 1) {
                    int rotationCount = this.getRotationCount();
                    if (rotationCount == 1 || rotationCount == 3) {
                        int tmp = width;
                        width = height;
                        height = tmp;
                    }

                    // rotate the preview data by 90 degrees once per rotation step
                    Camera.Size previewSize = camera.getParameters().getPreviewSize();
                    int previewWidth = previewSize.width;
                    int previewHeight = previewSize.height;
                    int rotations = this.getRotationCount();
                    if (rotations == 1 || rotations == 3) {
                        // A count of 3 applies the quarter turn three times; a count of 2 leaves
                        // the data unrotated.
                        for (int step = 0; step < rotations; ++step) {
                            byte[] rotatedData = new byte[rawResult.length];

                            for(int y = 0; y < previewHeight; ++y) {
                                for(int x = 0; x < previewWidth; ++x) {
                                    // Source pixel (x, y) lands in row x, column previewHeight - 1
                                    // - y of an image previewHeight wide, a clockwise quarter
                                    // turn; in a 4 by 2 frame, (0, 0) moves to index 1. Only the
                                    // first width times height bytes are copied, and the rest of
                                    // the new buffer stays zero.
                                    rotatedData[x * previewHeight + previewHeight - y - 1] = rawResult[x + y * previewWidth];
                                }
                            }

                            int tmp = previewWidth;
                            previewWidth = previewHeight;
                            previewHeight = tmp;
                            rawResult = rotatedData;
                        }
                    }
                }

                PlanarYUVLuminanceSource source = this.createLuminanceSource(rawResult, width, height);
                Result result = null;
                if (source != null) {
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

                    try {
                        MultiFormatReader formatReader = this.reader;
                        // The first of the reader's decoders that decodes wins; when none does, the
                        // NotFoundException goes to the catch below, leaving result null.
                        result = formatReader.decodeWithState(bitmap);
                    } catch (ReaderException | NullPointerException | ArrayIndexOutOfBoundsException ignored) {
                        // nothing decoded from this frame
                    } finally {
                        // The reader is reset after every attempt, successful or not, so no
                        // decoder state carries over to the next bitmap.
                        this.reader.reset();
                    }

                    if (result == null) {
                        // second attempt on the wrapped source
                        InvertedLuminanceSource invertedSource = new InvertedLuminanceSource(source);
                        // Inverting every luminance value lets light-on-dark codes decode; only
                        // NotFoundException is caught here, and other runtime failures reach the
                        // outer catch.
                        BinaryBitmap invertedBitmap = new BinaryBitmap(new HybridBinarizer(invertedSource));

                        try {
                            MultiFormatReader formatReader = this.reader;
                            result = formatReader.decodeWithState(invertedBitmap);
                        } catch (NotFoundException ignored) {
                            // nothing decoded from this frame
                        } finally {
                            this.reader.reset();
                        }
                    }
                }

                if (result != null) {
                    Handler h = new Handler(Looper.getMainLooper());
                    Result scanResult = result;

                    h.post((Runnable)(new Runnable() {
                        @Override
                        public final void run() {
                            // The handler is read and cleared on the main thread, so a second
                            // posted result finds it null and delivers nothing, though the preview
                            // is still stopped.
                            ResultHandler tmpResultHandler = resultHandler;
                            resultHandler = null;
                            CameraPreview cameraPreview = ScannerView.this.preview;
                            if (cameraPreview != null) {
                                cameraPreview.stopCameraPreview();
                            }
                            if(tmpResultHandler != null) {
                                tmpResultHandler.handleResult(scanResult);
                            }
                        }
                    }));
                } else {
                    // Frames are requested one at a time, so each miss asks for exactly one more.
                    camera.setOneShotPreviewCallback(this);
                }
            } catch (RuntimeException ex) {
                // A runtime failure is only logged, and this path requests no further frame.
                Log.e("ZXingScannerView", ex.toString(), ex);
            }

        }
    }

    /**
     * Returns null when the viewfinder has no framing rectangle or no size yet, or when the crop
     * does not fit the frame.
     */
    public final PlanarYUVLuminanceSource createLuminanceSource(byte[] rawResult, int width, int height) {
        Rect e;
        synchronized(this) {
            // The scaled rectangle is computed once under the lock and reused for every later
            // frame without rescaling here.
            if (this.framingRectInPreview == null) {
                Rect framingRect = this.viewFinderView.getFramingRect();
                int viewfinderWidth = this.viewFinderView.getWidth();
                int viewfinderHeight = this.viewFinderView.getHeight();
                if (framingRect == null || viewfinderWidth == 0 || viewfinderHeight == 0) {
                    return null;
                }

                Rect rect = new Rect(framingRect);
                if (width < viewfinderWidth) {
                    // Coordinates shrink only on an axis where the frame is smaller than the
                    // viewfinder, in integer arithmetic: left 100 with a 720-wide frame and a
                    // 1080-wide viewfinder becomes 100 * 720 / 1080 = 66.
                    rect.left = rect.left * width / viewfinderWidth;
                    rect.right = rect.right * width / viewfinderWidth;
                }

                if (height < viewfinderHeight) {
                    rect.top = rect.top * height / viewfinderHeight;
                    rect.bottom = rect.bottom * height / viewfinderHeight;
                }

                this.framingRectInPreview = rect;
            }
            e = this.framingRectInPreview;
        }

        PlanarYUVLuminanceSource source;
        try {
            // The constructor throws when the crop falls outside the given width and height, and
            // the catch turns that into null, so the frame is skipped.
            source = new PlanarYUVLuminanceSource(rawResult, width, height, e.left, e.top, e.width(), e.height(), false);
        } catch (Exception ignored) {
            source = null;
        }

        return source;
    }

    /**
     * Replaces the reader rather than updating its hints; passing null restores the default
     * formats.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        this.reader = new MultiFormatReader();
        EnumMap hints = new EnumMap(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, this.getFormats());
        this.reader.setHints(hints);
    }

    public Collection<BarcodeFormat> getFormats() {
        return (Collection<BarcodeFormat>) (this.formats == null ? DEFAULT_FORMATS : this.formats);
    }

    public void setResultHandler(ScannerView.ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
