package com.caldelio.zedaxis.utils;

import android.util.Log;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;
import java.io.InputStream;

/**
 * Maps a response body onto the model named by the TypeReference (Jackson 1.x).
 */
public class StreamUtility {

    public static final String TAG = StreamUtility.class.getName();

    /**
     * Returns null when the body cannot be read or does not fit the model, so the task reports
     * nothing for it.
     */
    public static <T> T mapResponseToModel(InputStream inputStream, TypeReference<T> typeReference) {
        try {
            return new ObjectMapper().readValue(inputStream, typeReference);
        } catch (IOException ex) {
            Log.e(TAG, "Unable to map the response :", ex);
        }
        return null;
    }
}
