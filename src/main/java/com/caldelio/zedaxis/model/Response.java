package com.caldelio.zedaxis.model;

import java.io.InputStream;

/**
 * Result of one HTTP call: the status code, the body as a stream for StreamUtility and the same
 * body as text. The server sends errors as [{"message":"..."}], so for an error the text is that
 * array.
 */
public class Response {

    private int statusCode;
    private InputStream inputStream;
    private String message;

    public Response(int statusCode, InputStream inputStream, String message) {
        this.statusCode = statusCode;
        this.inputStream = inputStream;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getMessage() {
        return message;
    }
}
