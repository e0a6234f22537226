package com.caldelio.zedaxis.model;

/**
 * One stored notification as the list shows it: the server's item with the read status kept on
 * the device. A read status of 0 means unread.
 */
public class GetNotificationDatabase extends Notification {
    private int readStatus;

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
