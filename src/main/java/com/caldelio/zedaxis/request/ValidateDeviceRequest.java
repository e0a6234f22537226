/*
 * Builds the device validation body {"deviceId": deviceId}; a null id leaves the object empty,
 * because put with a null value removes the key.
 */
package com.caldelio.zedaxis.request;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateDeviceRequest {
    public static JSONObject validateDeviceRequest(String deviceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
