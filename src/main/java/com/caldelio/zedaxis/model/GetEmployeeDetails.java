package com.caldelio.zedaxis.model;

/**
 * Login details of the engineer. The body actually sent is built by JSONRequest.loginJsonRequest
 * under the same names.
 */
public class GetEmployeeDetails {
    String mobileNumber;
    String password;
    String deviceId;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
