/*
 * Groups a defect code master id and a repair code master id with the list of parts recorded for
 * one visit detail. All three start null and are set only through the setters.
 */
package com.caldelio.zedaxis.model;

import java.util.ArrayList;

public class VisitDetailModel {
    private String defectCodeMasterID, repairCodeMasterID;
    private ArrayList<VisitDetailPart> visitDetailPart;

    public String getDefectCodeMasterID() {
        return defectCodeMasterID;
    }

    public void setDefectCodeMasterID(String defectCodeMasterID) {
        this.defectCodeMasterID = defectCodeMasterID;
    }

    public String getRepairCodeMasterID() {
        return repairCodeMasterID;
    }

    public void setRepairCodeMasterID(String repairCodeMasterID) {
        this.repairCodeMasterID = repairCodeMasterID;
    }

    /**
     * Returns the same list object given to the setter, not a copy. Adding to or removing from it
     * changes this model's parts. It is null until setVisitDetailPart runs.
     */
    public ArrayList<VisitDetailPart> getVisitDetailPart() {
        return visitDetailPart;
    }

    public void setVisitDetailPart(ArrayList<VisitDetailPart> visitDetailPart) {
        this.visitDetailPart = visitDetailPart;
    }
}
