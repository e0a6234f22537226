/*
 * Holds a list of GetPartMasterResponse entries in one field. The getter returns the same list the
 * setter stored, and it is null until the setter runs.
 */
package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetPartMasterResponse;

import java.util.ArrayList;

public class GetPartMasterModel {
    ArrayList<GetPartMasterResponse> partlist;

    public ArrayList<GetPartMasterResponse> getPartlist() {
        return partlist;
    }

    public void setPartlist(ArrayList<GetPartMasterResponse> partlist) {
        this.partlist = partlist;
    }
}
