package com.caldelio.zedaxis.model;

/**
 * reasons and icon are static, so all instances share one value, and the latest call wins.
 */
public class ReasonsForNotAttendingCall {
    public static String reasons;
    public static int icon;

    public static String getReasons() {
        return reasons;
    }

    public static void setReasons(String reasons) {
        ReasonsForNotAttendingCall.reasons = reasons;
    }

    public static int getIcon() {
        return icon;
    }

    public static void setIcon(int icon) {
        ReasonsForNotAttendingCall.icon = icon;
    }

    /**
     * Each new instance overwrites the shared reason and icon for all existing instances.
     */
    public ReasonsForNotAttendingCall(String reason,int iconId){
        reasons = reason;
        icon = iconId;
    }
}
