/*
 * Holds one removable accessory of a customer's product together with the engineer's choices for
 * it: whether it is ticked, its actual serial number and its collection status. Only those four
 * values have setters; the part identity, quantity and recorded serial number stay as constructed.
 */
package com.caldelio.zedaxis.model;

/**
 * One accessory that can be taken off on a de-install job, and a row of deinstall_accessory.
 * Quantity is text; collectionStatusId is 1 working, 2 defective, 0 missing and 3 not chosen yet.
 */
public class DeInstallAccessory {
    /**
     * Selection state of the row; it is changed through setChecked.
     */
    private boolean isChecked;
    private int customerProductDetailId;
    private String partName;
    private int partId;
    private String partCode;
    /**
     * serialNumber has no setter while actualSerialNumber does, so the two can differ after
     * construction.
     */
    private String serialNumber;
    private String qty;
    private int isSerialized;
    private String actualSerialNumber;
    /**
     * collectionStatus holds the label and collectionStatusId the code. They have separate
     * setters, so changing the choice takes both calls.
     */
    private String collectionStatus;
    private int collectionStatusId;

    /**
     * Eleven positional parameters with runs of adjacent Strings (partCode, serialNumber, qty, and
     * later actualSerialNumber, collectionStatus), so a swap compiles silently; argument order
     * must follow the declaration.
     */
    public DeInstallAccessory(boolean isChecked, int customerProductDetailId, String partName, int partId, String partCode, String serialNumber, String qty, int isSerialized, String actualSerialNumber, String collectionStatus, int collectionStatusId) {
        this.isChecked = isChecked;
        this.customerProductDetailId = customerProductDetailId;
        this.partName = partName;
        this.partId = partId;
        this.partCode = partCode;
        this.serialNumber = serialNumber;
        this.qty = qty;
        this.isSerialized = isSerialized;
        this.actualSerialNumber = actualSerialNumber;
        this.collectionStatus = collectionStatus;
        this.collectionStatusId = collectionStatusId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getPartName() {
        return partName;
    }

    public int getPartId() {
        return partId;
    }

    public String getPartCode() {
        return partCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getQty() {
        return qty;
    }

    public String getActualSerialNumber() {
        return actualSerialNumber;
    }

    public void setActualSerialNumber(String actualSerialNumber) {
        this.actualSerialNumber = actualSerialNumber;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public int getCollectionStatusId() {
        return collectionStatusId;
    }

    public void setCollectionStatusId(int collectionStatusId) {
        this.collectionStatusId = collectionStatusId;
    }
}
