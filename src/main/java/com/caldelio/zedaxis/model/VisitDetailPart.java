/*
 * Describes one part entry of a visit as nine text values: the part fitted with its quantity,
 * serial and chargeable flag, the defective part taken out with its quantity and serial, the
 * actual serial number and an install-panel flag. With only the implicit empty constructor, each
 * value starts null and is set through its setter.
 */
package com.caldelio.zedaxis.model;

public class VisitDetailPart {

    private String PartID;
    /**
     * Quantity and DefectiveQty are Strings here, unlike the int quantity in
     * VisitDatadetailDaoModel. Numeric checks or sums need parsing first.
     */
    private String Quantity;
    private String PartSerial;
    private String Chargeable;
    private String DefectivePartID;
    private String DefectiveQty;
    private String DefectivePartSerial;
    private String ActualSerialNo;
    /**
     * Held as text. No allowed values for the flag are checked here.
     */
    private String IsInstallPanel;

    public String getIsInstallPanel() {
        return IsInstallPanel;
    }

    public void setIsInstallPanel(String isInstallPanel) {
        IsInstallPanel = isInstallPanel;
    }

    public String getPartID() {
        return PartID;
    }

    public void setPartID(String partId) {
        PartID = partId;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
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
