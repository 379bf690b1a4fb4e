/*
 * Backs a three-page pager with fixed fragment instances created once in the constructor. The
 * pages are, in order, appliance configuration, power configuration and appliance calibration.
 */
package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bosch.de.tt.prowaterheater.mvc.fragment.ApplianceCalibrationFragment;
import com.bosch.de.tt.prowaterheater.mvc.fragment.ApplianceConfigurationFragment;
import com.bosch.de.tt.prowaterheater.mvc.fragment.PowerConfigurationFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ConfigurationAdapter extends FragmentPagerAdapter 
{

    public ArrayList< Fragment > fragments;
    
    public ConfigurationAdapter(Context context, FragmentManager fm)
    {
        super(fm);
        this.fragments = new ArrayList< Fragment >();
        this.fragments.add(new ApplianceConfigurationFragment());
        this.fragments.add(new PowerConfigurationFragment());
        this.fragments.add(new ApplianceCalibrationFragment());
    }

    @Override
    public Fragment getItem(int position) 
    {
        // Returns the same instance each time. FragmentPagerAdapter calls getItem only when it has
        // no fragment yet for that position.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() 
    {
        return this.fragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position)
    {
        // The tab text is whatever each fragment's toString returns.
        return this.fragments.get(position).toString();
    }

}
