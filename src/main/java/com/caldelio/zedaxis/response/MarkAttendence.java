package com.caldelio.zedaxis.response;

/**
 * One item of the attendance answer. Both the 200 and the 400 answer are a list of these, each
 * carrying the server's message.
 */
public class MarkAttendence {
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
