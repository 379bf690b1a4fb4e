/*
 * Supplies the body of a custom dialog whose checkbox state is written to the shared controller's
 * accessibilityChecked flag as it changes. The positive button reads that flag and records
 * acceptance in storage only when it is set. The negative button opens the system accessibility
 * settings instead. Tapping the label text is routed to the checkbox, so both ways of toggling
 * update the same flag.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.fragment.CustomDialogFragment;

public final class AccessibilityDialogView implements CustomDialogFragment.CustomView {
    public final ConnectionController controller;

    public AccessibilityDialogView(ConnectionController this$0) {
        controller = this$0;
    }

    @Override
    public final void addCustomView(LayoutInflater inflater, FrameLayout layout) {
        /* Inflate the dialog content */
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_accessibility_dialog, null);
        /* Add view to frame */
        layout.addView(view);
        /* Clicking the text toggles the checkbox */
        view.findViewById(R.id.checkbox_text).setOnClickListener(new CheckBoxClickListener(view));
        ((CheckBox) view.findViewById(R.id.checkbox_input))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Runs on every toggle, so the flag always mirrors the checkbox;
                        // unchecking after checking sets it back to false.
                        controller.accessibilityChecked = isChecked;
                    }
                });
    }

    @Override
    public final void onNegativeButton() {
        // startActivity throws if no activity handles the settings action; that failure is dropped
        // and nothing opens.
        try {
            final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            controller.startActivity(intent);
        } catch (final Exception e) {
            // ignore exception for accessibility settings
        }
    }

    @Override
    public final void onPositiveButton() {
        if (controller.accessibilityChecked) {
            controller.storageManager.setAccessibilityAccepted();
        }
    }
}
