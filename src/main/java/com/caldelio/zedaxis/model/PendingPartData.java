package com.caldelio.zedaxis.model;

/**
 * A part offered for selection as a pending, consumed or defective part. partCode is the SAP part
 * code; isSerialzed is the part master's 0/1 flag and isReturnable its text flag.
 */
public class PendingPartData {
    private int partId;
    private String partName;
    private String partCode;
    private int isSerialzed;
    private String isReturnable;

    public PendingPartData(int partId, String partName, String partCode, int isSerialzed, String isReturnable) {
        this.partId = partId;
        this.partName = partName;
        this.partCode = partCode;
        this.isSerialzed = isSerialzed;
        this.isReturnable = isReturnable;
    }

    public int getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartCode() {
        return partCode;
    }

    public int getIsSerialzed() {
        return isSerialzed;
    }

    public String getIsReturnable() {
        return isReturnable;
    }
}
