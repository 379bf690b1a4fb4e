/*
 * Forwards a click on any view to the checkbox_input checkbox inside the given group, so a label
 * can toggle that checkbox.
 */
package com.bosch.de.tt.prowaterheater.mvc.dashboard;

import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.prowaterheater.R;

public final class CheckboxClickListener implements View.OnClickListener
{
    public final ViewGroup group;

    public CheckboxClickListener(ViewGroup group)
    {
        this.group = group;
    }

    @Override
    public final void onClick(View v)
    {
        group.findViewById(R.id.checkbox_input).performClick();
    }
}
