package com.caldelio.zedaxis.listener;

/**
 * Returns a pending part's id, name, quantities, remark, location and store type.
 */
public interface GetPendingPartInterface {
    public void getPendingParts(String partId, String partName, int qty, int pendingQty, String remark, String partLocation, String storeType);
}
