package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetAccessoryDetailResponse;
import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;
import com.caldelio.zedaxis.response.GetProductDetailResponse;
import com.caldelio.zedaxis.response.RepairHistory;

import java.util.ArrayList;

/**
 * One job of the call list: the job sheet, its customer and the customer's product, the unit's
 * past repairs (each with this job's id) and the accessories fitted on it. They go to job_sheet,
 * customer_master, customer_product, repair_history and accessory_detail; a job may carry no
 * history or accessories.
 */
public class CallListDetail {
    GetCallListResponse callList;
    GetCustomerDetailResponse customerDetail;
    GetProductDetailResponse productDetail;
    ArrayList<RepairHistory> repairHistory = new ArrayList<>();
    ArrayList<GetAccessoryDetailResponse> accessoryDetail = new ArrayList<>();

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

    public ArrayList<RepairHistory> getRepairHistory() {
        return repairHistory;
    }

    public void setRepairHistory(ArrayList<RepairHistory> repairHistory) {
        this.repairHistory = repairHistory;
    }

    public ArrayList<GetAccessoryDetailResponse> getAccessoryDetail() {
        return accessoryDetail;
    }

    public void setAccessoryDetail(ArrayList<GetAccessoryDetailResponse> accessoryDetail) {
        this.accessoryDetail = accessoryDetail;
    }
}
