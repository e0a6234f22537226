/*
 * Holds one part line of a visit: the part fitted (id, code, name, quantity, serial, chargeable
 * flag) and the defective part it replaced (id, name, quantity, serials). The visitDataId field
 * links it to its parent visit row by number. It is built either through the thirteen-argument
 * constructor or empty and filled by setters.
 */
package com.caldelio.zedaxis.model;

public class VisitDatadetailDaoModel {
    /**
     * Both ids are ints and default to 0 when the empty constructor is used, so 0 cannot be told
     * apart from "not yet set".
     */
    private int visitDetailId;
    private int visitDataId;
    private String partId;
    private String partName;
    /**
     * quantity is an int while DefectiveQty is a String. Copying between them, or to
     * VisitDetailPart, whose Quantity is a String, needs an explicit conversion.
     */
    private int quantity;
    private String PartSerial;
    /**
     * Chargeable is kept as text, and no allowed values are checked here.
     */
    private String Chargeable;
    private String defectivePartName;
    private String DefectivePartID;
    private String DefectiveQty;
    private String DefectivePartSerial;
    private String ActualSerialNo;
    private String partCode;

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    /**
     * Takes thirteen values. Apart from the three ints, all are Strings in a fixed order: part
     * fields first, then the defective-part fields, then actualSerialNo and partCode last.
     * Swapping two String arguments still compiles.
     */
    public VisitDatadetailDaoModel(int visitDetailId, int visitDataId, String partId, String partName,
                                   int quantity, String partSerial, String chargeable, String defectivePartName,
                                   String defectivePartId, String defectiveQty, String defectivePartSerial, String actualSerialNo, String partCode) {
        this.visitDetailId = visitDetailId;
        this.visitDataId = visitDataId;
        this.partId = partId;
        this.partName = partName;
        this.quantity = quantity;
        // Fields that start with a capital letter differ from their lower-case parameters, so they
        // are assigned without this.
        PartSerial = partSerial;
        Chargeable = chargeable;
        this.defectivePartName = defectivePartName;
        DefectivePartID = defectivePartId;
        DefectiveQty = defectiveQty;
        DefectivePartSerial = defectivePartSerial;
        ActualSerialNo = actualSerialNo;
        this.partCode = partCode;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getDefectivePartName() {
        return defectivePartName;
    }

    public void setDefectivePartName(String defectivePartName) {
        this.defectivePartName = defectivePartName;
    }

    /**
     * Leaves both ids and quantity at 0 and every String field null.
     */
    public VisitDatadetailDaoModel() {

    }

    public int getVisitDetailId() {
        return visitDetailId;
    }

    public void setVisitDetailId(int visitDetailId) {
        this.visitDetailId = visitDetailId;
    }

    public int getVisitDataId() {
        return visitDataId;
    }

    public void setVisitDataId(int visitDataId) {
        this.visitDataId = visitDataId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPartSerial() {
        return PartSerial;
    }

    public void setPartSerial(String partSerial) {
        PartSerial = partSerial;
    }

    public String getChargeable() {
        return Chargeable;
    }

    public void setChargeable(String chargeable) {
        Chargeable = chargeable;
    }

    public String getDefectivePartID() {
        return DefectivePartID;
    }

    /**
     * The parameter is defectivePartId, while the method and field spell it ID. Callers must use
     * setDefectivePartID.
     */
    public void setDefectivePartID(String defectivePartId) {
        DefectivePartID = defectivePartId;
    }

    public String getDefectiveQty() {
        return DefectiveQty;
    }

    public void setDefectiveQty(String defectiveQty) {
        DefectiveQty = defectiveQty;
    }

    public String getDefectivePartSerial() {
        return DefectivePartSerial;
    }

    public void setDefectivePartSerial(String defectivePartSerial) {
        DefectivePartSerial = defectivePartSerial;
    }

    public String getActualSerialNo() {
        return ActualSerialNo;
    }

    public void setActualSerialNo(String actualSerialNo) {
        ActualSerialNo = actualSerialNo;
    }
}
