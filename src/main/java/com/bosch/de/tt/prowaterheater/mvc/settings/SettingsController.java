/*
 * Settings screen that shows location, water and gas cost, custom setpoint and configuration rows,
 * and hides device-dependent rows when offline. Click listeners open dialogs that share the
 * dialogShowing flag and customSetpoint. They call back into updateCostLabels and
 * updateLocationLabel after changes, and both methods rebuild the text from systemUnits. As the
 * listener for the terms and privacy use cases, the activity opens TermsController when the
 * fetched document version is not accepted.
 */
package com.bosch.de.tt.prowaterheater.mvc.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dialogs.ConfirmCallback;
import app.dialogs.OptionSelectListener;
import app.dialogs.PickerListener;

import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetPrivacyPolicy;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetTermsOfService;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.configuration.ConfigurationController;
import com.bosch.de.tt.prowaterheater.mvc.terms.TermsController;
import com.bosch.de.tt.prowaterheater.util.ConfigurationUtils;
import com.bosch.de.tt.prowaterheater.util.LocationUtils;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

import com.bosch.tt.privacypolicy.documents.PrivacyPolicyDocument;

import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;

import listeners.GasCostClickListener;
import listeners.LocationClickListener;
import listeners.WaterCostClickListener;

public class SettingsController extends BaseActivity
		implements UseCaseGetPrivacyPolicy.PrivacyPolicyListener, UseCaseGetTermsOfService.TermsOfServiceListener {

	public View setpointLayout;
	public RelativeLayout waterCostLayout;
	public RelativeLayout gasCostLayout;
	public RelativeLayout locationLayout;
	public BoschTextView waterCostValue;
	public BoschTextView gasCostValue;
	public BoschTextView waterCostUnit;
	public BoschTextView gasCostUnit;
	public BoschTextView locationValue;
	public BoschTextView customSetpointValue;
	public View headerView;
	public LinearLayout connectedOptions;

	/**
	 * Numeric string of the chosen setpoint; SetpointClickListener parses it and
	 * SetpointDialogListener overwrites it.
	 */
	public String customSetpoint;
	/**
	 * Set when a settings dialog opens and cleared by the dialog callbacks; while set, setpoint
	 * clicks are ignored.
	 */
	public boolean dialogShowing;

	/**
	 * Cost labels have the form "currency/unit" and are rebuilt by updateCostLabels.
	 */
	public String gasCostLabel;
	public String waterCostLabel;
	public String localeTag;

	@Override
	public void onCreate(Bundle statesInstance) {
		super.onCreate(statesInstance);
		setContentView(R.layout.activity_settings);

		// view elements
		headerView = findViewById(R.id.header);
		waterCostLayout = findViewById(R.id.settings_water_cost_layout);
		gasCostLayout = findViewById(R.id.settings_gas_cost_layout);
		locationLayout = findViewById(R.id.settings_location_layout);
		waterCostValue = findViewById(R.id.settings_water_cost_value);
		gasCostValue = findViewById(R.id.settings_gas_cost_value);
		waterCostUnit = findViewById(R.id.settings_water_cost_unit);
		gasCostUnit = findViewById(R.id.settings_gas_cost_unit);
		locationValue = findViewById(R.id.settings_location_value);
		setpointLayout = findViewById(R.id.settings_setpoint_layout);
		customSetpointValue = findViewById(R.id.settings_customsetpoint_value);
		connectedOptions = findViewById(R.id.options_connected);
		// set header
		((BoschTextView) headerView.findViewById(R.id.header_text)).setText(R.string.navdrawer_item_settings);
		((ImageView) headerView.findViewById(R.id.header_icon)).setImageResource(R.drawable.settings);

		// Example: a default locale of "de_DE" becomes "de-DE"; CountryDialogListener passes it
		// with the country symbol to pick the document language.
		localeTag = Locale.getDefault().toString().replace("_", "-");

		// location text
		updateLocationLabel();

		// Cost labels are filled only when online, because the cost rows are hidden when offline.
		if (!isOffline()) {
			updateCostLabels();
		}

		// types of listeners
		waterCostLayout.setOnClickListener(new WaterCostClickListener(this));

		gasCostLayout.setOnClickListener(new GasCostClickListener(this));

		setpointLayout.setOnClickListener(new SetpointClickListener(this));

		findViewById(R.id.settings_configuration_layout).setOnClickListener(v -> goToIntentWithoutFinish(ConfigurationController.class));

		// Without multi-country support, the location row keeps its layout visibility and gets no
		// click listener.
		if (LocationUtils.supportsMultipleCountryInstallation(this)) {
			locationLayout.setVisibility(View.VISIBLE);
			locationLayout.setOnClickListener(new LocationClickListener(this));
		}

		// The empty-string test comes first, so Integer.valueOf is never called on an empty value.
		customSetpoint = SharedPrefsUtils.getCustomTemperatureSetpoint(getApplicationContext());

		// if custom setpoint is not initialized or invalid then set it to default
		// device setpoint
		if ("".equals(customSetpoint) || !systemUnits.isTemperatureBetweenMinAndMaxRange(Integer.valueOf(customSetpoint)))
		{
			// Example: with a stored "" or an out-of-range value, the default (say 60) is used; if
			// 60 is outside [min, max], the maximum is used instead.
			int defaultSetpoint = (int) systemUnits.getDefaultTemperature();
			customSetpoint = String.valueOf(defaultSetpoint);
			// if the default setpoint is outside valid range, set it to max setpoint instead
			if (!systemUnits.isTemperatureBetweenMinAndMaxRange(defaultSetpoint))
			{
				customSetpoint = String.valueOf((int) systemUnits.getMaxTemperature());
			}
		}
		customSetpointValue.setText(customSetpoint + systemUnits.getTemperatureUnit());

		// The connectedOptions container is only ever made visible here, in the online branch.
		if (isOffline()) {
			setpointLayout.setVisibility(View.GONE);
			waterCostLayout.setVisibility(View.GONE);
			gasCostLayout.setVisibility(View.GONE);
		} else {
			setpointLayout.setVisibility(View.VISIBLE);
			connectedOptions.setVisibility(View.VISIBLE);
			waterCostLayout.setVisibility(View.VISIBLE);
			gasCostLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds both cost labels from systemUnits and writes values and units into the four cost
	 * views. CountryDialogListener calls it again after a country change.
	 */
	public final void updateCostLabels() {
		String countrySymbol = systemUnits.getLocation();
		if (countrySymbol != null && !countrySymbol.isEmpty()) {
			// currency based on country symbol
			Currency currency = Currency.getInstance(new Locale("", systemUnits.getLocation().toUpperCase()));
			Objects.toString(currency);
		}

		// water and gas cost value
		CountrySymbol symbol = CountrySymbol.fromSymbol(systemUnits.getLocation());
		// The water cost currency is used for both the water and the gas labels.
		String currencySymbol = systemUnits.getWaterCost().getCostCurrency();
		String waterPriceUnit = Cost.getWaterPriceUnit(symbol);
		waterCostLabel = currencySymbol + "/" + waterPriceUnit;

		// The gas type is null when offline or when no system info is loaded; the gas price unit
		// is then chosen for a null gas type.
		GasType gasType = (isOffline() || RepositoryProWater.getInst().getSystemInfo() == null) ? null
				: RepositoryProWater.getInst().getSystemInfo().getGasType();
		String gasPriceUnit = Cost.getGasPriceUnit(symbol, gasType);
		gasCostLabel = currencySymbol + "/" + gasPriceUnit;

		// The gas unit is filled only when empty; CountryDialogListener clears it on a country
		// change so that the new country's unit takes effect here.
		if (TextUtils.isEmpty(systemUnits.getGasCost().getUnit())) {
			systemUnits.getGasCost().setUnit(gasPriceUnit);
		}

		// The costs pass through float, so precision beyond float is lost before formatting.
		double waterCost = (float) systemUnits.getWaterCost().getCostValue();
		double gasCost = (float) systemUnits.getGasCost().getCostValue();

		// Until the cost reminder is confirmed, the displayed gas cost is the location default for
		// the gas type, while water shows its stored value.
		if (!systemUnits.isCostReminderConfirmed()) {
			gasCost = Cost.getDefaultGasPriceByLocation(symbol, gasType).doubleValue();
		}

		waterCostValue.setText(ConfigurationUtils.adjustDecimalNumber(waterCost));
		gasCostValue.setText(ConfigurationUtils.adjustDecimalNumber(gasCost));
		waterCostUnit.setText(waterCostLabel);
		gasCostUnit.setText(gasCostLabel);
	}

	/**
	 * A null location leaves the label unchanged; otherwise the country name appears in the
	 * default locale, so "DE" shows as "Germany" in an English locale.
	 */
	public final void updateLocationLabel() {
		if (systemUnits.getLocation() != null) {
			Locale loc = new Locale("", systemUnits.getLocation());
			locationValue.setText(loc.getDisplayCountry());
		}
	}

	@Override
	public boolean isScreenshotDisabled() {
		return true;
	}

	@Override
	public int getSelfNavDrawerItem() {
		return NAVDRAWER_ITEM_SETTINGS;
	}

	@Override
	public String getActivityNameForFabricEvent()
	{
		return "Settings";
	}

	/**
	 * Reached after UseCaseGetPrivacyPolicy succeeds. The document id serves as the version
	 * checked against privacyProvider, and an unaccepted version opens TermsController without its
	 * accept button, marked as coming from settings.
	 */
	@Override
	public void onPrivacyDocumentSuccess(PrivacyPolicyDocument privacyPolicyTerms) {
		String version = privacyPolicyTerms.id;
		boolean agreed = privacyProvider.isAccepted(version);
		if(!agreed)
		{
			Intent termsIntent = new Intent(this, TermsController.class);
			termsIntent.putExtra("bundle_key_show_terms_accept_button", false);
			termsIntent.putExtra("bundle_key_consents_from_settings", true);
			startActivity(termsIntent);
		}
	}
	/**
	 * Same flow for terms of service, with the version checked against activityProvider.
	 */
	@Override
	public void onTosDocumentSuccess(TermsOfServiceDocument termsOfServiceTerms) {
		String version = termsOfServiceTerms.getId();
		boolean agreed = activityProvider.isAccepted(version);
		if(!agreed)
		{
			Intent termsIntent = new Intent(this, TermsController.class);
			termsIntent.putExtra("bundle_key_show_terms_accept_button", false);
			termsIntent.putExtra("bundle_key_consents_from_settings", true);
			startActivity(termsIntent);
		}
	}

	/**
	 * Use-case failures are only logged; the screen shows nothing.
	 */
	@Override
	public void onUseCaseError(ProWaterError error) {
		Log.e("SettingsController", error.getLocalizedMessage());
	}

	/**
	 * Both adapters are non-static inner classes, so their subclasses must bind an outer
	 * SettingsController with a qualified super call.
	 */
	public abstract class SetpointDialogAdapter implements PickerListener, ConfirmCallback {}

	public abstract class CountryDialogAdapter implements OptionSelectListener, ConfirmCallback {}
}
