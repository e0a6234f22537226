package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetDefectProductCategoryMappingResponse;

import java.util.ArrayList;

/**
 * Holds the defect to product-category mapping list; it stays null until a list is set.
 */
public class GetDefectProductCategoryMappingModel {
    ArrayList<GetDefectProductCategoryMappingResponse> defectProductCategoryMappingList;

    public ArrayList<GetDefectProductCategoryMappingResponse> getDefectProductCategoryMappingList() {
        return defectProductCategoryMappingList;
    }

    public void setDefectProductCategoryMappingList(ArrayList<GetDefectProductCategoryMappingResponse> defectProductCategoryMappingList) {
        this.defectProductCategoryMappingList = defectProductCategoryMappingList;
    }
}
