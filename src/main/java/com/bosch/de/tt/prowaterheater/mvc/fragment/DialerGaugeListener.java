package com.bosch.de.tt.prowaterheater.mvc.fragment;

import com.bosch.tt.boschcontrols.view.GaugeView;

/**
 * Lets the dashboard's dialer hand its radius to the fragment, which sizes the wheel by it.
 */
public final class DialerGaugeListener implements GaugeView.GaugeViewListener {
    public final DashboardFragment fragment;

    public DialerGaugeListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }
}
