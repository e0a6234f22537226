/*
 * Mutable holder that ties one serial number to a stock row through engineerInventoryId; it is
 * built empty and filled by setters or built whole by the constructor, with no check on any value.
 */
package com.caldelio.zedaxis.model;

/**
 * One serial number held under a stock row; instock is 1 while the serial is with the engineer.
 */
public class EngineerInventorySerial {
    /**
     * This int is the link back to the owning stock row; it reads 0 until it is set.
     */
    private int engineerInventoryId;
    private String stockSerialNumber;
    /**
     * This is an int, not a boolean, and it reads 0 when the empty constructor is used and
     * setInstock is never called.
     */
    private int instock;

    public EngineerInventorySerial() {
    }

    public EngineerInventorySerial(int engineerInventoryId, String stockSerialNumber, int instock) {
        this.engineerInventoryId = engineerInventoryId;
        this.stockSerialNumber = stockSerialNumber;
        this.instock = instock;
    }

    public int getEngineerInventoryId() {
        return engineerInventoryId;
    }

    public void setEngineerInventoryId(int engineerInventoryId) {
        this.engineerInventoryId = engineerInventoryId;
    }

    public String getStockSerialNumber() {
        return stockSerialNumber;
    }

    public void setStockSerialNumber(String stockSerialNumber) {
        this.stockSerialNumber = stockSerialNumber;
    }

    public int getInstock() {
        return instock;
    }

    public void setInstock(int instock) {
        this.instock = instock;
    }
}
