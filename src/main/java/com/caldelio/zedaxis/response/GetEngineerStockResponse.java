package com.caldelio.zedaxis.response;

import java.util.ArrayList;

/**
 * One stock line of the engineer. In an update the quantity is a change (negative when stock
 * left), and serial lists the serials that came or went with it.
 */
public class GetEngineerStockResponse {
    int partID;
    int quantity;
    /**
     * An integer as text; "2" marks defective stock.
     */
    String stockStatusID;
    ArrayList<String> serial;

    public int getPartID() {
        return partID;
    }

    public void setPartID(int partID) {
        this.partID = partID;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getStockStatusID() {
        return stockStatusID;
    }

    public void setStockStatusID(String stockStatusID) {
        this.stockStatusID = stockStatusID;
    }

    public ArrayList<String> getSerial() {
        return serial;
    }

    public void setSerial(ArrayList<String> serial) {
        this.serial = serial;
    }
}
