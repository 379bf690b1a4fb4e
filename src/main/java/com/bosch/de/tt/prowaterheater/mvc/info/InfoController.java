/*
 * Builds the Info menu screen and sends each menu row to its target. onCreate sets the header and
 * looks up a manuals URL in a string resource chosen by the stored location. It then binds the six
 * option rows, hides the manuals row when no URL was found, and finally calls setUpListeners.
 * setUpListeners may open the location dialog and makes this activity the click handler for every
 * row. onClick turns the clicked row id into an intent: most rows open InfoDetailController with a
 * screen constant under INTENT_TAG, while the manuals row opens the URL through ACTION_VIEW.
 */
package com.bosch.de.tt.prowaterheater.mvc.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.util.ProWaterDialogUtils;
import com.bosch.de.tt.prowaterheater.util.ResourceUtil;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import info.LocationDialogListener;

/**
 * {@link BaseActivity} controller for the Info menu screen.
 */
public class InfoController extends BaseActivity implements View.OnClickListener {
   /** Intent key. */
   public static final String INTENT_TAG = "screen";

   /** The Terms Option. */
   public RelativeLayout termsRow;

   /** The Cloud Terms option. */
   public RelativeLayout cloudTermsRow;

   /** The Manuals option. */
   public RelativeLayout manualsRow;

   /** The Contact option. */
   public RelativeLayout contactRow;

   /** The Appliance info option. */
   public RelativeLayout applianceInfoRow;

   /** The Legal info option. */
   public RelativeLayout legalInfoRow;

   /** The URL for the manual's page. */
   public String manualsURL;

   /**
    * Sets up the click listeners for the info options.
    */
   public final void setUpListeners() {
      // A missing or empty stored location opens the automatic location dialog before the rows are
      // made clickable; onCreate uses the same location to pick the manuals URL.
      if (systemUnits.getLocation() == null || systemUnits.getLocation().isEmpty()) {
         ProWaterDialogUtils.showAutomaticLocationDialog(InfoController.this,
               new LocationDialogListener(this), false);
      }
      // All six row fields are used here, so this method must run only after onCreate has bound
      // them; onCreate calls it as its last step.
      termsRow.setOnClickListener(this);
      cloudTermsRow.setOnClickListener(this);
      manualsRow.setOnClickListener(this);
      contactRow.setOnClickListener(this);
      applianceInfoRow.setOnClickListener(this);
      legalInfoRow.setOnClickListener(this);
   }

   @Override
   public void onClick(final View v) {
      // This is the default target; only the manuals case replaces it, with an ACTION_VIEW intent
      // for the external URL.
      Intent intent = new Intent(this, InfoDetailController.class);
      // A view id that matches no case starts InfoDetailController without the extra, and that
      // screen then sets only its header icon.
      switch (v.getId()) {
         case R.id.menu_item_info_appliance_info:
            intent.putExtra(INTENT_TAG, InfoDetailController.APPLIANCE_INFO);
            break;
         case R.id.menu_item_info_appliance_manuals:
            // This case runs only when manualsURL is non-null, because onCreate hides the manuals
            // row otherwise.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(manualsURL));
            break;
         case R.id.info_menu_contact_info_layout:
            intent.putExtra(INTENT_TAG, InfoDetailController.CONTACT);
            break;
         case R.id.info_menu_terms:
            intent.putExtra(INTENT_TAG, InfoDetailController.TERMS);
            break;
         case R.id.info_menu_gdpr_terms:
            intent.putExtra(INTENT_TAG, InfoDetailController.GDPR_TERMS);
            break;
         case R.id.info_menu_legal_info:
            intent.putExtra(INTENT_TAG, InfoDetailController.LEGAL);
            break;
      }
      startActivity(intent);
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_info);

      // Update the header
      final View headerContainer = findViewById(R.id.header);
      final BoschTextView headerText =
         headerContainer.findViewById(R.id.header_text);
      headerText.setText(R.string.navdrawer_item_info);
      final ImageView headerIcon = headerContainer.findViewById(R.id.header_icon);
      headerIcon.setImageResource(R.drawable.errorinfo);

      // Get the manuals URL
      CountrySymbol currentLocation = CountrySymbol.fromSymbol(systemUnits.getLocation());
      // A location that CountrySymbol does not recognise gives null, so no lookup is made;
      // otherwise the lookup receives the prefix and the country's symbol.
      String manualsURLKey = currentLocation == null
         ? null
         : ResourceUtil.getStringResourceByName(getApplicationContext(),
            "manual_url_", currentLocation.getSymbol());

      // An unresolved resource name is returned as the key itself
      manualsURL = manualsURLKey == null || manualsURLKey.startsWith("manual_url_")
         ? null
         : manualsURLKey;

      termsRow = findViewById(R.id.info_menu_terms);
      cloudTermsRow = findViewById(R.id.info_menu_gdpr_terms);
      manualsRow = findViewById(R.id.menu_item_info_appliance_manuals);
      contactRow = findViewById(R.id.info_menu_contact_info_layout);
      applianceInfoRow = findViewById(R.id.menu_item_info_appliance_info);
      legalInfoRow = findViewById(R.id.info_menu_legal_info);

      // Without a resolved URL the row is removed from the layout, so its click case never runs
      // without a URL.
      manualsRow.setVisibility(manualsURL == null ? View.GONE : View.VISIBLE);

      // This call has to come after the rows are bound, because setUpListeners attaches its
      // handlers to them.
      setUpListeners();
   }

   @Override
   public String getActivityNameForFabricEvent() {
      return "Info";
   }

   /**
    * Marks the Info entry as this screen's navigation drawer item.
    */
   @Override
   public int getSelfNavDrawerItem() {
      return NAVDRAWER_ITEM_INFO;
   }
}
