package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is a fragment from getFragmentType, told its page index through the "page" argument.
 * The page count is the size of pageIndices.
 */
public abstract class CommonViewPagerAdapter extends FragmentPagerAdapter
{
    public List< Integer > pageIndices = new ArrayList< Integer >();
    public FragmentManager fragmentManager;

    /**
     * Constructor.
     * 
     * @param fm the fragment manager to attach to
     */
    public CommonViewPagerAdapter(FragmentManager fm)
    {
        super( fm );
        fragmentManager = fm;
    }

    /**
     * Must return a new instance on each call, because getItem sets arguments on it.
     */
    public abstract Fragment getFragmentType();

    @Override
    public int getCount()
    {
        return pageIndices.size();
    }

    @Override
    public long getItemId(int position)
    {
        return pageIndices.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = getFragmentType();

        Bundle args = new Bundle();
        // The argument is the stored page index, not the adapter position.
        args.putInt("page", pageIndices.get(position));         //$NON-NLS-1$
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Get the fragment of the viewpager.
     * 
     * @param viewPager the viewPager containing the fragment.
     * 
     * @param index the index of the fragment we need.
     * 
     * @return the fragment currently present
     */
    public Fragment getActiveFragment(ViewPager viewPager, int index)
    {
        // Same tag format that the androidx FragmentPagerAdapter gives its fragments. Returns null
        // if no fragment with this tag has been added.
        String name = "android:switcher:" + viewPager.getId() + ":" + getItemId(index);       //$NON-NLS-1$//$NON-NLS-2$

        Fragment fragment = fragmentManager.findFragmentByTag(name);

        return fragment;
    }

    /**
     * @return Return the list of data being viewed.
     * 
     */
    public List< Integer > getPagerAdapterData()
    {
        return pageIndices;
    }

    /**
     * Pass data to the adapter associated with the {@link ViewPager}.
     * 
     * @param viewPagerData the data to be set
     */
    public void setData(List< Integer > viewPagerData)
    {
        // The caller's list is kept by reference, not copied.
        pageIndices = viewPagerData;

        notifyDataSetChanged();
    }
}
