package com.caldelio.zedaxis.listener;

/**
 * Three overloads let callers send the reason alone, with its id, or with a code as well (the
 * install panel sends a part's id, position and code).
 */
public interface GetReasonInterface {
    public void getReason(String reason, int reasonId, String code);
    public void getReason(String reason);
    public void getReason(String reason, int reasonId);
}
