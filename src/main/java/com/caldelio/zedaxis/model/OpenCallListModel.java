/*
 * Holds a list of strings behind a getter and setter. The no-argument constructor does nothing, so
 * the list stays null until setOpenCallList is called.
 */
package com.caldelio.zedaxis.model;

import java.util.ArrayList;

public class OpenCallListModel {
    ArrayList<String> openCallList;

    public ArrayList<String> getOpenCallList() {
        return openCallList;
    }

    public OpenCallListModel() {

    }

    public void setOpenCallList(ArrayList<String> openCallList) {
        this.openCallList = openCallList;
    }
}
