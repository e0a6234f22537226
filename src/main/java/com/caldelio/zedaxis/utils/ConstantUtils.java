/*
 * Gathers in one place the strings and ints that screens and helpers share: Intent extra keys,
 * preference keys and their file name, tag strings, and the base address for API calls. A sender
 * and a receiver stay in step only by naming the same field, because the stored string, not the
 * field name, is what gets written and looked up. Many fields lack final, so any code can reassign
 * them at run time, and every reader then sees the new value.
 */
package com.caldelio.zedaxis.utils;

/**
 * @description to store constants required in the project
 */
@SuppressWarnings("All")
public class ConstantUtils {


    /**
     * Preference keys for the attendance date and location; changing a key's string leaves values
     * saved under the old string unread on devices that already have them.
     */
    public static final String PREF_PRESENT_ABSENT_DATE = "presentAbsentDate";
    public static final String PREF_PRESENT_ABSENT_LOCATION = "presentAbsentLocation";
    /**
     * Base URL for the api calls
     */
    public static final String NEW_PATH = "https://api.service.example/mobileapi/api/User/";
    /**
     * Not final, so any code can reassign it at run time, and every reader sees the value last
     * assigned.
     */
    public static String CLIENT_KEY = "CLIENT_KEY_PLACEHOLDER";


    /**
     * Intent keys for the intent
     */

    public static String INTENT_SOURCE_FOR_DIALOGUE = "sourceForDialogue";
    /**
     * The extra is found only when sender and receiver use the same string, so both sides should
     * use this field rather than a typed copy.
     */
    public static String INTENT_FOR_CONSUMED_PART_SERIAL = "consumedPartSerial";
    public static final String INTENT_FOR_DATE = "dateIntent";
    public static final String INTENT_FOR_DATE_SOURCE = "dateSource";
    public static String PART_NUBMBER_DIALOGUE="part_number_dailogue";
    public static String INTENT_CHECK_IN_TIME = "checkInTime";
    public static String INTENT_CHECKIN_DATE = "checkInDate";
    public static String INTENT_CHECK_IN_LAT = "checkInLat";
    public static String INTENT_CHECK_IN_LON = "checkInLong";
    public static String INTENT_CUSTOMER_PRODUCT_ID = "intent_customer_product_id";
    public static String INTENT_WARRANTY_VOID_REASON_MASTER_ID = "warrantyVoidReasonMasterID";
    public static String INTENT_PRODUCT_ID = "intent_product_id";
    public static String INTENT_OUTCOME_ID = "intent_outcome_id";
    public static String INTENT_DEFECT_DESCRIPTION = "intent_defect_description";
    public static String INTENT_DEFECT_ID = "intent_defect_id";
    public static String INTENT_REPAIR_DESCRIPTION = "intent_repair_description";
    /**
     * The key is the string value exactly as written; code that types the key by hand instead of
     * using this field must match it character for character.
     */
    public static String INTENT_REPAIR_ID = "intent_repiar_id";
    public static String INTENT_VISIT_OUTCOME = "intent_visit_outcome";
    public static String INTENT_VISIT_OUTCOME_ID = "visitOutcomeID";

    /**
     * As above, the stored string is the key; renaming the field is harmless, but changing its
     * value breaks any sender or receiver that still uses the old string.
     */
    public static String INTENT_PART_ID = "intnetPartId";
    public static String INTENT_POSITION = "intentPosition";
    public static String PREF_DB_VERSION = "prefDbVersion";

    /**
     * The final fields here are compile-time constants and can serve as switch case labels; the
     * non-final fields elsewhere in this class cannot.
     */
    public static final String INTENT_FROM_NOTIFICATION = "fromNotification";
    public static final String INTENT_OPEN_JOB_DETAIL = "openJobDetail";
    public static final String INTENT_PART_ID_LIST = "partIdList";



    /**
     * Preferences Name
     */

    public static String preferenceName = "ZedAxisPreference";
    /**
     * Keys for values kept across app runs, so a changed string loses the saved value instead of
     * moving it.
     */
    public static String PREF_USER_ID = "userId";
    public static String PREF_AUTH_KEY = "authKey";
    public static String PREF_ENGINEER_INVENTORY_LAST_UPDATED = "lastUpdatedEngineerInventory";
    public final static String PREF_CALL_SYNC = "callSync";
    public final static String PREF_MESSAGES_BOARD_SYNC = "messagesBoardSync";
    public final static String PREF_MASTER_SYNC = "masterSync";
    public final static String PREF_STOCK_SYNC = "stockSync";
    public final static String PREF_IS_APP_GOING_TO_TAKE_PHOTO = "prefIsAppGoingToTakePhoto";
    public final static String PREF_IS_APP_GOING_TO_TASK = "prefIsAppGoingToTask";

    public final static String PREF_CLOSE_JOB_LOCATION = "closwJobLocation";
    public final static String PREF_CLOSE_JOB_DATE = "closeJobDate";

