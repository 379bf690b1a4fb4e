package operations;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.lastoperations.LastOperationsController;

/**
 * Layout changes of the last operations list. The rows size themselves, so a new list size needs
 * no further work.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
   public final LastOperationsController controller;

   public LayoutChangeListener(LastOperationsController controller) {
      this.controller = controller;
   }

   @Override
   public void onLayoutChange(View view, int left, int top, int right, int bottom,
         int oldLeft, int oldTop, int oldRight, int oldBottom) {
   }
}
