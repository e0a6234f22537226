package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetDefectJobsheetTypeMappingResponse;

import java.util.ArrayList;

/**
 * Holds the defect to job-sheet-type mapping list; it stays null until a list is set.
 */
public class GetDefectJobsheetTypeMappingModel {
    ArrayList<GetDefectJobsheetTypeMappingResponse> defectJobsheetTypeMappingList;

    public ArrayList<GetDefectJobsheetTypeMappingResponse> getDefectJobsheetTypeMappingList() {
        return defectJobsheetTypeMappingList;
    }

    public void setDefectJobsheetTypeMappingList(ArrayList<GetDefectJobsheetTypeMappingResponse> defectJobsheetTypeMappingList) {
        this.defectJobsheetTypeMappingList = defectJobsheetTypeMappingList;
    }
}
