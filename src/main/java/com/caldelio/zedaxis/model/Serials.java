/*
 * Pairs a serial string with a selection flag, both set by the constructor and changeable later.
 * isSelected() and setSelected(boolean) follow the boolean bean naming for the isSelected field.
 */
package com.caldelio.zedaxis.model;

public class Serials {
    private String serials;
    private boolean isSelected;

    public Serials(String serials, boolean isSelected) {
        this.serials = serials;
        this.isSelected = isSelected;
    }

    public String getSerials() {
        return serials;
    }

    public void setSerials(String serials) {
        this.serials = serials;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
