/*
 * Opens the target file for writing, creating or emptying it, asks the adapter to write all pages
 * into that descriptor, and reports the outcome: success with the file, or failure with an error
 * text that is null on cancel. The adapter's layout must be done first, which PdfLayoutCallback
 * ensures by calling write only from onLayoutFinished.
 */
package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Writes every page of a laid-out print document into a PDF file and reports the result.
 */
public class PdfWriter {

   /** Told whether the file was written; both methods may be left out. */
   public interface PdfWriterCallback {
      default void onSuccess(File file) {
      }

      default void onFailure(CharSequence error) {
      }
   }

   public final PrintAttributes printAttributes;
   public final PdfWriterCallback callback;

   public PdfWriter(PrintAttributes printAttributes, PdfWriterCallback callback) {
      this.printAttributes = printAttributes;
      this.callback = callback;
   }

   public void write(PrintDocumentAdapter adapter, File file) {
      final ParcelFileDescriptor descriptor;
      try {
         // The adapter writes into a descriptor, not a path, so the file is opened first; if
         // opening fails, the adapter is never asked to write.
         descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
               | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
      } catch (IOException e) {
         callback.onFailure(e.getMessage());
         return;
      }
      adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
            new PrintDocumentAdapter.WriteResultCallback() {
               @Override
               public void onWriteFinished(PageRange[] pages) {
                  // Each outcome closes the descriptor before telling the callback, so the file
                  // has been released when onSuccess receives it.
                  close(descriptor);
                  callback.onSuccess(file);
               }

               @Override
               public void onWriteFailed(CharSequence error) {
                  close(descriptor);
                  callback.onFailure(error);
               }

               @Override
               public void onWriteCancelled() {
                  close(descriptor);
                  callback.onFailure(null);
               }
            });
   }

   /**
    * A failure to close is only logged, and the outcome is still reported.
    */
   public static void close(ParcelFileDescriptor descriptor) {
      try {
         descriptor.close();
      } catch (IOException e) {
         Log.e(PdfWriter.class.getSimpleName(), "close: " + e.getMessage());
      }
   }
}
