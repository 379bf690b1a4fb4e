/*
 * Activity for the settings_cascading layout, whose header icon is set to the error-info drawable.
 * Both the back key and the home-up button navigate to SettingsController through goToIntent.
 */
package com.bosch.de.tt.prowaterheater.mvc.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class SettingsCascadingController extends BaseActivity {

	public ImageView headerIcon;
	public View header;
	
	@Override
	public void onBackPressed() {
		goToIntent(SettingsController.class);
		
	}
	
	@Override
	public void onCreate(Bundle statesInstance) {
		super.onCreate(statesInstance);
		setContentView(R.layout.settings_cascading);
		// The home button is enabled with an arrow indicator; its taps arrive in
		// onOptionsItemSelected as android.R.id.home.
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setHomeAsUpIndicator(R.drawable.arrowleft);
		
		// set header
		header = findViewById(R.id.header) ;
		headerIcon = header.findViewById(R.id.header_icon);

		BoschTextView headerText = header.findViewById(R.id.header_text);

		headerIcon.setImageResource(R.drawable.errorinfo);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
        case android.R.id.home:
            // Only the home item triggers navigation; the method returns true for every item, so
            // other items are consumed with no action.
            onBackPressed();
    }
    return true;
	}
	
}
