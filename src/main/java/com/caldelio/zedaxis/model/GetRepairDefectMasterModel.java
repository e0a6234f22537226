/*
 * Holds a list of GetRepairDefectMasterResponse entries. Nothing copies the list, so changes made
 * through the returned reference show up in this object.
 */
package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetRepairDefectMasterResponse;

import java.util.ArrayList;

public class GetRepairDefectMasterModel {
    ArrayList<GetRepairDefectMasterResponse> repairDefectList;

    public ArrayList<GetRepairDefectMasterResponse> getRepairDefectList() {
        return repairDefectList;
    }

    public void setRepairDefectList(ArrayList<GetRepairDefectMasterResponse> repairDefectList) {
        this.repairDefectList = repairDefectList;
    }
}
