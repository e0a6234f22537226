/*
 * Pairs a sync option label with a boolean status, and the constructor requires both. isSyncStatus
 * reads the flag, and the two setters allow either value to change after construction.
 */
package com.caldelio.zedaxis.model;

public class SyncOption {
    private String syncOption;
    private boolean syncStatus;

    public SyncOption(String syncOption, boolean syncStatus) {
        this.syncOption = syncOption;
        this.syncStatus = syncStatus;
    }

    public String getSyncOption() {
        return syncOption;
    }

    public boolean isSyncStatus() {
        return syncStatus;
    }

    public void setSyncOption(String syncOption) {
        this.syncOption = syncOption;
    }

    public void setSyncStatus(boolean syncStatus) {
        this.syncStatus = syncStatus;
    }
}
