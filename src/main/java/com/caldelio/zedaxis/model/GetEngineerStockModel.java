package com.caldelio.zedaxis.model;

import com.caldelio.zedaxis.response.GetEngineerStockResponse;

import java.util.ArrayList;

/**
 * The engineer's stock. The update call is mapped into this class as well, so it has the same
 * shape as GetEngineerStockUpdateModel: the stock lines and the date to ask for updates from.
 */
public class GetEngineerStockModel {
    ArrayList<GetEngineerStockResponse> engineerStockUpdateList;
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
