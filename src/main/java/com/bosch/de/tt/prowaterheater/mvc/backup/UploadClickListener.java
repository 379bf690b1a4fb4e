/*
 * Handles the upload button: it shows the loading overlay and, when the model holds a backup,
 * sends it through the facade. Success hides the overlay and shows a success toast, while an error
 * is logged, hides the overlay and shows an error toast.
 */
package com.bosch.de.tt.prowaterheater.mvc.backup;

import android.util.Log;
import android.view.View;

import com.bosch.common.listeners.SetListener;
import com.bosch.de.tt.prowaterheater.R;

import app.ui.backup.ToastRunnable;

public final class UploadClickListener implements View.OnClickListener {

    public final BackupController controller;

    public UploadClickListener(final BackupController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
        controller.setLoading(true, controller.getString(R.string.backup_loading_text_uploading));
        // Upload is disabled in onCreate when no backup is saved, and this check also skips the
        // request when the model has none.
        if (controller.model.getBackup() != null) {
            controller.facade.sendBackupConfiguration(new SetListener() {
                @Override
                public void onSuccess() {
                    controller.setLoading(false, null);
                    controller.runOnUiThread(new ToastRunnable(controller, R.string.backup_upload_success_text));
                }

                @Override
                public void onError(String reason) {
                    Log.e(BackupController.TAG, "Error sending backup information : " + reason);
                    controller.setLoading(false, null);
                    controller.runOnUiThread(new ToastRunnable(controller, R.string.backup_upload_error_text));
                }
            }, controller.model.getBackup());
        }
    }

}
