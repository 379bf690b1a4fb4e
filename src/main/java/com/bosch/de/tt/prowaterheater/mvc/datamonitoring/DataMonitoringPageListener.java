/*
 * Keeps the controller's current page in step with the ViewPager. On each selection it turns the
 * position into a page constant and stores it in controller.currentPage before calling
 * onPageChanged. DataMonitoringRefreshTask reads that same field to find the fragment to update.
 * The scroll callbacks do nothing.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import androidx.viewpager.widget.ViewPager;

public final class DataMonitoringPageListener implements ViewPager.OnPageChangeListener {
	public final DataMonitoringController controller;

	public DataMonitoringPageListener(DataMonitoringController controller) {
		this.controller = controller;
	}

	@Override
	public final void onPageSelected(int position) {
		controller.currentPage = DataMonitoringController.DataMonitoringPages.toDataMonitoringPages(position);
		DataMonitoringController.onPageChanged(controller);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
