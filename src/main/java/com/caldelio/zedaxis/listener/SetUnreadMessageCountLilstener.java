/*
 * Passes an unread message count to the implementer.
 */
package com.caldelio.zedaxis.listener;

public interface SetUnreadMessageCountLilstener {
    public void setUnreadMessageCount(int count);
}
