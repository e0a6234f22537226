package com.caldelio.zedaxis.model;

/**
 * One pending part of a defect/repair row. Quantity and part id are kept as text.
 */
public class ListOfPendingParts {
    private String partName;
    private String quantity;
    private String chargeable;
    private String partId;

    public ListOfPendingParts(String partName, String quantity, String chargeable, String partId) {
        this.partName = partName;
        this.quantity = quantity;
        this.chargeable = chargeable;
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPartId() {
        return partId;
    }
}
