/*
 * Returns a list of AddMoreConsumedParts along with an int type.
 */
package com.caldelio.zedaxis.listener;

import com.caldelio.zedaxis.model.AddMoreConsumedParts;

import java.util.ArrayList;

public interface GetPartConsumedAndDefectiveListener {
    public void getConsumedAndDefectivePart(ArrayList<AddMoreConsumedParts> partList, int type);
}
