/*
 * Inflates the calibration menu and attaches a new click listener to each of its two rows, main
 * valve and bypass valve, every time the view is created. toString yields the localized
 * calibration title, so anything that labels this fragment by its string form shows that text.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;

import listener.BypassValveClickListener;
import listener.MainValveClickListener;

/**
 * Fragment showing the appliance calibration menu.
 */
public class ApplianceCalibrationFragment extends Fragment {

	/**
	 * Both row fields stay null until onCreateView has run.
	 */
	public RelativeLayout mainValveLayout;
	public RelativeLayout bypassValveLayout;
	
	@Override
	public String toString() {
		return getString(R.string.appliance_calibration);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View settingsMenuLayout = inflater.inflate(R.layout.ly_appliance_calibration, container, false);
		
		mainValveLayout = settingsMenuLayout.findViewById(R.id.settings_main_valve_layout);
		bypassValveLayout = settingsMenuLayout.findViewById(R.id.setting_bypass_valve);
		
		mainValveLayout.setOnClickListener(new MainValveClickListener());
		bypassValveLayout.setOnClickListener(new BypassValveClickListener());

        return settingsMenuLayout;
    }
}
