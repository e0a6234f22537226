/*
 * Each static method starts a new JSONObject, puts its arguments under fixed key names and returns
 * it for the caller to send as a request body. The methods share no state and can be called in any
 * order. A JSONException is printed and swallowed, so the caller still gets the object with the
 * keys put before the failure instead of an exception.
 */
package com.caldelio.zedaxis.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON bodies of the calls whose data the screens collect. org.json drops a key put
 * with a null value.
 */
public class JSONRequest {

    /**
     * For example, loginJsonRequest("9876543210", pw, token) yields a body with mobileNumber,
     * password and deviceId, in that insertion order.
     */
    public static JSONObject loginJsonRequest(String mobileNumber, String password, String deviceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobileNumber", mobileNumber);
            jsonObject.put("password", password);
            jsonObject.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject forgetPassword(String userName, String clientKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("clientKey", clientKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The old and the new password travel in the same body under userName, and nothing here checks
     * that they differ or are non-empty.
     */
    public static JSONObject changePassword(String userName, String oldPassword, String newPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Key names are case-sensitive and sent exactly as written. defectivePartID ends in a capital
     * ID while productPartId and the other ids do not, so the server receives those spellings. All
     * nine arguments are strings, ids included.
     */
    public static JSONObject saveInterimSubmissionJsonRequest(String customerProductId, String jobId, String jobSheetTypeId,
                                                              String productPartId, String productPartSerialNo,
                                                              String defectivePartID, String defectivePartSerialNo,
                                                              String jobAssignId, String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerProductId", customerProductId);
            jsonObject.put("jobId", jobId);
            jsonObject.put("jobSheetTypeId", jobSheetTypeId);
            jsonObject.put("productPartId", productPartId);
            jsonObject.put("productPartSerialNo", productPartSerialNo);
            jsonObject.put("defectivePartID", defectivePartID);
            jsonObject.put("defectivePartSerialNo", defectivePartSerialNo);
            jsonObject.put("jobAssignId", jobAssignId);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
