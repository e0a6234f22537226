/*
 * Both fields are public, so callers can bypass the getters and setters, which only read and write
 * them directly.
 */
package com.caldelio.zedaxis.model;

/**
 * One pending part with its icon.
 */
public class PendingParts {
    public String parts;
    public int icon;

    public PendingParts(String parts, int icon) {
        this.parts = parts;
        this.icon = icon;
    }

    public String getParts() {
        return parts;
    }

    public void setParts(String parts) {
        this.parts = parts;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
