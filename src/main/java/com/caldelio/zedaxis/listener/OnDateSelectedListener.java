/*
 * Passes two date strings, first and second, to the implementer.
 */
package com.caldelio.zedaxis.listener;

public interface OnDateSelectedListener {
    public void onDateSelected(String firstDate, String secondDate);
}
