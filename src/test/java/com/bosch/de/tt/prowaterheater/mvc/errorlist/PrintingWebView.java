/*
 * Shadows WebView for Robolectric tests so that HTML loaded into a WebView can be printed to a
 * file. loadDataWithBaseURL records the WebView in the static loaded field.
 * createPrintDocumentAdapter returns an adapter whose layout finishes at once and whose write
 * copies the last loaded HTML, as UTF-8 bytes, to the destination. Tests have to reset loaded
 * themselves between runs.
 */
package com.bosch.de.tt.prowaterheater.mvc.errorlist;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric's WebView renders nothing and has no print adapter. This one remembers the last
 * WebView that was given HTML, and its print adapter "prints" that HTML as it is, so the app's
 * own print path (client, layout callback, writer) can run to the file.
 */
@Implements(WebView.class)
public class PrintingWebView extends ShadowWebView {

    /**
     * Written on each load and read by tests; it holds only the latest WebView, so when several
     * WebViews load HTML the earlier ones are lost.
     */
    static WebView loaded;

    /**
     * Robolectric injects the real WebView this shadow belongs to, which is the one stored into
     * loaded.
     */
    @RealObject
    WebView webView;

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The super call runs first so that getLastLoadDataWithBaseURL already returns this data
        // when a print adapter is made.
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        loaded = webView;
    }

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        // The HTML is taken when the adapter is created, not when it writes, so HTML loaded later
        // is not printed by this adapter.
        final byte[] page = getLastLoadDataWithBaseURL().data.getBytes(StandardCharsets.UTF_8);
        return new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                    CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                // Reports the layout as changed, with no page count set in the document info.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                    CancellationSignal cancellationSignal, WriteResultCallback callback) {
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    // Writes all of the HTML regardless of the page ranges asked for.
                    out.write(page);
                } catch (IOException e) {
                    // After a failure the method returns, so the callback never gets both a
                    // failure and a finish.
                    callback.onWriteFailed(e.getMessage());
                    return;
                }
                // Reports the requested ranges back as written, since every byte went out in one
                // write.
                callback.onWriteFinished(pages);
            }
        };
    }
}
