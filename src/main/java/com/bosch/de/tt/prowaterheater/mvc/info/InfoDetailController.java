package com.bosch.de.tt.prowaterheater.mvc.info;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.contact.ContactController;
import com.bosch.de.tt.prowaterheater.mvc.gdpr.GDPRTermsController;
import com.bosch.de.tt.prowaterheater.mvc.terms.TermsController;
import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * {@link BaseActivity} controller for the Info Detail screen. This screen is common for all the Info
 * Menu items, and it is controlled only by using the intent calls.
 */
public class InfoDetailController extends BaseActivity {
   /** Intent key for appliance info. */
   public static final int APPLIANCE_INFO = 0;

   /** Intent key for appliance manuals. */
   public static final int MANUALS = 1;

   /** Intent key for Contact. */
   public static final int CONTACT = 2;

   /** Intent key for terms of use. */
   public static final int TERMS = 3;

   /** Intent key for GDPR terms. */
   public static final int GDPR_TERMS = 4;

   /** Intent key for Legal. */
   public static final int LEGAL = 5;

   /** The header text. */
   public BoschTextView headerText;

   /** The central header icon. */
   public ImageView headerIcon;

   /** The manuals layout. */
   public LinearLayout manualsLayout;

   /** The legal info layout. */
   public RelativeLayout legalLayout;

   @Override
   public void onBackPressed() {
      goToIntent(InfoController.class);
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.info_detail);

      if (getActionBar() != null) {
         getActionBar().setHomeButtonEnabled(true);
         getActionBar().setHomeAsUpIndicator(R.drawable.arrowleft);
      }

      // Initialize UI components

      // Alternative layouts
      manualsLayout = findViewById(R.id.info_manuals);
      legalLayout = findViewById(R.id.info_legal);

      final View headerContainer = findViewById(R.id.header);
      headerIcon = headerContainer.findViewById(R.id.header_icon);
      headerText = headerContainer.findViewById(R.id.header_text);

      // Get extras
      final Bundle extras = getIntent().getExtras();

      // Update UI components

      // Header
      headerIcon.setImageResource(R.drawable.errorinfo);

      // Without INTENT_TAG only the header icon is set up. When the extra is present, extras is
      // non-null.
      if (getIntent().hasExtra(InfoController.INTENT_TAG)) {
         int screenId = extras.getInt(InfoController.INTENT_TAG);

         // CONTACT, APPLIANCE_INFO, TERMS and GDPR_TERMS forward to their own screens. Only
         // MANUALS and LEGAL are shown inside this layout, by making their hidden section visible.
         switch (screenId) {
            case CONTACT:
               goToIntent(ContactController.class);
               break;
            case APPLIANCE_INFO:
               goToIntent(ApplianceInfoController.class);
               break;
            case MANUALS:
               manualsLayout.setVisibility(View.VISIBLE);
               headerText.setText(R.string.menu_item_info_appliance_manuals_text);
               break;
            case LEGAL:
               legalLayout.setVisibility(View.VISIBLE);
               headerText.setText(R.string.info_menu_legal_info_text);

               // Get the HTML info file's content
               WebView infoWebView = legalLayout.findViewById(R.id.information_body);
               // The background is fully transparent (alpha 0), so the layout behind the web view
               // shows through the HTML.
               infoWebView.setBackgroundColor(0x00000000);
               // Loads the HTML file bundled in the app's assets folder under legal/.
               infoWebView.loadUrl("file:///android_asset/legal/legal_info.html");
               break;
            case TERMS:
               Bundle paramsTerms = new Bundle();
               // Asks the terms screen to show its accept button. The GDPR case below sends the
               // same key.
               paramsTerms.putBoolean("bundle_key_show_terms_accept_button", true);
               goToIntent(TermsController.class, paramsTerms);
               break;
            case GDPR_TERMS:
               Bundle paramsCloudTerms = new Bundle();
               paramsCloudTerms.putBoolean("bundle_key_show_terms_accept_button", true);
               goToIntent(GDPRTermsController.class, paramsCloudTerms);
               break;
            // Unknown screen ids leave the screen with only the header icon set.
            default:
         }
      }
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            onBackPressed();
            break;
         default:
            break;
      }
      // Menu events are always reported as handled.
      return true;
   }
}
