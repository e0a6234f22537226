/*
 * Carries a list of GetProductPartMappingResponse entries. The field has package access, so
 * classes in this package can read it without the getter. The getter returns the stored reference
 * itself.
 */
package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetProductPartMappingResponse;

import java.util.ArrayList;

public class GetProductPartMappingModel {

    ArrayList<GetProductPartMappingResponse> productPartMappingList;

    public ArrayList<GetProductPartMappingResponse> getProductPartMappingList() {
        return productPartMappingList;
    }

    public void setProductPartMappingList(ArrayList<GetProductPartMappingResponse> productPartMappingList) {
        this.productPartMappingList = productPartMappingList;
    }
}
