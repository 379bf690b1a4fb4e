/*
 * Forwards a tap to the checkbox_input inside the given group, so tapping the label toggles the
 * checkbox and fires its change listener.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.prowaterheater.R;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final ViewGroup group;
    public CheckBoxClickListener(ViewGroup group) {
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        group.findViewById(R.id.checkbox_input).performClick();
    }
}
