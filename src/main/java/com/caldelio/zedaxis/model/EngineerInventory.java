/*
 * Mutable holder for one stock row that is either built empty and filled by setters or built whole
 * by the three-argument constructor; neither path checks its values, so a negative quantity or a
 * null status is kept as given.
 */
package com.caldelio.zedaxis.model;

/**
 * One stock row of get_engineer_stock. stockStatusId "1" is good stock, "2" defective.
 */
public class EngineerInventory {
    private int partId;
    private int quantity;
    /**
     * The status is kept as text, so it must be compared with equals against a string rather than
     * as a number.
     */
    private String stockStatusId;

    public EngineerInventory() {
    }

    public EngineerInventory(int partId, int quantity, String stockStatusId) {
        this.partId = partId;
        this.quantity = quantity;
        this.stockStatusId = stockStatusId;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getStockStatusId() {
        return stockStatusId;
    }

    public void setStockStatusId(String stockStatusId) {
        this.stockStatusId = stockStatusId;
    }
}
