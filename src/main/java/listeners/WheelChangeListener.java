package listeners;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.bosch.de.tt.prowaterheater.mvc.fragment.DashboardFragment;

/**
 * Keeps the dashboard's selected wheel index, which the scroll listener turns into the setpoint
 * when the wheel comes to rest.
 */
public final class WheelChangeListener implements OnWheelChangedListener {
   public final DashboardFragment fragment;

   public WheelChangeListener(DashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(AbstractWheel wheel, int oldIndex, int newIndex) {
      fragment.errorItemIndex = newIndex;
   }
}
