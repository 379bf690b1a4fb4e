package com.bosch.common.listeners;

import com.bosch.common.models.BackupInfo;

/**
 * Listener to deal with backup response messages
 */
public interface BackupListener extends BaseListener
{
    /**
     * Receives the backup information; failures arrive through onError instead.
     */
    void onSuccess(BackupInfo backupInfo);
}
