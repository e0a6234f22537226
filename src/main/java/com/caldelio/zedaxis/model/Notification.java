package com.caldelio.zedaxis.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One message-board item from the server, stored in the Notification table. The read status is
 * kept only locally, so it is not part of this item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notification {
    private int notificationId;
    private String notificationDate;
    private String notificationText;
    private String title;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
