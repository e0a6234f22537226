/*
 * Holds a single quantity as a String, with no parsing or range check. It is null until set.
 */
package com.caldelio.zedaxis.model;

public class PendingPartStockAvailability {
    String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
