/*
 * Shows a swipeable appliance configuration screen: onCreate sets the header icon and title,
 * attaches a ConfigurationAdapter built on the support fragment manager to the ViewPager, and
 * binds a CirclePageIndicator to that pager. The page-change listener is registered on the
 * indicator and rewrites the header text for page 0 or 1. Until a page is selected, the header
 * keeps the general configuration title.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.adapter.ConfigurationAdapter;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class ApplianceConfigurationController extends BaseActivity {

  /* Header View Reference */
  public View headerView;
  public BoschTextView headerText;

  /* Controls */
  public ConfigurationAdapter adapter;
  public ViewPager viewPager;
  public CirclePageIndicator pageIndicator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.appliance_configuration_controller);
    headerView = findViewById(R.id.header);

    ((ImageView) headerView.findViewById(R.id.header_icon)).setImageResource(R.drawable.config);
    headerText = headerView.findViewById(R.id.header_text);
    headerText.setText(R.string.navdrawer_item_appliance_configuration);

    viewPager = findViewById(R.id.conf_viewpager);
    pageIndicator = findViewById(R.id.conf_pagerindicator);
    // The adapter is given the fragment manager so it can supply a fragment for each page.
    adapter = new ConfigurationAdapter(this, getSupportFragmentManager());

    // The pager gets its adapter before the indicator is attached, so the indicator can read the
    // page count from it.
    viewPager.setAdapter(adapter);
    pageIndicator.setViewPager(viewPager);
    pageIndicator.setOnPageChangeListener(
        new CirclePageIndicator.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Not needed
          }

          @Override
          public void onPageSelected(int position) {
            // Only positions 0 and 1 have their own titles; any other position leaves the current
            // header text unchanged.
            switch (position) {
              case 0:
                headerText.setText(R.string.appliance_configuration_firstpage);
                break;
              case 1:
                headerText.setText(R.string.appliance_configuration_secondpage);
                break;
            }
          }

          @Override
          public void onPageScrollStateChanged(int state) {
            // Not needed
          }
        });
  }

  /**
   * Fixed screen label handed back to BaseActivity through this override.
   */
  @Override
  public String getActivityNameForFabricEvent() {
    return "Appliance Configuration";
  }

  @Override
  public int getSelfNavDrawerItem() {
    return NAVDRAWER_ITEM_APPLIANCE_CONFIGURATION;
  }

}
