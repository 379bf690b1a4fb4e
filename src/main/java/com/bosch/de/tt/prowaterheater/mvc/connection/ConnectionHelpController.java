/*
 * Activity that shows swipeable connection-help pages for one appliance type. onCreate reads the
 * type from the launch extras and binds the header, pager and circle indicator. It then picks the
 * list of help resource indexes for that type and hands it to the pager adapter, which is attached
 * to the pager and the indicator before its data is set. The up arrow in the action bar acts as
 * the back button.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.connection.EmptyPageChangeListener;

import com.bosch.de.tt.prowaterheater.Configuration;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.adapter.CommonViewPagerAdapter;
import com.bosch.de.tt.prowaterheater.mvc.adapter.ConnectionHelpViewPagerAdapter;
import com.bosch.de.tt.prowaterheater.mvc.fragment.ConnectionHelpFragment;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.viewpagerindicator.CirclePageIndicator;

import com.bosch.de.tt.prowaterheater.mvc.DialogHost;

import java.util.Arrays;
import java.util.List;

public class ConnectionHelpController extends DialogHost implements ConnectionHelpFragment.ConnectionHelpFragmentListener {

    public ImageView headerIcon;

    public BoschTextView headerText;

    public CirclePageIndicator pageIndicator;

    public ViewPager viewPager;

    public ConnectionHelpType helpType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connection_helper);

        final Bundle extras = getIntent().getExtras();
        // valueOf requires the extra to spell a ConnectionHelpType constant exactly, for example
        // "APPLIANCE_NO_HMI_BLE"; any other string throws IllegalArgumentException.
        if (extras != null && extras.containsKey("bundle_key_appliance_type")) {
            helpType = ConnectionHelpType.valueOf(extras.getString("bundle_key_appliance_type"));
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.arrowleft);

        final View header = findViewById(R.id.connection_helper_header);
        headerIcon = header.findViewById(R.id.header_icon);
        headerText = header.findViewById(R.id.header_text);
        viewPager = findViewById(R.id.activity_connection_help_viewpager);
        pageIndicator = findViewById(R.id.activity_connection_help_pagerindicator);

        headerText.setText(R.string.navdrawer_item_connection_help);
        headerIcon.setImageResource(R.drawable.login);

        final List<Integer> helpResources;

        // Only the Wi-Fi HMI type and the BLE type without HMI get their own page sets.
        // APPLIANCE_WITH_HMI_BLE and every other type, including APPLIANCE_NO_HMI_WIFI, fall
        // through to the BLE HMI pages.
        switch (helpType) {
            case APPLIANCE_WITH_HMI_WIFI :
                helpResources = Arrays.asList(Configuration.HELP_RESOURCES_INDEXES_WIFI_HMI);
                break;
            case APPLIANCE_NO_HMI_BLE :
                helpResources = Arrays.asList(Configuration.HELP_RESOURCES_INDEXES_BLE_NO_HMI);
                break;
            case APPLIANCE_WITH_HMI_BLE :
            default :
                helpResources = Arrays.asList(Configuration.HELP_RESOURCES_INDEXES_BLE_HMI);
        }
        final CommonViewPagerAdapter viewPagerAdapter = new ConnectionHelpViewPagerAdapter(getSupportFragmentManager());

        // Keeps up to two pages on each side of the current one alive, so nearby help fragments
        // are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new EmptyPageChangeListener());

        viewPagerAdapter.setData(helpResources);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; the item is still passed to the superclass afterwards,
        // and that result is returned.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentCreated(int index) {
        // nothing to do here
    }
}
