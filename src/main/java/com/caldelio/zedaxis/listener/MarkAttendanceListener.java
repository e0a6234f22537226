/*
 * One argument-free callback, setAttendance, for implementers to act on.
 */
package com.caldelio.zedaxis.listener;

public interface MarkAttendanceListener {
    public void setAttendance();
}
