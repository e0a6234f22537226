package com.caldelio.zedaxis.model;

/**
 * parts and icon are static, so every instance shares one value.
 */
public class PendingParts {
    public static String parts;
    public static int icon;

    /**
     * Each construction replaces the shared values seen through all instances and the static
     * getters.
     */
    public PendingParts(String parts, int icon) {
        this.parts = parts;
        this.icon = icon;
    }

    public static String getParts() {
        return parts;
    }

    public static void setParts(String parts) {
        PendingParts.parts = parts;
    }

    public static int getIcon() {
        return icon;
    }

    public static void setIcon(int icon) {
        PendingParts.icon = icon;
    }
}
