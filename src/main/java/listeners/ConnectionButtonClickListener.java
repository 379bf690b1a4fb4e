package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.fragment.ErrorDescriptionFragment;
import com.bosch.de.tt.prowaterheater.util.ResourceUtil;

/**
 * Error detail row shown in Australia and New Zealand: opens the phone dialer with the service
 * number of the location, as the contact screen shows it.
 */
public final class ConnectionButtonClickListener implements View.OnClickListener {
   public static final String PHONE_NUMBER_NAME = "contact_damage_tlf_number";

   public final ErrorDescriptionFragment fragment;
   public final String location;

   public ConnectionButtonClickListener(ErrorDescriptionFragment fragment, String location) {
      this.fragment = fragment;
      this.location = location;
   }

   @Override
   public final void onClick(View view) {
      // The lookup gives back the base name when the location has no number.
      String number = ResourceUtil.getStringResourceByName(view.getContext(), PHONE_NUMBER_NAME, "_" + location);
      if (!PHONE_NUMBER_NAME.equals(number)) {
         fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
      }
   }
}
