/*
 * Supplies connection help pages to CommonViewPagerAdapter. That class asks for a new
 * ConnectionHelpFragment for each page and gives it the page index as an argument.
 */
package com.bosch.de.tt.prowaterheater.mvc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bosch.de.tt.prowaterheater.mvc.fragment.ConnectionHelpFragment;

public class ConnectionHelpViewPagerAdapter extends CommonViewPagerAdapter
{

    /**
     * Constructor.
     * 
     * @param fm
     */
    public ConnectionHelpViewPagerAdapter(FragmentManager fm)
    {
        super( fm );
    }

    @Override
    public Fragment getFragmentType()
    {
        ConnectionHelpFragment fragment = new ConnectionHelpFragment();

        return fragment;
    }
}
