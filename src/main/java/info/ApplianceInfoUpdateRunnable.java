package info;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.adapter.ApplianceInfoAdapter;
import com.bosch.de.tt.prowaterheater.mvc.info.ApplianceInfoController;

import java.util.Map;

/**
 * Shows the appliance information that was read, one row per entry, in place of the loading view.
 * Runs on the UI thread.
 */
public final class ApplianceInfoUpdateRunnable implements Runnable {

  public final ApplianceInfoController controller;
  public final Map info;

  public ApplianceInfoUpdateRunnable(ApplianceInfoController controller, Map info) {
    this.controller = controller;
    this.info = info;
  }

  @Override
  public void run() {
    controller.infoList.setAdapter(new ApplianceInfoAdapter(controller, info));
    controller.loadingLayout.setVisibility(View.GONE);
    controller.applianceInfoLayout.setVisibility(View.VISIBLE);
  }
}
