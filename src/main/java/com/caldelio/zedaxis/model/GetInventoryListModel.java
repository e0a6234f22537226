/*
 * Mutable holder for one inventory-list row, filled through setters with only the default
 * constructor, so every field is a String that stays null until set.
 */
package com.caldelio.zedaxis.model;

/**
 * One row of the inventory list. The part number is the part id; every value is text.
 */
public class GetInventoryListModel {
    /**
     * This field has a setter but no getter, so the value can be stored here but not read back
     * through this class.
     */
    private String partNumber;
    /**
     * The quantity is text, so a caller that needs a number must parse it first.
     */
    private String quantity;
    private String serialNo;
    private String partDescription;
    private String partSapCode;

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getPartDescription() {
        return partDescription;
    }

    public void setPartDescription(String partDescription) {
        this.partDescription = partDescription;
    }

    public String getPartSapCode() {
        return partSapCode;
    }

    public void setPartSapCode(String partSapCode) {
        this.partSapCode = partSapCode;
    }
}
