/*
 * Handles OK in the temperature unit dialog: it reads the checked list position, converts it with
 * TemperatureUnit.valueOfInt and sends that unit through the controller's facade. The same
 * position is passed to a TemperatureUnitSetListener, which applies it locally once the send
 * succeeds.
 */
package com.bosch.de.tt.prowaterheater.mvc.configuration;

import android.app.AlertDialog;

import com.bosch.common.models.TemperatureUnit;

public final class TemperatureDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final TemperatureUnitClickListener unitClickListener;

    public TemperatureDialogClickListener(final TemperatureUnitClickListener unitClickListener) {
        this.unitClickListener = unitClickListener;
    }

    @Override
    public final void onClick(final android.content.DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Dismissing first is harmless here, because the dialog's list view still holds the
        // checked position when it is read.
        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        unitClickListener.controller.facade.sendApplianceMeasureUnit(new TemperatureUnitSetListener(this, selectedPosition),
                                                                     TemperatureUnit.valueOfInt(selectedPosition));
    }

}
