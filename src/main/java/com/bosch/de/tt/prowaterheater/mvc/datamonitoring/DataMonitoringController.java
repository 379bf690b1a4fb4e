/*
 * Activity hosting the data monitoring screen: a ViewPager of gauge fragments with a page
 * indicator under a fixed header. onCreate decides the page count and the fragment type from
 * installer mode and the system's country variant, and hands both to the adapter. makeRequest
 * starts a fixed-rate poll that runs the data monitoring use case with a DataMonitoringCallback
 * bound to this activity. refreshViews and onPageChanged post a DataMonitoringRefreshTask onto the
 * UI thread.
 */
package com.bosch.de.tt.prowaterheater.mvc.datamonitoring;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bosch.common.models.CountryVariant;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetDataMonitoringInformation;
import com.bosch.de.tt.prowaterheater.mvc.NetworkViewController;
import com.bosch.de.tt.prowaterheater.mvc.adapter.DataMonitoringViewPagerAdapter;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import callbacks.DataMonitoringCallback;

public class DataMonitoringController extends NetworkViewController implements DataMonitoringFragmentListener {
   /**
    * End users get this many pages; for installers, onCreate uses the literals 4 and 5, equal to
    * MAX_INSTALLER_FP_DNA_HAPPY_PAGES and MAX_INSTALLER_PAGES.
    */
   public static final int MAX_ENDUSER_PAGES = 2;
   public static final int MAX_INSTALLER_PAGES;
   public static final int MAX_INSTALLER_FP_DNA_HAPPY_PAGES = 4;
   public BoschTextView loadingText;
   public View loadingView;
   public DataMonitoringModel model;
   /**
    * Created lazily on the first poll and reused by every later one.
    */
   public UseCaseGetDataMonitoringInformation dataUseCase;
   /**
    * Set in onCreate to 2, 4 or 5 and used to build the list of page indices.
    */
   public int maxPages;
   /**
    * Wall-clock time of the last use case run; because it starts at 0, the first scheduled run
    * always passes the one-second check.
    */
   public long lastRequestTime;
   public DataMonitoringType monitoringType;
   public ViewPager viewPager;
   public CirclePageIndicator pageIndicator;
   public View headerView;
   public SystemInfo systemInfo;
   public DataMonitoringController.DataMonitoringPages currentPage = DataMonitoringController.DataMonitoringPages.PAGE_1;

   static {
      MAX_INSTALLER_PAGES = 5;
   }

   public DataMonitoringController() {
      // End users keep END_USER; in installer mode onCreate replaces it with one of the two
      // installer types.
      monitoringType = DataMonitoringType.END_USER;
   }

   public static void refreshViews(DataMonitoringController controller) {
      // runOnUiThread runs the task at once when already on the UI thread and posts it otherwise.
      controller.runOnUiThread(new DataMonitoringRefreshTask(controller));
   }

   /**
    * A newly selected page shows the values of the last poll at once.
    */
   public static void onPageChanged(DataMonitoringController controller) {
      refreshViews(controller);
   }

   @Override
   public String getActivityNameForFabricEvent() {
      return "Data Monitoring";
   }

   @Override
   public int getSelfNavDrawerItem() {
      return NAVDRAWER_ITEM_MONITORING;
   }

   @Override
   public boolean isScreenshotDisabled() {
      return true;
   }

