package com.caldelio.zedaxis.utils;

import android.util.Log;

import com.caldelio.zedaxis.model.Response;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HttpURLConnection calls for WebServices. The auth key goes in the "authKey" header when
 * there is one. The whole body is read before the connection is closed, so the Response holds it
 * both as a stream and as text. Returns null when the server cannot be reached.
 */
public class HttpURLConnectionUtil {

    public static final String TAG = HttpURLConnectionUtil.class.getName();
    private static final String AUTH_KEY = "authKey";

    public static Response get(String url, String authKey, String contentType) {
        try {
            HttpURLConnection connection = open(url, authKey, contentType);
            connection.setRequestMethod("GET");
            return read(connection);
        } catch (IOException ex) {
            Log.e(TAG, "Unable to get " + url + " :", ex);
        }
        return null;
    }

    /**
     * A null body sends an empty POST.
     */
    public static Response postForJson(String url, String authKey, String contentType, JSONObject jsonObject) {
        try {
            HttpURLConnection connection = open(url, authKey, contentType);
            connection.setRequestMethod("POST");
            if (jsonObject != null) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(jsonObject.toString().getBytes("UTF-8"));
                outputStream.close();
            }
            return read(connection);
        } catch (IOException ex) {
            Log.e(TAG, "Unable to post to " + url + " :", ex);
        }
        return null;
    }

    static HttpURLConnection open(String url, String authKey, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Content-Type", contentType);
        if (authKey != null) {
            connection.setRequestProperty(AUTH_KEY, authKey);
        }
        return connection;
    }

    /**
     * Statuses of 400 and above carry their body on the error stream; 204 has none.
     */
    static Response read(HttpURLConnection connection) throws IOException {
        try {
            int statusCode = connection.getResponseCode();
            InputStream body = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (body != null) {
                copy(body, bytes);
                body.close();
            }
            return new Response(statusCode, new ByteArrayInputStream(bytes.toByteArray()), bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
    }
}
