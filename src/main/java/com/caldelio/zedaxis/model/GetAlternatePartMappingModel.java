package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetAlternatePartMappingResponse;

import java.util.ArrayList;

/**
 * Holds the alternate-part mapping list; it stays null until a list is set.
 */
public class GetAlternatePartMappingModel {
    ArrayList<GetAlternatePartMappingResponse> alternatePartMappingList;

    public ArrayList<GetAlternatePartMappingResponse> getAlternatePartMappingList() {
        return alternatePartMappingList;
    }

    public void setAlternatePartMappingList(ArrayList<GetAlternatePartMappingResponse> alternatePartMappingList) {
        this.alternatePartMappingList = alternatePartMappingList;
    }
}
