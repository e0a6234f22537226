/*
 * Wraps a list of GetProductMasterResponse entries behind a getter and setter. The explicit
 * no-argument constructor does nothing, so the list stays null until setProductList is called.
 */
package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetProductMasterResponse;

import java.util.ArrayList;

public class GetProductMasterModel {
    ArrayList<GetProductMasterResponse> productList;

    public GetProductMasterModel() {

    }

    public ArrayList<GetProductMasterResponse> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<GetProductMasterResponse> productList) {
        this.productList = productList;
    }
}
