/*
 * Handles the download button: it shows the loading overlay and asks the facade for the
 * appliance's backup configuration. A non-null result replaces the model's backup, then on the UI
 * thread the list is rebuilt, which also hides the overlay, item clicks are wired and the backup
 * is saved to shared preferences. A null result only hides the overlay, and an error is logged,
 * hides the overlay and shows a toast.
 */
package com.bosch.de.tt.prowaterheater.mvc.backup;

import android.util.Log;
import android.view.View;

import com.bosch.common.listeners.BackupListener;
import com.bosch.common.models.BackupInfo;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import app.ui.backup.BackupItemClickListener;
import app.ui.backup.ToastRunnable;

public final class DownloadClickListener implements View.OnClickListener {

    public final BackupController controller;

    public DownloadClickListener(final BackupController controller) {
        this.controller = controller;
    }


    @Override
    public final void onClick(final View v) {
        controller.setLoading(true, controller.getString(R.string.backup_loading_text_downloading));
        controller.facade.requestBackupConfiguration(new BackupListener() {
            @Override
            public void onSuccess(final BackupInfo result) {
                if (result != null) {
                    // The model is updated before posting, so refreshBackupList builds the adapter
                    // from the new backup.
                    controller.model.setBackup(result);
                    controller.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            controller.refreshBackupList();
                            // Needed because onCreate wires item clicks only when a saved backup
                            // already existed.
                            controller.listView.setOnItemClickListener(new BackupItemClickListener(controller));
                            if (null != controller.model.getBackup()) {
                                SharedPrefsUtils.storeBackup(controller.getBaseContext(), controller.model.getBackup());
                            }
                        }
                    });
                } else {
                    controller.setLoading(false, null);
                }

            }

            @Override
            public void onError(String error) {
                Log.e(BackupController.TAG, "Backup Request error... : " + error);
                controller.setLoading(false, null);
                controller.runOnUiThread(new ToastRunnable(controller, R.string.backup_download_error_text));
            }
        });
    }
}
