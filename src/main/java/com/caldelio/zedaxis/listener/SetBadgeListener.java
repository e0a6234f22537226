/*
 * Passes a badge count as an int to the implementer.
 */
package com.caldelio.zedaxis.listener;

public interface SetBadgeListener {
    public void setbadge(int count);
}
