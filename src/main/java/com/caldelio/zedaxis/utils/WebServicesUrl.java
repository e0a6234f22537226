/*
 * Holds every endpoint address of the mobile API as constants built once from the web root, and
 * hands them out through static getters. Some getters append an id to the path. Most constants end
 * in a slash or an open fromdate query, so callers such as WebServices only append an id or a
 * date. The image type and field name constants are public so upload callers can pick a variant.
 * Nothing changes after the class loads, so a different web root only takes effect if the property
 * is set before first use.
 */
package com.caldelio.zedaxis.utils;

public class WebServicesUrl {

    /**
     * The web root is a setting: the system property "zedaxis.webRoot" (runs and tests point it at
     * this machine), read once when this class loads; without it, today's address.
     */
    private static final String WEB_ROOT = System.getProperty("zedaxis.webRoot", "https://service.example/mobileapi");
    /**
     * Prefix shared by every endpoint below; changing either part moves all of them at once.
     */
    private static final String API = "/api";
    private static final String USER = "/User/";
    /**
     * Multipart field names that WebServices hands to the upload request, one per image kind.
     */
    public static final String DEFECTIVE_IMAGE = "defectiveImage";
    public static final String SIGNATURE_IMAGE = "signatureImage";
    /**
     * Path suffixes appended right after the job details id in uploadDefectiveImage; each carries
     * its own leading slash.
     */
    public static final String DEFECTIVE_IMAGE_TYPE = "/2";
    public static final String SIGNATURE_IMAGE_TYPE = "/1";

    /**
     * The only address with a fixed query, context=fe, which callers use unchanged.
     */
    private static final String LOG_IN = WEB_ROOT + API + USER + "/login?context=fe";

    /*Change below urls only*/
    private static final String CALL_LIST = WEB_ROOT + API + USER + "/calllist/";
    private static final String OPEN_CALL_LIST = WEB_ROOT + API + USER + "/opencalllist/";
    private static final String REPORTS = WEB_ROOT + API + USER + "/reports/dailysummary/";
    private static final String LOG_OUT = WEB_ROOT + API + USER + "/Userlogout/";
    private static final String UPDATE_LOCATION = WEB_ROOT + API + USER + "/updategeoLocation/";
    private static final String NOTIFICATION = WEB_ROOT + API + USER + "/messageboard/";
    /**
     * These bases end in ?fromdate=, so the caller appends the date directly; WebServices also
     * escapes spaces in the result.
     */
    private static final String PART_MASTER = WEB_ROOT + API + USER + "/partmaster?fromdate=";
    private static final String PRODUCT_MASTER = WEB_ROOT + API + USER + "/productmaster?fromdate=";
    private static final String PRODUCT_PART_MAPPING = WEB_ROOT + API + USER + "/productpartmapping?fromdate=";
    private static final String REPAIR_DEFECT_MASTER = WEB_ROOT + API + USER + "/repairdefectmaster?fromdate=";
    private static final String DEFECT_PRODUCT_CATEGORY_MAPPING = WEB_ROOT + API + USER + "/defectproductcategorymapping?fromdate=";
    private static final String DEFECT_JOBSHEET_TYPE_MAPPING = WEB_ROOT + API + USER + "/defectjobsheetypemapping?fromdate=";
    private static final String REPAIR_PART_MAPPING = WEB_ROOT + API + USER + "/repairpartmapping?fromdate=";
    private static final String ALTERNATE_PART_MAPPING = WEB_ROOT + API + USER + "/alternatepartmapping?fromdate=";
    /**
     * These bases end in a slash so that a user id or job id can be appended directly.
     */
    private static final String ENGINEER_STOCK = WEB_ROOT + API + USER + "/engineerstock/";
    private static final String ENGINEER_STOCK_UPDATE = WEB_ROOT + API + USER + "/engineerstockupdate/";
    private static final String JOB_VISIT = WEB_ROOT + API + USER + "/jobvisit/";
    private static final String VALIDATE_DEVICE = WEB_ROOT + API + USER + "/validateDevice/";
    private static final String ATTENDANCE = WEB_ROOT + API + USER + "/attendance/";
    private static final String UPLOAD_IMAGE = WEB_ROOT + API + USER + "/uploadImage/";
    /**
     * Both image upload methods in WebServices build their URLs on this base through
     * uploadDefectiveImage.
     */
    private static final String SAVE_IMAGE = WEB_ROOT + API + USER + "/SaveImages/";
    private static final String FORGOT_PASSWORD = WEB_ROOT + API + USER + "/forgotpwd";
    private static final String CHANGE_PASSWORD = WEB_ROOT + API + USER + "/changeuserpassword/";
    private static final String SAVE_INTERIM_SUBMISSION = WEB_ROOT + API + USER + "/SaveInterimSubmission/";
    /*Change above urls only*/

