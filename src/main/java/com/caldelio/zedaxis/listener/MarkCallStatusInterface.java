/*
 * Passes a call status string back to the implementer.
 */
package com.caldelio.zedaxis.listener;

public interface MarkCallStatusInterface {
    public void getCallStatus(String callStatus);
}
