/*
 * Holds the one backup that the backup screen and its download and upload listeners share.
 */
package com.bosch.de.tt.prowaterheater.mvc.backup;

import com.bosch.common.models.BackupInfo;

public class BackupModel {

    public BackupInfo backup;

    public BackupInfo getBackup() {
        return backup;
    }

    public void setBackup(final BackupInfo backup) {
        this.backup = backup;
    }

}
