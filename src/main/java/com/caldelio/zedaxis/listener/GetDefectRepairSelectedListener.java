/*
 * Delivers DefectRepairData entries and a Boolean list, with isDefect telling which kind.
 */
package com.caldelio.zedaxis.listener;

import com.caldelio.zedaxis.model.DefectRepairData;

import java.util.ArrayList;

public interface GetDefectRepairSelectedListener {
    public void getDefectrepairList(ArrayList<DefectRepairData> repairData, ArrayList<Boolean> selectedArray, boolean isDefect);
}
