package com.caldelio.zedaxis.listener;

/**
 * Reports the chosen visit outcome's name and id, together with sol ids.
 */
public interface GetVisitOutComeInterface {
    public void setOutCome(String outComeName, int outComeId, String solIds);
}
