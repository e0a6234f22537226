/*
 * Builds and sends every request the app makes to its mobile API. Each method takes an endpoint
 * from WebServicesUrl and appends path or query values such as the user id. It then hands the URL
 * to HttpURLConnectionUtil, as a GET or a JSON POST, or to UploadImageOnServer for image uploads,
 * and returns the resulting Response. The class keeps no state, so calls can come in any order.
 * The caller's auth key is passed through on each call except login and password recovery, which
 * pass null.
 */
package com.caldelio.zedaxis.utils;

import android.webkit.MimeTypeMap;

import com.caldelio.zedaxis.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebServices {

    /**
     * Only the two multipart image uploads use this form content type; every other request
     * declares JSON.
     */
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded";
    private static final String CONTENT_TYPE_FOR_JSON = "application/json";
    private static final String TIME_ZONE = "time_zone";
    private static final String FEEDBACK = "feedback";
    private static final String MAX_ARTICLE_UPDATE_SEQ_NO = "max_article_update_seq_no";


    /**
     * Posts the credentials JSON with null in place of an auth key.
     */
    public static Response getLogIn(JSONObject params) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.getLogInUrl(), null, CONTENT_TYPE_FOR_JSON, params);
    }

    /**
     * The URL is the call-list base, then userId, then the cursor query; userId 7 and lastAssignId
     * "12" give the base followed by 7?lastAssignId=12, with the cursor string appended as is.
     */
    public static Response getCallList(String authKey, int userId, String lastAssignId) {
        return HttpURLConnectionUtil.get(WebServicesUrl.getCallListUrl() + userId+"?lastAssignId="+lastAssignId , authKey, CONTENT_TYPE_FOR_JSON);
    }

    /**
     * from and to become the fromdate and todate query values verbatim, so they must already be in
     * the form the server expects.
     */
    public static Response getReports(String authKey, int userId, String from, String to) {
        return HttpURLConnectionUtil.get(WebServicesUrl.getReportsUrl() + userId + "?fromdate=" + from + "&todate=" + to, authKey, CONTENT_TYPE_FOR_JSON);
    }

    public static Response getNotification(String authKey, int userId, String lastNotificationId) {
        return HttpURLConnectionUtil.get(WebServicesUrl.getNotification() + userId + "?lastNotificationId=" + lastNotificationId, authKey, CONTENT_TYPE_FOR_JSON);
    }

    public static Response getOpenCallList(String authKey, int userId) {
        return HttpURLConnectionUtil.get(WebServicesUrl.getOpenCallListUrl() + userId, authKey, CONTENT_TYPE_FOR_JSON);
    }

    /**
     * The base already ends in ?fromdate=, so date completes the query. replaceAll then turns each
     * space in the whole URL into %20, so "a b" becomes "a%20b"; other characters pass through
     * unchanged.
     */
    public static Response getPartMaster(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getPartMasterUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    /**
     * Same fromdate pattern and space escaping as getPartMaster; the following master and mapping
     * getters repeat it with their own base URLs.
     */
    public static Response getProductMaster(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getProductMasterUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    public static Response getProductPartMapping(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getProductPartMappingUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    public static Response getRepairDefectMaster(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getRepairDefectMasterUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    public static Response getDefectProductCategoryMapping(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.GetDefectProductCategoryMappingUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    public static Response getDefectJobsheetTypeMapping(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getDefectJobsheetTypeMappingUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    public static Response GatRepairPartMapping(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.GatRepairPartMappingUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    /**
     * Posts the logout JSON to the logout base with the user id appended to the path.
     */
    public static Response getLogOut(String authKey, int userId, JSONObject jsonObject) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.getLogOutUrl() + userId, authKey, CONTENT_TYPE_FOR_JSON, jsonObject);
    }

    public static Response updateLocation(String authKey, int userId, JSONObject jsonObject) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.getUpdateLocationUrl() + userId, authKey, CONTENT_TYPE_FOR_JSON, jsonObject);
    }

     public static Response getAlternatePartMapping(String authKey, String date) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getAlternatePartMappingUrl() + date).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }


    /**
     * Fetches the full stock for the user with no query, so no space escaping is needed.
     */
    public static Response getEngineerStock(String authKey, int userId) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getEngineerStockUrl() + userId), authKey, CONTENT_TYPE_FOR_JSON);
    }

    /**
     * Fetches only stock changes from fDate onward; spaces in fDate are escaped as for the master
     * data calls.
     */
    public static Response getEngineerStockUpdate(String authKey, int userId, String fDate) {
        return HttpURLConnectionUtil.get((WebServicesUrl.getEngineerStockUpdateUrl() + userId + "?fromdate=" + fDate).replaceAll(" ", "%20"), authKey, CONTENT_TYPE_FOR_JSON);
    }

    /**
     * The job master id goes into the path through WebServicesUrl.submitVisitData.
     */
    public static Response submitVisitData(String authKey, int jobMasterId, JSONObject jsonObject) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.submitVisitData(jobMasterId), authKey, CONTENT_TYPE_FOR_JSON, jsonObject);
    }

    public static Response validateDevice(String authKey, int userId, JSONObject jsonObject) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.validateDevice(userId), authKey, CONTENT_TYPE_FOR_JSON, jsonObject);
    }

    /**
     * WebServicesUrl.markAttendance returns the bare base, so the user id is appended here.
     */
    public static Response markAttendance(String authKey, int userId, JSONObject jsonObject) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.markAttendance() + userId, authKey, CONTENT_TYPE_FOR_JSON, jsonObject);
    }
    /**
     * Sends the base64 image as the "Image" form field. The URL comes from uploadDefectiveImage
     * with the signature type, so job details id 42 gives the SaveImages base plus "42/1". imgType
     * is passed both directly and through getMimeType.
     */
    public static Response uploadImage(String authKey, int jobDetailsId, String image64, String imgType) {
        Map<String, String> params = new HashMap<>();
        params.put("Image", image64);
        try {
            UploadImageOnServer uploadImageOnServer = new UploadImageOnServer();
            return uploadImageOnServer.multipartRequest(WebServicesUrl.uploadDefectiveImage(jobDetailsId, WebServicesUrl.SIGNATURE_IMAGE_TYPE), params, imgType, getMimeType(imgType),
                    WebServicesUrl.SIGNATURE_IMAGE, CONTENT_TYPE, authKey);
        } catch (Exception ex) {
            // Any exception is printed and swallowed, so the method then returns null instead of a
            // Response, and callers must check for null.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Works like uploadImage but uses the defective type suffix and field name, so id 42 gives the
     * SaveImages base plus "42/2".
     */
    public static Response uploadDefectiveImage(String authKey, int jobDetailsId, String image64, String imgType) {
        Map<String, String> params = new HashMap<>();
        params.put("Image", image64);

        try {


            UploadImageOnServer uploadImageOnServer = new UploadImageOnServer();
            return uploadImageOnServer.multipartRequest(WebServicesUrl.uploadDefectiveImage(jobDetailsId, WebServicesUrl.DEFECTIVE_IMAGE_TYPE), params, imgType, getMimeType(imgType),
                    WebServicesUrl.DEFECTIVE_IMAGE, CONTENT_TYPE, authKey);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the file extension of the given path to a MIME type through Android's table;
     * "photo.jpg" yields extension "jpg" and then "image/jpeg".
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // The result stays null when no extension is found or the table has no entry for it.
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Like login, sends no auth key and only the JSON body.
     */
    public static Response forgetPassword(JSONObject jsonObject) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.forgetPassword(), null, CONTENT_TYPE_FOR_JSON, jsonObject);
    }

    /**
     * userId arrives as a String and is appended to the change-password path.
     */
    public static Response changePassword(JSONObject jsonObject, String authKey, String userId) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.changePassword(userId), authKey, CONTENT_TYPE_FOR_JSON, jsonObject);

    }

    /**
     * userId is appended to the path after SaveInterimSubmission/.
     */
    public static Response SaveInterimSubmission(JSONObject jsonObject, String authKey, String userId) {
        return HttpURLConnectionUtil.postForJson(WebServicesUrl.SaveInterimSubmission(userId), authKey, CONTENT_TYPE_FOR_JSON, jsonObject);
    }


}
