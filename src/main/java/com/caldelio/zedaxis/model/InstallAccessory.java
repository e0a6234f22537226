/*
 * Describes one part row: a checked flag, the part's identity and quantity, and the serial-number
 * data tied to it. The full constructor fills every field. The three-argument constructor fills
 * only consumedPartId, enteredConsumedPartSerialNo and qty. Every field has a matching getter and
 * setter, so an object built either way can be completed field by field afterwards.
 */
package com.caldelio.zedaxis.model;

public class InstallAccessory {
    private boolean isChecked;
    private int partId;
    private String partName;
    private String partCode;
    /**
     * Both constructors keep the quantity as a String, not a number, so any arithmetic on it needs
     * parsing first.
     */
    private String qty;
    private String bomType;
    /**
     * isSerialzed is an int rather than a boolean, and nothing in this class limits which values
     * it may hold.
     */
    private int isSerialzed;
    /**
     * consumedPartSerialNo is set only by the full constructor, while enteredConsumedPartSerialNo
     * is set by both constructors. The two serial fields are never copied into each other here.
     */
    private String consumedPartSerialNo;
    private int consumedPartId;
    private String enteredConsumedPartSerialNo;

    public InstallAccessory(boolean isChecked, int partId, String partName, String partCode, String qty, String bomType, int isSerialzed, String consumedPartSerialNo, int consumedPartId, String enteredConsumedPartSerialNo) {
        this.isChecked = isChecked;
        this.partId = partId;
        this.partName = partName;
        this.partCode = partCode;
        this.qty = qty;
        this.bomType = bomType;
        this.isSerialzed = isSerialzed;
        this.consumedPartSerialNo = consumedPartSerialNo;
        this.consumedPartId = consumedPartId;
        this.enteredConsumedPartSerialNo = enteredConsumedPartSerialNo;
    }

    /**
     * In this short form partId and isSerialzed stay 0 and isChecked stays false. partName,
     * partCode, bomType and consumedPartSerialNo stay null until their setters are called.
     */
    public InstallAccessory(int consumedPartId, String enteredConsumedPartSerialNo, String qty) {
        this.enteredConsumedPartSerialNo = enteredConsumedPartSerialNo;
        this.qty = qty;
        this.consumedPartId = consumedPartId;
    }

    /**
     * Follows the boolean bean pattern: isChecked() reads the field and setChecked(boolean) writes
     * it.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getBomType() {
        return bomType;
    }

    public void setBomType(String bomType) {
        this.bomType = bomType;
    }

    public int getIsSerialzed() {
        return isSerialzed;
    }

    public void setIsSerialzed(int isSerialzed) {
        this.isSerialzed = isSerialzed;
    }

    public String getConsumedPartSerialNo() {
        return consumedPartSerialNo;
    }

    public void setConsumedPartSerialNo(String consumedPartSerialNo) {
        this.consumedPartSerialNo = consumedPartSerialNo;
    }

    public int getConsumedPartId() {
        return consumedPartId;
    }

    public void setConsumedPartId(int consumedPartId) {
        this.consumedPartId = consumedPartId;
    }

    public String getEnteredConsumedPartSerialNo() {
        return enteredConsumedPartSerialNo;
    }

    public void setEnteredConsumedPartSerialNo(String enteredConsumedPartSerialNo) {
        this.enteredConsumedPartSerialNo = enteredConsumedPartSerialNo;
    }
}
