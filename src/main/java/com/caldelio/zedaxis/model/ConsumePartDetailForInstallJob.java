package com.caldelio.zedaxis.model;

/**
 * A part that can be fitted for an install-panel accessory. partCode is the SAP part code and
 * isSerialized the part master's flag as text.
 */
public class ConsumePartDetailForInstallJob {
    private int partId;
    private String partName;
    private String partCode;
    private String isSerialized;

    public ConsumePartDetailForInstallJob(int partId, String partName, String partCode, String isSerialized) {
        this.partId = partId;
        this.partName = partName;
        this.partCode = partCode;
        this.isSerialized = isSerialized;
    }

    public int getPartId() {
        return partId;
    }

    public String getPartCode() {
        return partCode;
    }
}
