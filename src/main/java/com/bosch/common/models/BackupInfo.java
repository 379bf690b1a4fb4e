/*
 * Bundles the three parts of a backup (appliance type, tuning settings and installation settings)
 * so that BackupListener can deliver them as one object.
 */
package com.bosch.common.models;

/**
 * Model for the backup/restore information of the appliance
 */

public class BackupInfo {
    private ApplianceConfigType type;
    private ApplianceConfigSettings settings;
    private InstallationSettings installation;

    /**
     * The no-argument form leaves all three parts null, so callers must set them or check for null
     * before use.
     */
    public BackupInfo() {
        this(null, null, null);
    }

    /**
     * Stores the three references as given and checks none of them.
     */
    public BackupInfo(ApplianceConfigType type, ApplianceConfigSettings settings, InstallationSettings installation) {
        this.type = type;
        this.settings = settings;
        this.installation = installation;
    }

    public InstallationSettings getInstallation() {
        return installation;
    }

    public ApplianceConfigSettings getSettings() {
        return settings;
    }

    public ApplianceConfigType getType() {
        return type;
    }

    public void setInstallation(InstallationSettings installation) {
        this.installation = installation;
    }

    public void setSettings(ApplianceConfigSettings settings) {
        this.settings = settings;
    }

    public void setType(ApplianceConfigType type) {
        this.type = type;
    }
}
