package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.prowaterheater.mvc.comfort.ComfortController;

/**
 * A tap on a label of the comfort chart shows or hides its line; the grid position is the
 * line's ChartLine ordinal.
 */
public final class LabelClickListener implements AdapterView.OnItemClickListener {

  public final ComfortController controller;

  public LabelClickListener(ComfortController controller) {
    this.controller = controller;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    controller.updateFilters(position);
  }
}
