/*
 * Inflates the static imprint layout; it has no arguments or behavior of its own.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;

/**
 * Content of the imprint screen.
 *
 */
public class ImprintFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_info_imprint, container, false);
        return viewGroup;
    }
}
