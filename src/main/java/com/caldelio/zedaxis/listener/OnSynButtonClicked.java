/*
 * Two sync callbacks: one takes no arguments, the other takes the SyncOption list that
 * SyncDialogFragment sends.
 */
package com.caldelio.zedaxis.listener;

import com.caldelio.zedaxis.model.SyncOption;

import java.util.ArrayList;

public interface OnSynButtonClicked {
    public void setOnSyncButtonClick();

    public void setOnOptionsSyncButtonClick(ArrayList<SyncOption> optionList);
}
