package com.caldelio.zedaxis.model;

/**
 * One reason for not attending a call, with its radio icon.
 */
public class ReasonsForNotAttendingCall {
    public String reasons;
    public int icon;

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public ReasonsForNotAttendingCall(String reason,int iconId){
        reasons = reason;
        icon = iconId;
    }
}
