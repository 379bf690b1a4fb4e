package operations;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;

/**
 * Shows the last operations loading view with the given text, or hides it. A null text keeps the
 * text shown before.
 */
public final class LoadingMessageRunnable implements Runnable {
   public final LastOperationsController controller;
   public final String text;
   public final boolean show;

   public LoadingMessageRunnable(LastOperationsController controller, String text, boolean show) {
      this.controller = controller;
      this.text = text;
      this.show = show;
   }

   @Override
   public final void run() {
      if (text != null) {
         controller.loadingText.setText(text);
      }
      controller.loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
   }
}
