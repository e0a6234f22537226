package com.caldelio.zedaxis.utils;

import com.caldelio.zedaxis.model.Response;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Sends one file as multipart/form-data, with each param as a text part before it.
 */
public class UploadImageOnServer {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * The file at filePath goes under fileField with its own name. The request is multipart, so
     * contentType is not used as the request's type. A null mimeType is sent as
     * application/octet-stream.
     */
    public Response multipartRequest(String url, Map<String, String> params, String filePath, String mimeType,
                                     String fileField, String contentType, String authKey) throws IOException {
        String boundary = "*****" + System.currentTimeMillis() + "*****";
        File file = new File(filePath);
        HttpURLConnection connection = HttpURLConnectionUtil.open(url, authKey, "multipart/form-data; boundary=" + boundary);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
        for (Map.Entry<String, String> param : params.entrySet()) {
            outputStream.writeBytes(TWO_HYPHENS + boundary + LINE_END);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END + LINE_END);
            outputStream.write(param.getValue().getBytes("UTF-8"));
            outputStream.writeBytes(LINE_END);
        }
        outputStream.writeBytes(TWO_HYPHENS + boundary + LINE_END);
        outputStream.writeBytes("Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
        outputStream.writeBytes("Content-Type: " + (mimeType == null ? "application/octet-stream" : mimeType) + LINE_END + LINE_END);
        FileInputStream fileInputStream = new FileInputStream(file);
        HttpURLConnectionUtil.copy(fileInputStream, outputStream);
        fileInputStream.close();
        outputStream.writeBytes(LINE_END + TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        outputStream.close();
        return HttpURLConnectionUtil.read(connection);
    }
}
