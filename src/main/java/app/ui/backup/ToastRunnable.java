/*
 * Shows a toast with a string resource in the backup controller's base context, wrapped as a
 * Runnable.
 */
package app.ui.backup;

import android.widget.Toast;

import com.bosch.de.tt.prowaterheater.mvc.backup.BackupController;

public final class ToastRunnable implements Runnable {
    public final BackupController controller;
    public final int duration;
    public final int messageResId;

    public ToastRunnable(BackupController controller, int messageResId) {
        this.controller = controller;
        this.messageResId = messageResId;
        // 1 is the value of Toast.LENGTH_LONG.
        this.duration = 1;
    }

    @Override
    public final void run() {
        Toast.makeText(this.controller.getBaseContext(), this.messageResId, this.duration).show();
    }
}
