package com.caldelio.zedaxis.model;

/**
 * One row of the call status list: the label and the radio icon shown beside it.
 */
public class CallStatus {
    private String status;
    private int icons;

    public CallStatus() {

    }

    public CallStatus(String status, int icons) {
        this.status = status;
        this.icons = icons;
    }

    public String getStatus() {
        return status;
    }

    public int getIcons() {
        return icons;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }
}
