/*
 * Shows one step of a paged connection help: the zero-based page index from the arguments selects
 * a text resource and an image by name, both numbered from one. The host activity must implement
 * ConnectionHelpFragmentListener; onAttach stores it, and onCreateView calls it once the label and
 * picture are set.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.ResourceUtil;
import com.bosch.tt.boschcontrols.view.BoschTextView;

/**
 * The fragment which shows the connection help.
 */
public class ConnectionHelpFragment extends Fragment {

    public int page = 0;

    public ConnectionHelpFragmentListener listener;

    public BoschTextView topLabel;
    public ImageView pictureView;
    
    /**
     * Listener which informs the caller of the fragment about the created state of this fragment.
     */
    public interface ConnectionHelpFragmentListener {
        /**
         * A callback which informs the caller about the created state of the fragment.
         * @param pageNumber
         *            the index
         */
        void onFragmentCreated(int pageNumber);
    }

    /**
     * Fails fast with a ClassCastException naming the activity when it does not implement the
     * listener, instead of failing later in onCreateView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ConnectionHelpFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + e + " must implement ConnectionHelpFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_connection_help, container, false);

        // Arguments must be set before the view is created; a missing "page" key reads as 0, and a
        // null bundle throws.
        page = getArguments().getInt("page");

        topLabel = rootView.findViewById(R.id.connection_help_top_label);
        pictureView = rootView.findViewById(R.id.connection_help_picture);

        // Resource names are one-based: page 0 looks up connecting_help_step1 and help1.
        int pageNumber = page + 1;

        String packageName = getActivity().getApplicationContext().getPackageName();
        Resources res = getResources();

        String topLabelResourceName = "connecting_help_step" + pageNumber;
        String imageResourceName = "help" + pageNumber;
        // getIdentifier returns 0 when no resource of that name and type exists, and
        // res.getText(0) then throws Resources.NotFoundException.
        int topLabelResId = res.getIdentifier(topLabelResourceName, "string", packageName);
        int imageResId = res.getIdentifier(imageResourceName, "drawable", packageName);

        topLabel.setText(ResourceUtil.fromHtml(res.getText(topLabelResId).toString(), true));
        pictureView.setImageResource(imageResId);
        listener.onFragmentCreated(page);
        return rootView;
    }
}
