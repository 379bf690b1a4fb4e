package listener;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;
import com.bosch.de.tt.prowaterheater.mvc.errorlist.ErrorListController;
import com.bosch.de.tt.prowaterheater.util.LayoutUtil;

/**
 * Opens the detail pager at the tapped error. Rows 0 and 2 are section headers, row 1 is the
 * active error and rows from 3 on are the history, in the pager's order.
 */
public final class ErrorItemClickListener implements AdapterView.OnItemClickListener {
   public static final int FIRST_HISTORY_ROW = 3;

   public final ErrorListController controller;

   public ErrorItemClickListener(ErrorListController controller) {
      this.controller = controller;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (controller.errors == null || controller.errors.isEmpty()) {
         return;
      }
      int index = -1;
      if (position >= FIRST_HISTORY_ROW) {
         index = position - FIRST_HISTORY_ROW;
      } else if (position == 1 && controller.activeError != null) {
         // The active error has a page only when the history holds its code.
         for (int i = 0; i < controller.errors.size() && index < 0; i++) {
            ErrorDescriptor error = controller.errors.get(i);
            if (controller.activeError.getErrorCode() != null
                  && controller.activeError.getErrorCode().equals(error.getErrorCode())) {
               index = i;
            }
         }
      }
      if (index < 0) {
         return;
      }
      controller.screenMode = 2;
      controller.errorListLayout.setVisibility(View.INVISIBLE);
      controller.errorListLayout.setOnTouchListener(LayoutUtil.getEmptyTouchListener());
      controller.errorDetailLayout.setVisibility(View.VISIBLE);
      controller.errorDetailLayout.setOnTouchListener(null);
      controller.detailPager.setCurrentItem(index);
      controller.setBackLayout();
   }
}
