/*
 * Pages through a list of ErrorDescriptor objects, one ErrorDescriptionFragment per page.
 * FragmentStatePagerAdapter asks getItem for pages as it needs them. Each fragment gets the
 * descriptor's code, brief text, description, solution and time as string arguments under fixed
 * bundle keys. setData swaps in a copy of a new list and tells the pager to re-read it.
 */
package com.bosch.de.tt.prowaterheater.mvc.errorlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;
import com.bosch.de.tt.prowaterheater.mvc.fragment.ErrorDescriptionFragment;

import java.util.ArrayList;
import java.util.List;

public class ErrorPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    public List<ErrorDescriptor> errors = new ArrayList<>();

    public ErrorPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return this.errors.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        // The values travel as fragment arguments rather than as the descriptor object, so the
        // fragment can be rebuilt from its bundle.
        Fragment fragment = new ErrorDescriptionFragment();
        Bundle args = new Bundle();
        args.putString("bundle_key_error_code",
                errors.get(position).getErrorCode());
        args.putString("bundle_key_error_brief",
                errors.get(position).getErrorBriefDescription());
        args.putString("bundle_key_error_description",
                errors.get(position).getErrorDescription());
        args.putString("bundle_key_error_solution",
                errors.get(position).getErrorSolution());
        args.putString("bundle_key_error_time",
                errors.get(position).getErrorTime());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Keeps a copy of the caller's list, so the pager shows that list's contents as they were
     * when setData was called.
     */
    public void setData(List<ErrorDescriptor> errors)
    {
        this.errors = new ArrayList<>(errors);
        // Without this notification the ViewPager would keep the old page count.
        this.notifyDataSetChanged();
    }
}
