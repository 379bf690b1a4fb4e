/*
 * Builds a settings screen of six power-adjustment rows, each with its own click listener from the
 * listeners package. The listeners are constructed without arguments, so none of them receives
 * this fragment or its views. toString supplies the localized screen title for code that labels
 * the fragment that way.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;

import listeners.AirAdjustClickListener;
import listeners.AirAdjustL1ClickListener;
import listeners.GasAdjustClickListener;
import listeners.InputPowerClickListener;
import listeners.InputPowerH2ClickListener;
import listeners.MinimumPowerClickListener;

public class PowerConfigurationFragment extends Fragment {

    public RelativeLayout minimumPowerLayout;
    public RelativeLayout inputPowerLayout;
    public RelativeLayout gasAdjustLayout;
    public RelativeLayout airAdjustLayout;
    public RelativeLayout inputPowerH2Layout;
    public RelativeLayout airAdjustL1Layout;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.ly_power_configuration, container, false);

        minimumPowerLayout = view.findViewById(R.id.minimum_power_layout);
        inputPowerLayout = view.findViewById(R.id.settings_input_power_layout);
        airAdjustLayout = view.findViewById(R.id.settings_air_adjust_layout);
        gasAdjustLayout = view.findViewById(R.id.settings_gas_adjust_layout);
        inputPowerH2Layout = view.findViewById(R.id.settings_input_power_h2_layout);
        airAdjustL1Layout = view.findViewById(R.id.settings_air_adjust_l1_layout);

        minimumPowerLayout.setOnClickListener(new MinimumPowerClickListener());
        inputPowerLayout.setOnClickListener(new InputPowerClickListener());
        airAdjustLayout.setOnClickListener(new AirAdjustClickListener());
        gasAdjustLayout.setOnClickListener(new GasAdjustClickListener());

        // The H2 and L1 rows are wired the same way as the four rows above.
        inputPowerH2Layout.setOnClickListener(new InputPowerH2ClickListener());
        airAdjustL1Layout.setOnClickListener(new AirAdjustL1ClickListener());

        return view;
    }

    @Override
    public String toString() {
        // Needs the fragment to be attached, since getString reads resources through its context;
        // when detached, it throws IllegalStateException.
        return getString(R.string.power_configuration);
    }

}