    public static String getLogInUrl() {
        return LOG_IN;
    }

    public static String getCallListUrl() {
        return CALL_LIST;
    }

    public static String getReportsUrl() {
        return REPORTS;
    }

    public static String GatRepairPartMappingUrl() {
        return REPAIR_PART_MAPPING;
    }

    public static String GetDefectProductCategoryMappingUrl() {
        return DEFECT_PRODUCT_CATEGORY_MAPPING;
    }

    public static String getDefectJobsheetTypeMappingUrl() {
        return DEFECT_JOBSHEET_TYPE_MAPPING;
    }

    public static String getUpdateLocationUrl() {
        return UPDATE_LOCATION;
    }


    public static String getNotification() {
        return NOTIFICATION;
    }

    public static String getLogOutUrl() {
        return LOG_OUT;
    }

    public static String getOpenCallListUrl() {
        return OPEN_CALL_LIST;
    }

    public static String getPartMasterUrl() {
        return PART_MASTER;
    }

    public static String getProductMasterUrl() {
        return PRODUCT_MASTER;
    }

    public static String getProductPartMappingUrl() {
        return PRODUCT_PART_MAPPING;
    }

    public static String getRepairDefectMasterUrl() {
        return REPAIR_DEFECT_MASTER;
    }

    public static String getAlternatePartMappingUrl() {
        return ALTERNATE_PART_MAPPING;
    }

    public static String getEngineerStockUrl() {
        return ENGINEER_STOCK;
    }

    public static String getEngineerStockUpdateUrl() {
        return ENGINEER_STOCK_UPDATE;
    }

    /**
     * Returns JOB_VISIT with the id appended; WebServices passes a job master id here.
     */
    public static String submitVisitData(int jobDetailsId/*This is Job Master ID*/) {
        return JOB_VISIT + jobDetailsId;
    }

    public static String validateDevice(int userId) {
        return VALIDATE_DEVICE + userId;
    }

    /**
     * Unlike validateDevice, this returns the bare base, and the caller appends the user id.
     */
    public static String markAttendance() {
        return ATTENDANCE;
    }

    /**
     * Fixes the type to SIGNATURE_IMAGE_TYPE, so id 42 gives UPLOAD_IMAGE followed by "42/1".
     */
    public static String uploadImage(int jobDetailsId/*This is Job Details ID*/) {
        return UPLOAD_IMAGE + jobDetailsId + SIGNATURE_IMAGE_TYPE;
    }

    /**
     * type is appended with no separator, so it must start with a slash, as both type constants
     * do; id 42 with DEFECTIVE_IMAGE_TYPE gives SAVE_IMAGE followed by "42/2".
     */
    public static String uploadDefectiveImage(int jobDetailsId/*This is Job Details ID*/, String type) {
        return SAVE_IMAGE + jobDetailsId + type;
    }

    public static String forgetPassword() {
        return FORGOT_PASSWORD;
    }

    public static String changePassword(String userId) {
        return CHANGE_PASSWORD + userId;
    }

    /**
     * The id is appended as a string, with no conversion or check.
     */
    public static String SaveInterimSubmission(String jobId) {
        return SAVE_INTERIM_SUBMISSION + jobId;
    }


}
