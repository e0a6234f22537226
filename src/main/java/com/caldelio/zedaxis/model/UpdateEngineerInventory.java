/*
 * Holds a quantity and an engineerInventoryId as ints, passed to the constructor in that order.
 * Because both are ints, swapping the arguments still compiles but stores each value in the other
 * field.
 */
package com.caldelio.zedaxis.model;

public class UpdateEngineerInventory {
    private int quantity;
    private int engineerInventoryId;

    public UpdateEngineerInventory(int quantity, int engineerInventoryId) {
        this.quantity = quantity;
        this.engineerInventoryId = engineerInventoryId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getEngineerInventoryId() {
        return engineerInventoryId;
    }

    public void setEngineerInventoryId(int engineerInventoryId) {
        this.engineerInventoryId = engineerInventoryId;
    }
}
