/*
 * Mutable holder for one stock-update answer: a list of GetEngineerStockResponse lines and a date
 * kept as text, both null until set.
 */
package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetEngineerStockResponse;

import java.util.ArrayList;

/**
 * Stock changes since the asked date, and the date to ask from next time.
 */
public class GetEngineerStockUpdateModel {
    ArrayList<GetEngineerStockResponse> engineerStockUpdateList;
    /**
     * The date is kept as the text received; nothing here parses it or checks its format.
     */
    String lastUpdatedOn;

    public ArrayList<GetEngineerStockResponse> getEngineerStockUpdateList() {
        return engineerStockUpdateList;
    }

    public void setEngineerStockUpdateList(ArrayList<GetEngineerStockResponse> engineerStockUpdateList) {
        this.engineerStockUpdateList = engineerStockUpdateList;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }
}
