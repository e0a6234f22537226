package com.caldelio.zedaxis.listener;

/**
 * Called with a value when a request comes back unauthorized.
 */
public interface OnUnAuthorizedListener {
    public void setOnUnAuthorized(String value);
}
