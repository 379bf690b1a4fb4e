package com.bosch.de.tt.prowaterheater.mvc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dialogs.BaseDialog;

/**
 * A dialog fragment that hosts a custom view.
 */
public class CustomDialogFragment extends BaseDialog {

    /**
     * Held in a plain field, not in the arguments. After the fragment is recreated it is null, and
     * every use below checks for that.
     */
    public CustomView customView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The custom view is inflated with the activity's base context, which is the inflater the
        // CustomView contract promises.
        LayoutInflater lInflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (customView != null) {
            customView.addCustomView(lInflater, getLayoutPlaceHolder());
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This dialog is always cancelable. The title from the arguments replaces any existing
        // title only when arguments are present.
        isCancelable = true;
        if (null != getArguments()) {
            title = getArguments().getString("title");
        }
    }

    @Override
    public void onCancelPressed() {
        // Base handling runs first. The custom view is notified afterwards, and only if one is
        // set.
        super.onCancelPressed();
        if (customView != null) {
            customView.onNegativeButton();
        }
    }

    @Override
    public void onConfirmPressed() {
        // Base handling runs first. The custom view is notified afterwards, and only if one is
        // set.
        super.onConfirmPressed();
        if (customView != null) {
            customView.onPositiveButton();
        }
    }

    public static class Builder extends BaseDialog.Builder {
        public CustomView customView;

        public Builder(final String title) {
            super(title);
        }

        /**
         * Both button texts are stored in the builder fields that build() passes on to the
         * fragment.
         */
        public Builder(final String title, final String cancelText, final String confirmText) {
            super(title);
            this.cancelButtonText = cancelText;
            this.confirmButtonText = confirmText;
        }

        public void setCustomView(CustomView customView) {
            this.customView = customView;
        }

        @Override
        public CustomDialogFragment build() {
            final CustomDialogFragment customDialogFragment = new CustomDialogFragment();
            customDialogFragment.setCancelTextView(cancelButtonText);
            customDialogFragment.setConfirmationTextView(confirmButtonText);
            // The custom view is passed by reference, not through the arguments bundle, so only
            // this instance has it.
            customDialogFragment.setCustomView(customView);
            customDialogFragment.setListener(listener);
            // onCreate reads the title from these arguments under the key "title".
            customDialogFragment.setArguments(prepareBaseArguments());
            return customDialogFragment;
        }
    }

    /**
     * Interface for adding custom view to dialog.
     */
    public interface CustomView {

        /**
         * Method which should be implemented for adding custom view to dialog.
         * @param layoutInflater
         *              the layout inflater of the activity's base context.
         * @param view
         *              the placeholder of the dialog where the custom view should be added.
         */
        void addCustomView(LayoutInflater layoutInflater, FrameLayout view);

        /**
         * Method which should be implemented for handling positive button click.
         */
        void onPositiveButton();

        /**
         * Method which should be implemented for handling negative button click.
         */
        void onNegativeButton();
    }
    
    /**
     * Sets the custom view.
     * @param customView
     *              custom view
     */
    public void setCustomView(CustomView customView) {
        this.customView = customView;
    }
}
