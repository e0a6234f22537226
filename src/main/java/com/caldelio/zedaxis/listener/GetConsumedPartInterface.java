/*
 * Passes a single part name string back to the implementer.
 */
package com.caldelio.zedaxis.listener;

public interface GetConsumedPartInterface {
    public void getConsumedPart(String partName);
}
