package com.caldelio.zedaxis.listener;

/**
 * Called with the name of the request that came back unauthorized.
 */
public interface OnUnAuthorizedListener {
    public void setOnUnAuthorized(String apiName);
}
