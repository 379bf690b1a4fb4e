package com.bosch.de.tt.prowaterheater.mvc.info;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetApplianceInformation;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.NetworkViewController;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import info.ApplianceInfoUpdateRunnable;

import java.util.Map;

/**
 * Screen that shows appliance information requested from the cloud. A successful response is
 * rendered by ApplianceInfoUpdateRunnable on the UI thread.
 */
public class ApplianceInfoController extends NetworkViewController {
   /** Initial value of the last update time. */
   public static final int DEFAULT_STATE = 0x00;

   /** The time that the last request was made in ms. */
   public long lastUpdateTime;

   /** The app version text. */
   public BoschTextView versionText;

   /** The header text. */
   public BoschTextView headerText;

   /** The central header icon. */
   public ImageView headerIcon;

   /** The loading text. */
   public BoschTextView loadingText;

   /** The appliance info layout. */
   public RelativeLayout applianceInfoLayout;

   /** The info list view. */
   public ListView infoList;

   /** The loading layout. */
   public View loadingLayout;

   @Override
   public boolean canMakeRequestOnResume() {
      // Requests only while online and before any successful response. lastUpdateTime stays at
      // DEFAULT_STATE (0) until onInformationReady sets it, so after a failed request this still
      // returns true.
      return !BaseActivity.isOffline() && lastUpdateTime == DEFAULT_STATE;
   }

   @Override
   public void makeRequest() {
      // The loading layout is shown before the request is sent. Only the error path below hides it
      // in this class.
      loadingLayout.setVisibility(View.VISIBLE);

      // Request appliance info from cloud
      UseCaseGetApplianceInformation infoCloudRequest =
         new UseCaseGetApplianceInformation(facade,
            new UseCaseGetApplianceInformation.ApplianceInformationListener() {
            @Override public void onInformationReady(final Map info) {
               // Set last update time
               lastUpdateTime = System.currentTimeMillis();

               // The timestamp is set before the view update is posted. A resume that happens
               // before the update runs therefore does not request again.
               runOnUiThread(new ApplianceInfoUpdateRunnable(ApplianceInfoController.this, info));
            }

            @Override public void onUseCaseError(final ProWaterError error) {
               Log.e(ApplianceInfoController.class.getName(), error.getMessage());

               runOnUiThread(new Runnable() {
                  @Override public void run() {
                     // On failure the loading layout is hidden and lastUpdateTime is left
                     // unchanged.
                     loadingLayout.setVisibility(View.GONE);
                  }
               });
            }
         });
      infoCloudRequest.execute();
   }

   @Override
   public void onBackPressed() {
      // Back always returns to the Info menu screen.
      goToIntent(InfoController.class);
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.layout_info_appliance);

      // getActionBar() can return null when the activity has no action bar, so the home button
      // setup is skipped in that case.
      if (getActionBar() != null) {
         getActionBar().setHomeButtonEnabled(true);
         getActionBar().setHomeAsUpIndicator(R.drawable.arrowleft);
      }

      // Initialize UI components

      // Initialize the header part
      View headerContainer = findViewById(R.id.header);
      headerIcon = headerContainer.findViewById(R.id.header_icon);
      headerText = headerContainer.findViewById(R.id.header_text);

      // Initialize the loading part
      loadingLayout = findViewById(R.id.activity_loading_layout);
      loadingText = findViewById(R.id.loading_text);

      // Initialize the info list layout
      versionText = findViewById(R.id.info_version);
      infoList = findViewById(R.id.info_list);

      applianceInfoLayout = findViewById(R.id.appliance_info_layout);

      // Update UI components

      // Header components
      headerIcon.setImageResource(R.drawable.errorinfo);
      headerText.setText(R.string.info_menu_appliance_info_text);

      // Loading text and image
      loadingText.setText(getString(R.string.appliance_info_loading_text));

      // App version
      versionText.setText(ConfigurationUtils.buildVersionHeader(""));
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         onBackPressed();
      }

      // Every item is reported as handled, including items other than the home button.
      return true;
   }
}
