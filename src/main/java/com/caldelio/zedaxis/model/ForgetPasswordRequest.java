package com.caldelio.zedaxis.model;

/**
 * Forgotten-password details. The body actually sent is built by JSONRequest.forgetPassword under
 * the same names.
 */
public class ForgetPasswordRequest {
    String userName;
    String clientKey;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }
}
