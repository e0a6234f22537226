package com.caldelio.zedaxis.listener;

/**
 * Three overloads let callers send the reason alone, with its id, or with a sol id as well.
 */
public interface GetReasonInterface {
    public void getReason(String reason, int reasonId, String solId);
    public void getReason(String reason);
    public void getReason(String reason, int reasonId);
}
