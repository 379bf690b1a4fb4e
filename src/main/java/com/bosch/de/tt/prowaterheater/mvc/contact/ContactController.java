/*
 * Shows contact details for the user's configured location. On create it sets the content view and
 * header, then fills the contact layout. With no location, it hides the content and opens the
 * automatic location dialog. Otherwise it looks up location-specific strings for phone numbers,
 * e-mail links, a contact form and information texts. It overwrites the layout defaults where a
 * resource exists and hides sections where one does not. The back button and the action bar home
 * button both go to the info screen.
 */
package com.bosch.de.tt.prowaterheater.mvc.contact;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.info.InfoController;
import com.bosch.de.tt.prowaterheater.util.ProWaterDialogUtils;
import com.bosch.de.tt.prowaterheater.util.ResourceUtil;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import listeners.AutomaticLocationListener;

/**
 * Activity displaying the contact.
 */
public class ContactController extends BaseActivity {
   public static final int DEFAULT_INDEX = 0;

   /**
    * Update the content (Address, tlf, email...) of the contact layout.
    */
   public final void updateContactLayout()
   {
      LinearLayout contentLayout = findViewById(R.id.configuration_content_layout);

      // A null or empty location leaves no suffix to choose resources by. The content is therefore
      // hidden and the user is asked for a location through the automatic location dialog.
      if (systemUnits.getLocation() == null || systemUnits.getLocation().isEmpty())
      {
         contentLayout.setVisibility(View.INVISIBLE);

         ProWaterDialogUtils.showAutomaticLocationDialog(this, new AutomaticLocationListener(this), Boolean.FALSE);
      }
      else
      {
         String property = systemUnits.getLocation();
         BoschTextView tlfNumberTextViewDamage = findViewById(R.id.contact_damage_tlf_number);
         LinearLayout tlfLayout = findViewById(R.id.contact_tlf_layout);
         BoschTextView emailHyperLinkTextView = findViewById(R.id.contact_mail_link);
         LinearLayout emailLayout = findViewById(R.id.contact_mail_layout);
         LinearLayout userEmailLayout = findViewById(R.id.contact_user_mail_layout);
         BoschTextView tlfNumberUserInformation = findViewById(R.id.contact_user_information_tlm_number);
         BoschTextView emailUserInformationHyperLinkTextView = findViewById(R.id.contact_mail_second_link);
         BoschTextView contactBoschInformation = findViewById(R.id.contact_bosch_information);
         BoschTextView contactBoschInfo = findViewById(R.id.contact_bosch_info);
         BoschTextView contactBoschForm = findViewById(R.id.contact_bosch_form);

         // Each text is looked up by a base name plus a location suffix, for example
         // "contact_damage_tlf_number" with "_" and the location. A missing resource comes back as
         // the bare base name and leaves the layout's default text in place.
         String stringResourceByName = ResourceUtil.getStringResourceByName(this, "contact_damage_tlf_number", "_"+property);
         if( stringResourceByName != null && !"contact_damage_tlf_number".equals(stringResourceByName) ){ tlfNumberTextViewDamage.setText(stringResourceByName);}

         String userInfoResourceByName = ResourceUtil.getStringResourceByName(this, "contact_user_information_tlm_number", "_"+property);
         if( userInfoResourceByName != null && !"contact_user_information_tlm_number".equals(userInfoResourceByName) ){ tlfNumberUserInformation.setText(userInfoResourceByName);}

         String emailResourceByName = ResourceUtil.getStringResourceByName(this, "contact_email_link", "_"+property);
         // The second address uses the suffix "2_" plus the location, so the user-information link
         // can differ from the main one. It matters only when a main address exists.
         String emailResourceByName2 = ResourceUtil.getStringResourceByName(this, "contact_email_link", "2_"+property);


         // Without a main address, both e-mail rows are hidden, even if a second-address resource
         // exists, because emailResourceByName2 is read only inside this branch.
         if( emailResourceByName != null && !"contact_email_link".equals(emailResourceByName) )
         {
            emailHyperLinkTextView.setText(emailResourceByName);
            // Both links start with the main address. The user-information link is then replaced
            // by the second address when one is found.
            emailUserInformationHyperLinkTextView.setText(emailResourceByName);

            if (emailResourceByName2 != null && !"contact_email_link".equals(emailResourceByName2))
            {
               emailUserInformationHyperLinkTextView.setText(emailResourceByName2);
            }
         }
         else
         {
            // INVISIBLE keeps the rows' space in the layout. The damage-notice check below reads
            // emailLayout's visibility to decide what to remove.
            emailLayout.setVisibility(View.INVISIBLE);
            userEmailLayout.setVisibility(View.INVISIBLE);
         }


         String contactFormResource = ResourceUtil.getStringResourceByName(this, "contact_form_link", "_"+property);
         if( contactFormResource != null && !"contact_form_link".equals(contactFormResource) )
         {
            contactBoschForm.setText(contactFormResource);
         }
         else
         {
            // GONE removes the form link along with its space, unlike the e-mail rows.
            contactBoschForm.setVisibility(View.GONE);
         }

         String boschInformation = ResourceUtil.getStringResourceByName(this, "contact_bosch_information", "_"+property);
         if( boschInformation != null && !"contact_bosch_information".equals(boschInformation) ){ contactBoschInformation.setText(boschInformation);}

         String boschInfo = ResourceUtil.getStringResourceByName(this, "contact_bosch_info", "_"+property);
         if( boschInfo != null && !"contact_bosch_info".equals(boschInfo) ) { contactBoschInfo.setText(boschInfo);}

         // The damage-notice block is dropped when its heading text is empty. If there is no
         // location-specific damage number, the lookup returns the base name. In that case the
         // phone row is removed while an e-mail row is visible, and the whole notice is removed
         // when no e-mail is shown.
         View damageNoticeResource = findViewById(R.id.contact_damage_notice_layout);
         BoschTextView contactDamage = findViewById(R.id.contact_damage);
         if( contactDamage != null && contactDamage.getText().equals(""))
         {
            damageNoticeResource.setVisibility(View.GONE);
         }
         else if(damageNoticeResource != null && "contact_damage_tlf_number".equals(stringResourceByName))
         {
            if( emailLayout.getVisibility() == View.VISIBLE )
            {
               tlfLayout.setVisibility(View.GONE);
            }
            else
            {
               damageNoticeResource.setVisibility(View.GONE);
            }
         }

         // The content becomes visible only after every text and visibility has been set.
         contentLayout.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onBackPressed() {
      // Back always opens the info screen through goToIntent instead of the default finish.
      goToIntent(InfoController.class);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_contact);

      // getActionBar returns null when the theme has no action bar, so the home arrow is set up
      // only when one exists.
      if (getActionBar() != null)
      {
         getActionBar().setHomeButtonEnabled(true);
         getActionBar().setHomeAsUpIndicator(R.drawable.arrowleft);
      }

      View view = findViewById(R.id.header);
      ImageView headerIcon = view.findViewById(R.id.header_icon);
      headerIcon.setImageResource(R.drawable.contact);
      BoschTextView headerText = view.findViewById(R.id.header_text);
      headerText.setText(R.string.info_menu_contact_info_text);

      // Runs after setContentView because updateContactLayout finds every view by id in the
      // inflated layout.
      updateContactLayout();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // The home button reuses the back navigation. Every item is reported as handled by returning
      // true.
      if (item.getItemId() == android.R.id.home)
      {
         onBackPressed();
      }
      return true;
   }
}
