/*
 * Inflates the appliance configuration menu and gives each of its four rows (gas type, power,
 * appliance type and model) its own click listener, created afresh on every view creation. The row
 * layouts are public fields filled in onCreateView, so they are null before the view exists.
 * toString returns the localized configuration title used as this fragment's label.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import listener.AppliancePowerClickListener;
import listener.ApplianceModelClickListener;
import listener.ApplianceTypeClickListener;
import listener.GasTypeClickListener;

/**
 * Fragment showing the appliance configuration menu.
 */
public class ApplianceConfigurationFragment extends Fragment {

    public RelativeLayout gasTypeLayout;
    public RelativeLayout appliancePowerLayout;
    public RelativeLayout applianceTypeLayout;
	public RelativeLayout applianceModelLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would make inflate return the container instead of the
        // menu view.
        View configurationMenuLayout = inflater.inflate(R.layout.ly_appliance_configuration, container, false);

        gasTypeLayout = configurationMenuLayout.findViewById(R.id.gas_type);
        appliancePowerLayout = configurationMenuLayout.findViewById(R.id.settings_appliance_power_layout);
        applianceTypeLayout = configurationMenuLayout.findViewById(R.id.settings_settings_menu_appliance_type_layout);
        applianceModelLayout = configurationMenuLayout.findViewById(R.id.settings_appliance_model_layout);

        BoschTextView gasTypeUnit = configurationMenuLayout.findViewById(R.id.settings_gas_type_unit);
        BoschTextView appliancePowerValue = configurationMenuLayout.findViewById(R.id.settings_appliance_power_value);
        BoschTextView appliancePowerUnit = configurationMenuLayout.findViewById(R.id.settings_appliance_power_unit);
        BoschTextView applianceTypeValue = configurationMenuLayout.findViewById(R.id.settings_appliance_type_value);
		BoschTextView applianceModelValue = configurationMenuLayout.findViewById(R.id.settings_appliance_model_value);

        // Each listener is a new instance per inflation, so no listener instance is shared between
        // view recreations.
        gasTypeLayout.setOnClickListener(new GasTypeClickListener());
        appliancePowerLayout.setOnClickListener(new AppliancePowerClickListener());
        applianceTypeLayout.setOnClickListener(new ApplianceTypeClickListener());
		applianceModelLayout.setOnClickListener(new ApplianceModelClickListener());

        return configurationMenuLayout;
    }

    @Override
    public String toString() {
        // Uses getString, so calling this before the fragment is attached to a context throws an
        // IllegalStateException.
        return getString(R.string.navdrawer_item_appliance_configuration);
    }
}