    public static final String IS_NEW_USER = "isNewUser";
    public static final String LAST_UPDATED_NOTIFICATION = "lastNotificationId";
    public static String INTENT_JOBASSINE_ID = "jobAssignId";
    public static String LASTASSIGENDID = "lastAsssignedId";
    public static String INTENT_JOB_NUMBER = "job_number";
    public static String INTENT_PART_PENDING_REMARKS = "partPendingRemarks";
    public static String PREF_DATE = "date";
    public static String INTENT_VISIT_DATA_ID = "visitDataId";

    public static String PREF_IS_JOB_CLOSED = "isJobCLosed";
    public static String INTENT_JOB_ID_TO_DELETE = "jobIdToDelete";
    public static String INTENT_CONSUMED_PART = "intent_consumed_part";
    public static String INTENT_PENDING_PART = "intent_pending_part";
    public static String INTENT_JOB_ID = "intent_job_id";
    public static String BADGE_COUNT = "badge_count";
    public static String INTENT_FOR_PENDING_PARTS = "intentPendingParts";
    public static String INTENT_IS_FIRST_PART_SWAPPED = "isFirstPartSwapped";
    public static String INTENT_IS_SWAPPED_ADDED = "isSwappedAdded";
    public static String INTENT_IS_ANY_PART_SWAPPED = "isAnyPartSwapped";
    public static String IS_UNSWAPPED_ADDED = "isUnSwappedAdded";
    public static String INTENT_JOB_SHEET_TYPE_ID = "intent_job_sheet_type_id";
    public static String INTENT_INSTALL_PART_ID = "installPartId";
    public static String INTENT_INSTALL_PRODUCT_PART_ID = "installproductPartID";

    /**
     * Each of these tags holds a different string, so code that tells them apart by value can rely
     * on no two being equal.
     */
    public static String REG_TOKEN = "REG_TOKEN";
    public static String GET_OPEN_CALLS = "getOpenCalls";
    public static String GET_CALL_LIST = "getCallList";
    public static String GET_ENGINEER_STOCK = "getEngineerStock";
    public static String GET_REPAIR_DEFECT_MASTER = "getRepairDefectMaster";
    public static String GET_PRODUCT_MASTER = "getProductMaster";
    public static String GET_PART_MASTER = "getPartMaster";
    public static String GET_REPAIR_PART_MAPPING = "getRepairPartMapping";
    public static String GET_DEFECT_PRODUCT_CATEGORY_MAPPING = "getDefectProductCategoryMapping";
    public static String GET_DEFECT_JOB_SHEET_TYPE_MAPPING = "getDefectJobSheetTypeMapping";
    public static String GET_PRODUCT_PART_MAPPING = "getProductPART_MAPPING";
    public static String GET_ENGINEER_STOCK_UPDATE = "getEngineerStockUpdate";
    public static String GET_NOTIFICATION = "getNotification";
    public static String CONSUMED_PART_DIALOGUE = "consumedPartDialogue";
    public static String PENDING_PART_DIALOGUE = "pendingPartDialogue";
    public static String SUBMIT_JOB_DATA = "submitJobData";
    public static String UPLOAD_IMAGE = "uploadImages";
    public static String MARK_ATTENDANCE="markAttendance";
    public static String VISIT_OUTCOME_DIALOGUE="visit_outcome_dailogue";
    public static String FIRST_TIME_LAUNCH  = "firstTimeLaunch";
    /**
     * This and CONSUMED_DETAIL_ACTIVITY both hold 100, so a comparison against either field
     * matches the same value.
     */
    public static int PENDING_DETAIL_ACTIVITY = 100;
    public static int CONSUMED_DETAIL_ACTIVITY = 100;

    public static String REPAIR_CODE_DIALOGUE="repair_code_dialogue";
    public static String DEFECT_CODE_DIALOGUE="defect_code_dailogue";
    public static String REPORTS_DETAIL_ID="reportIdDetail";


    public static String DEFECTIVE_CONSUMED_PART_DIALOGUE = "defectiveConsumedPartDialogue";

    public static String LOGOUT = "logout";
    public static String DAILOGUE_FRAGMENT_NAME="dialogue_fragment_name";
    public static String PASSWORD="password";
    public static String MOBILE_NO="mobileNumber";
    public static String DEFECTIVE_IMAGE = "defectiveImg";
    public static String SIGNATURE_IMAGE = "img";

    public static String PREF_ATTENDANCE_MARKED_PRESENT = "attendanceMarkedPresent";
    public static String PREF_ATTENDANCE_MARKED_ABSENT = "attendanceMarkedAbsent";
    public static String PREF_DATE_FOR_ATTENDANCE = "dateAttendance";


    public static String FIRST_CARD_PART_MASTER_ID = "firstPartMasterId";

    public static String ALTERNATE_PART_MAPPING ="alternatePartMapping";
    public static String VALIDATE_DEVICE ="validateDevice";
    public static String SIGNED_IMAGE_PATH= "signedImagePath";

    public static final String PREF_IS_ATTENDANCE_MARKED_STATUS = "attendanecStatus";

    public static final String REPORTS = "reports";
    /**
     * Final, like the keys next to it, so its value is fixed when the code is compiled and cannot
     * be reassigned at run time.
     */
    public static final String RECEIVER_SECURITY_KEY = "com.caldelio.zedaxis.RECEIVE_IN_PRIVATE_MODE";
}
