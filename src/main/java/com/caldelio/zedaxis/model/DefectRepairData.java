/*
 * Holds one defect/repair row while it is being filled in. The codes and ids are stored as each is
 * chosen. The part and quantity totals are supplied by the caller rather than computed here.
 */
package com.caldelio.zedaxis.model;

/**
 * One defect/repair row of a visit: its label ("code #n"), the chosen defect and repair texts and
 * ids (0 until chosen), and the count of parts and their total quantity added to it.
 */
public class DefectRepairData {
    private String label;
    private String defectCode;
    private String repairCode;
    private int defectId;
    private int repairId;
    private int partsCount;
    private int quantityCount;

    /**
     * Starts a row with no parts: partsCount and quantityCount are both 0.
     */
    public DefectRepairData(String label, String defectCode, String repairCode, int defectId, int repairId) {
        this(label, defectCode, repairCode, defectId, repairId, 0, 0);
    }

    public DefectRepairData(String label, String defectCode, String repairCode, int defectId, int repairId, int partsCount, int quantityCount) {
        this.label = label;
        this.defectCode = defectCode;
        this.repairCode = repairCode;
        this.defectId = defectId;
        this.repairId = repairId;
        this.partsCount = partsCount;
        this.quantityCount = quantityCount;
    }

    public String getDefectCode() {
        return defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    /**
     * getRepairCOde and setRepairCOde read and write the repairCode field.
     */
    public String getRepairCOde() {
        return repairCode;
    }

    public void setRepairCOde(String repairCode) {
        this.repairCode = repairCode;
    }

    public int getDefectId() {
        return defectId;
    }

    public void setDefectId(int defectId) {
        this.defectId = defectId;
    }

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public int getPartsCount() {
        return partsCount;
    }

    /**
     * The setters replace the counts rather than adding to them, so the caller passes the new
     * total.
     */
    public void setPartsCount(int partsCount) {
        this.partsCount = partsCount;
    }

    public int getQuantityCount() {
        return quantityCount;
    }

    public void setQuantityCount(int quantityCount) {
        this.quantityCount = quantityCount;
    }
}
