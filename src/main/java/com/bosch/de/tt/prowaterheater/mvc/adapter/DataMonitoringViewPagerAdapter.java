package com.bosch.de.tt.prowaterheater.mvc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringFragmentFactory;
import com.bosch.de.tt.prowaterheater.mvc.datamonitoring.DataMonitoringType;

import java.util.List;

/**
 * The Class DataMonitoringViewPagerAdapter.
 */
public class DataMonitoringViewPagerAdapter extends CommonViewPagerAdapter
{

    public DataMonitoringType monitoringType;

    /**
     * Constructor.
     *
     * @param fm
     */
    public DataMonitoringViewPagerAdapter(FragmentManager fm)
    {
        super( fm );
    }

    @Override
    public Fragment getFragmentType()
    {
        // Uses the current monitoringType. It stays null until the two-argument setData has been
        // called.
        return DataMonitoringFragmentFactory.create( monitoringType );
    }

    /**
     * Pass data to the adapter associated with the {@link ViewPager}.
     *
     * @param viewPagerData the data to be set
     * @param dataType the parameter type
     */
    public void setData(List< Integer > viewPagerData, DataMonitoringType dataType)
    {
        // The type is set before super.setData notifies, so pages built then already get it.
        monitoringType = dataType;
        super.setData( viewPagerData );
    }
}
