package com.caldelio.zedaxis.model;

import java.util.List;

/**
 * Call-list answer: one entry per job assigned after the asked id.
 */
public class GetCallDetailModel {
    List<CallListDetail> callListDetail;

    public List<CallListDetail> getCallListDetail() {
        return callListDetail;
    }

    public void setCallListDetail(List<CallListDetail> callListDetail) {
        this.callListDetail = callListDetail;
    }
}
