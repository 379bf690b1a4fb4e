/*
 * Shows one error's code, description, solution and time. All four come from the fragment
 * arguments and are copied into an ErrorDescriptor before being displayed. A connection button is
 * offered only when the repository's location is Australia or New Zealand; elsewhere its layout is
 * removed. Arguments must be present, because getArguments is read without a null check.
 */
package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;
import com.bosch.de.tt.prowaterheater.mvc.common.AutoResizeTextView;
import com.bosch.de.tt.prowaterheater.util.LocationUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import listeners.ConnectionButtonClickListener;

/**
 * Shows the details of an error.
 */
public class ErrorDescriptionFragment extends Fragment {

    public AutoResizeTextView codeText;
    public BoschTextView descriptionText;
    public BoschTextView timeText;
    public BoschTextView solutionText;
    public RelativeLayout connectionButtonLayout;

    /**
     * Built anew on each onCreateView, so it reflects only the current arguments.
     */
    public ErrorDescriptor errorDescriptor;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_error_description, container, false);
        codeText = viewGroup.findViewById(R.id.error_code_tv);
        solutionText = viewGroup.findViewById(R.id.error_detail_solution);
        descriptionText = viewGroup.findViewById(R.id.error_detail_description);
        timeText = viewGroup.findViewById(R.id.error_detail_time);
        connectionButtonLayout = viewGroup.findViewById(R.id.ly_connection_button);
        final String location = RepositoryProWater.getInst().getSystemUnits().getLocation();
        // The listener receives the location it was shown for; in every other location the button
        // is GONE rather than INVISIBLE, so it takes no layout space.
        if (LocationUtils.isAustralia(location) || LocationUtils.isNewZealand(location)) {
            connectionButtonLayout.setOnClickListener(new ConnectionButtonClickListener(this, location));
        } else {
            connectionButtonLayout.setVisibility(View.GONE);
        }
        errorDescriptor = new ErrorDescriptor();
        final Bundle bundle = getArguments();
        errorDescriptor.setErrorCode(bundle.getString("bundle_key_error_code"));
        errorDescriptor.setErrorSolution(bundle.getString("bundle_key_error_solution"));
        errorDescriptor.setErrorDescription(bundle.getString("bundle_key_error_description"));
        errorDescriptor.setErrorTime(bundle.getString("bundle_key_error_time"));
        codeText.setText(errorDescriptor.getErrorCode());
        descriptionText.setText(errorDescriptor.getErrorDescription());
        solutionText.setText(errorDescriptor.getErrorSolution());
        // A null or empty time removes the time row entirely; any other value is shown as given.
        if ((errorDescriptor.getErrorTime() == null) || errorDescriptor.getErrorTime().isEmpty()) {
            timeText.setVisibility(View.GONE);
        } else {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(errorDescriptor.getErrorTime());
        }
        return viewGroup;
    }
}
