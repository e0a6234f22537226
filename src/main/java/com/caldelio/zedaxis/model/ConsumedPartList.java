/*
 * Carries one consumed part and the defective part removed for it as ten text values fixed at
 * construction. There are only getters, so changing a value means building a new instance.
 */
package com.caldelio.zedaxis.model;

/**
 * One consumed part of a defect/repair row, with the defective part taken out in its place. The
 * defect fields are empty when nothing was taken out. Every value is kept as text.
 */
public class ConsumedPartList {
    /**
     * The first five fields describe the fitted part and the last five the part taken out.
     */
    private String partId;
    private String partName;
    private String partCode;
    private String quantity;
    private String serialNumber;
    private String defectPartId;
    private String defectPart;
    private String defectQty;
    private String defectSerialNumber;
    private String defectActualSerialNumber;

    /**
     * All ten parameters are String, with the consumed part's five first and the defect part's
     * five second, so a misordered argument still compiles; every call must follow this order.
     */
    public ConsumedPartList(String partId, String partName, String partCode, String quantity, String serialNumber,
                            String defectPartId, String defectPart, String defectQty, String defectSerialNumber, String defectActualSerialNumber) {
        this.partId = partId;
        this.partName = partName;
        this.partCode = partCode;
        this.quantity = quantity;
        this.serialNumber = serialNumber;
        this.defectPartId = defectPartId;
        this.defectPart = defectPart;
        this.defectQty = defectQty;
        this.defectSerialNumber = defectSerialNumber;
        this.defectActualSerialNumber = defectActualSerialNumber;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartCode() {
        return partCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDefectPartId() {
        return defectPartId;
    }

    public String getDefectPart() {
        return defectPart;
    }

    public String getDefectQty() {
        return defectQty;
    }

    public String getDefectSerialNumber() {
        return defectSerialNumber;
    }

    public String getDefectActualSerialNumber() {
        return defectActualSerialNumber;
    }
}
