/*
 * Inflates the legal-information layout and makes the links in its body text respond to taps.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * Content of the "legal information" screen.
 *
 */
public class LegalInformationFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_info_legal_information, container, false);

        final BoschTextView text = viewGroup.findViewById(R.id.information_body);
        // LinkMovementMethod routes touches on link spans to those links; without it, links would
        // render but not react.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        return viewGroup;
    }
}
