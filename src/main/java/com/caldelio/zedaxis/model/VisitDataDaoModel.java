/*
 * Pairs a defect code and a repair code with an integer key, for one visit row. It is built either
 * in full by the three-argument constructor or empty and filled through setters.
 */
package com.caldelio.zedaxis.model;

public class VisitDataDaoModel {
    /**
     * An int, so an instance built with the empty constructor reports key 0 until setPrimaryKey is
     * called.
     */
    int primaryKey;
    String defectCode;
    String repairCode;
    public  VisitDataDaoModel(int primaryKey, String defectCode, String repairCode) {
        this.primaryKey=primaryKey;
        this.defectCode=defectCode;
        this.repairCode=repairCode;
    }

    /**
     * Leaves primaryKey at 0 and both codes null.
     */
    public VisitDataDaoModel() {

    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getDefectCode() {
        return defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getRepairCode() {
        return repairCode;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }
}
