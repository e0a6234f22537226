package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;
import com.caldelio.zedaxis.response.GetProductDetailResponse;

/**
 * One job of the call list: the job sheet, its customer and the customer's product. They go to
 * job_sheet, customer_master and customer_product.
 */
public class CallListDetail {
    GetCallListResponse callList;
    GetCustomerDetailResponse customerDetail;
    GetProductDetailResponse productDetail;

    public GetCallListResponse getCallList() {
        return callList;
    }

    public void setCallList(GetCallListResponse callList) {
        this.callList = callList;
    }

    public GetCustomerDetailResponse getCustomerDetail() {
        return customerDetail;
    }

    public void setCustomerDetail(GetCustomerDetailResponse customerDetail) {
        this.customerDetail = customerDetail;
    }

    public GetProductDetailResponse getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(GetProductDetailResponse productDetail) {
        this.productDetail = productDetail;
    }
}