   @Override
   public void makeRequest() {
      // Schedules only while the scheduler reports a task count of zero, so repeated calls do not
      // start a second poll; the initial delay of 0 makes the first run immediate.
      if (scheduler.getTaskCount() == 0L) {
         // Polls every 10 seconds, skipping runs that come less than a second after the last one
         scheduler.scheduleAtFixedRate(
            new Runnable() {
               @Override
               public void run() {
                  if (System.currentTimeMillis() - lastRequestTime > 1000L) {
                     lastRequestTime = System.currentTimeMillis();
                     if (dataUseCase == null) {
                        dataUseCase = new UseCaseGetDataMonitoringInformation(facade, new DataMonitoringCallback(DataMonitoringController.this));
                     }

                     dataUseCase.execute();
                  }
               }
            },
            0L,
            10L,
            TimeUnit.SECONDS
         );
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_data_monitoring);
      model = new DataMonitoringModel();
      // Read once per creation; its country variant decides the installer layout below.
      systemInfo = RepositoryProWater.getInst().getSystemInfo();
      loadingView = findViewById(R.id.loading);
      loadingText = loadingView.findViewById(R.id.loading_text);
      headerView = this.findViewById(R.id.monitoring_header);
      viewPager = this.findViewById(R.id.activity_data_monitoring_viewpager);
      pageIndicator = this.findViewById(R.id.activity_data_monitoring_pagerindicator);
      BoschTextView title = headerView.findViewById(R.id.header_text);
      title.setText(R.string.navdrawer_item_datamonitoring);
      ImageView icon = headerView.findViewById(R.id.header_icon);
      icon.setImageResource(R.drawable.data);
      loadingText.setText(this.getString(R.string.data_monitoring_collecting_data));
      // End users get the two end-user pages. For installers, low-NOx variants (USA or Europe)
      // get five pages and the low-NOx type; every other variant gets four pages and INSTALLER_FP.
      if (!isInstallerMode()) {
         maxPages = MAX_ENDUSER_PAGES;
      } else if (systemInfo.getCountryVariant().intValue() != CountryVariant.FP_LN_USA.getUnit()
         && systemInfo.getCountryVariant().intValue() != CountryVariant.FP_LN_EUROPE.getUnit()) {
         maxPages = 4;
         monitoringType = DataMonitoringType.INSTALLER_FP;
      } else {
         maxPages = 5;
         monitoringType = DataMonitoringType.INSTALLER_LOW_NOX;
      }

      // Page indices from 0 to maxPages - 1, for example [0, 1, 2, 3] for the four-page installer
      // layout; the adapter receives them together with monitoringType.
      ArrayList<Integer> result = new ArrayList<>();

      for (int i = 0; i < maxPages; ++i) {
         result.add(i);
      }

      DataMonitoringViewPagerAdapter adapter = new DataMonitoringViewPagerAdapter(this.getSupportFragmentManager());
      adapter.setData(result, monitoringType);
      // Keeps up to two pages on either side of the current one alive, so neighbouring fragments
      // keep their views instead of being recreated on each swipe.
      viewPager.setOffscreenPageLimit(2);
      viewPager.setAdapter(adapter);
      pageIndicator.setViewPager(viewPager);
      // CirclePageIndicator takes over the pager's page-change listener in setViewPager, so the
      // page listener is registered on the indicator instead.
      pageIndicator.setOnPageChangeListener(new DataMonitoringPageListener(this));
   }

   @Override
   public void onFragmentCreated(int pageNumber) {
   }

   /**
    * Zero-based page order: PAGE_1 holds index 0, up to PAGE_5 at index 4.
    */
   public static enum DataMonitoringPages {
      PAGE_1(0),
      PAGE_2(1),
      PAGE_3(2),
      PAGE_4(3),
      PAGE_5(4);

      public int page;

      private DataMonitoringPages(int pageNumber) {
         page = pageNumber;
      }

      /**
       * Maps an index to its constant; 0, negative values and anything above 4 fall to PAGE_1. For
       * example, 3 returns PAGE_4.
       */
      public static DataMonitoringController.DataMonitoringPages toDataMonitoringPages(int pageNumber) {
         DataMonitoringController.DataMonitoringPages pages;
         switch (pageNumber) {
            case 1:
               pages = PAGE_2;
               break;
            case 2:
               pages = PAGE_3;
               break;
            case 3:
               pages = PAGE_4;
               break;
            case 4:
               pages = PAGE_5;
               break;
            default:
               pages = PAGE_1;
         }

         return pages;
      }

      public int getPage() {
         return page;
      }
   }
}
