/*
 * Passes one fragment information string back to the implementer.
 */
package com.caldelio.zedaxis.listener;

public interface GetFragmentInterface {
    public void getFragmentInfo(String fragmentInfo);
}
