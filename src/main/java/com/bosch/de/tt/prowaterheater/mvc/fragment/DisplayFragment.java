/*
 * Shows one auto-resizing text value: the initial text comes from the "text" argument, and setText
 * replaces it later.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.common.AutoResizeTextView;

public class DisplayFragment extends Fragment {

    public AutoResizeTextView textView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_display, container, false);

        textView = viewGroup.findViewById(R.id.fragment_display_textview);

        final Bundle bundle = getArguments();
        // Arguments are required here; a fragment created without a bundle throws
        // NullPointerException.
        final String text = bundle.getString("text");
        textView.setText(text);
        return viewGroup;
    }

    /**
     * Update text component with value
     * @param val String to be displayed
     */
    public void setText(final String val) {
        // Null is ignored, so the previous text stays on screen.
        if (val != null) {
            textView.setText(val);
        }
    }

}
