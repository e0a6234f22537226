package com.caldelio.zedaxis.response;

/**
 * Login answer: the key every later call sends, and the engineer's user id.
 */
public class GetLogInResponse {
    String authKey;
    int userId;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
