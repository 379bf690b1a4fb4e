/*
 * A Runnable that pushes controller.model into the fragment for controller.currentPage, then hides
 * the loading view. It finds that fragment through the pager's adapter, cast to
 * CommonViewPagerAdapter, and casts the result to DataMonitoringCommonFragment.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.adapter.CommonViewPagerAdapter;

public final class DataMonitoringRefreshTask implements Runnable {
	public final DataMonitoringController controller;

	public DataMonitoringRefreshTask(DataMonitoringController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		final CommonViewPagerAdapter adapter = (CommonViewPagerAdapter) controller.viewPager.getAdapter();
		final DataMonitoringCommonFragment paggerFragment = (DataMonitoringCommonFragment) adapter
				.getActiveFragment(controller.viewPager, controller.currentPage.getPage());
		// If the page's fragment is not available yet, nothing is refreshed and the loading view
		// stays visible.
		if (paggerFragment != null) {
			paggerFragment.refreshViewLayer(controller.model);
			controller.loadingView.setVisibility(View.GONE);
		}

	}
}
