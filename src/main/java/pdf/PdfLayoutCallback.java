/*
 * Links the layout step of a PrintDocumentAdapter to PdfWriter: a finished layout starts the write
 * of the same adapter into the given file, while a failed layout passes its error to the writer's
 * failure callback and a cancelled one passes null.
 */
package pdf;

import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;

/**
 * Once the print document is laid out, has the writer write it into the file.
 */
public class PdfLayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
   public final PdfWriter writer;
   public final PrintDocumentAdapter adapter;
   public final File file;

   public PdfLayoutCallback(PdfWriter writer, PrintDocumentAdapter adapter, File file) {
      this.writer = writer;
      this.adapter = adapter;
      this.file = file;
   }

   @Override
   public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
      writer.write(adapter, file);
   }

   @Override
   public void onLayoutFailed(CharSequence error) {
      writer.callback.onFailure(error);
   }

   @Override
   public void onLayoutCancelled() {
      writer.callback.onFailure(null);
   }
}
