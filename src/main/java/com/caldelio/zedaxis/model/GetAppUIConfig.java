/*
 * Mutable holder for one screen-field display rule, with a getter and setter per column and only
 * the default constructor, so each int starts at 0 and each String at null until set.
 */
package com.caldelio.zedaxis.model;

/**
 * One row of AppUIConfig: how a field of a screen is shown. The three modes are 0/1 flags.
 */
public class GetAppUIConfig {
    private int appUIConfigId;
    /**
     * uiScreen and uiField are plain text, and nothing here enforces that a given pair appears
     * only once.
     */
    private String uiScreen;
    private String uiField;
    private String displayText;
    /**
     * The three mode fields are ints, not booleans, so an unset row reads 0 in each and any other
     * value is stored unchanged.
     */
    private int visibleMode;
    private int editMode;
    private int mandatoryMode;
    /**
     * This is kept as text and stays null until set, so code reading it must allow for null.
     */
    private String mandatoryDependencyField;

    public int getAppUIConfigId() {
        return appUIConfigId;
    }

    public void setAppUIConfigId(int appUIConfigId) {
        this.appUIConfigId = appUIConfigId;
    }

    public String getUiScreen() {
        return uiScreen;
    }

    public void setUiScreen(String uiScreen) {
        this.uiScreen = uiScreen;
    }

    public String getUiField() {
        return uiField;
    }

    public void setUiField(String uiField) {
        this.uiField = uiField;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getVisibleMode() {
        return visibleMode;
    }

    public void setVisibleMode(int visibleMode) {
        this.visibleMode = visibleMode;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public int getMandatoryMode() {
        return mandatoryMode;
    }

    public void setMandatoryMode(int mandatoryMode) {
        this.mandatoryMode = mandatoryMode;
    }

    public String getMandatoryDependencyField() {
        return mandatoryDependencyField;
    }

    public void setMandatoryDependencyField(String mandatoryDependencyField) {
        this.mandatoryDependencyField = mandatoryDependencyField;
    }
}
