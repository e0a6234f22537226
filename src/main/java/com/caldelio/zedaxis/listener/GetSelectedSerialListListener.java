/*
 * Delivers a list of Serials together with an isAll flag.
 */
package com.caldelio.zedaxis.listener;

import com.caldelio.zedaxis.model.Serials;

import java.util.ArrayList;

public interface GetSelectedSerialListListener {
    public void getSelectedSerial(ArrayList<Serials> list, boolean isAll);
}
