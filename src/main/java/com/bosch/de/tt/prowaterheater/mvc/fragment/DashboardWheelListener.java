package com.bosch.de.tt.prowaterheater.mvc.fragment;

import wheel.OnSetpointScrollListener;

/**
 * This class listens for wheel scrolling and contains relevant callbacks.
 */
public final class DashboardWheelListener implements OnSetpointScrollListener {
   /** The associated instance of {@link DashboardFragment}. */
   public final DashboardFragment dashboard;

   /**
    * Constructs a new instance of {@link DashboardWheelListener}, associated with the given {@link
    * DashboardFragment} object.
    *
    * @param fragment the associated {@link DashboardFragment} object
    */
   public DashboardWheelListener(final DashboardFragment fragment) {
      dashboard = fragment;
   }

   /**
    * Runs when the wheel comes to rest. Dialer updates resume, and the wheel value at
    * errorItemIndex is passed to the listener as the new setpoint.
    */
   @Override
   public void onScrollingStopped() {
      // enable dialer updates
      dashboard.dialerUpdatesPaused = false;

      // pass the selected wheel value to the listener
      final int dialerOut = dashboard.wheelAdapter.getValueItem(dashboard.errorItemIndex);
      dashboard.listener.onSetpointValueChange(dialerOut);
   }

   /**
    * Dialer updates are paused before the listener is notified, so the dialer is not set while the
    * user is scrolling.
    */
   @Override
   public void onScrollingStarted() {
      // stop dialer from being set
      dashboard.dialerUpdatesPaused = true;

      dashboard.listener.onScrollingStarted();
   }
}
