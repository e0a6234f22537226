/*
 * Records one part taken away during a visit: its id, serial, quantity, collection status and
 * actual serial number, all as Strings. With no explicit constructor, every value starts null and
 * is set through its setter.
 */
package com.caldelio.zedaxis.model;

public class VisitPartRemove {

    private String PartID;
    private String PartSerial;
    /**
     * Qty is text, so the caller must parse it before any arithmetic or comparison.
     */
    private String Qty;
    private String CollectionStatus;
    private String ActualSerialNo;

    public String getPartID() {
        return PartID;
    }

    public void setPartID(String partId) {
        PartID = partId;
    }

    public String getPartSerial() {
        return PartSerial;
    }

    public void setPartSerial(String partSerial) {
        PartSerial = partSerial;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getCollectionStatus() {
        return CollectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        CollectionStatus = collectionStatus;
    }

    public String getActualSerialNo() {
        return ActualSerialNo;
    }

    public void setActualSerialNo(String actualSerialNo) {
        ActualSerialNo = actualSerialNo;
    }
}
