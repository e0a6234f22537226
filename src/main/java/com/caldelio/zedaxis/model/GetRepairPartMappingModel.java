/*
 * Wraps a list of GetRepairPartMappingResponse entries in one package-access field. The setter
 * keeps the caller's list as it is, and the getter hands back that same list.
 */
package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetRepairPartMappingResponse;

import java.util.ArrayList;

public class GetRepairPartMappingModel {
    ArrayList<GetRepairPartMappingResponse> repairPartMappingList;

    public ArrayList<GetRepairPartMappingResponse> getRepairPartMappingList() {
        return repairPartMappingList;
    }

    public void setRepairPartMappingList(ArrayList<GetRepairPartMappingResponse> repairPartMappingList) {
        this.repairPartMappingList = repairPartMappingList;
    }
}
