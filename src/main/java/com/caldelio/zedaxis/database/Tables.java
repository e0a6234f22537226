/*
 * Defines, as enums, the names of the local database tables and their columns, and builds a CREATE
 * TABLE statement for each table from those names. Each outer Tables constant carries one table
 * name, and exactly one nested enum builds that table. Each nested enum carries the column names
 * of its table and a static createTableQuery() that joins the outer table label, its own column
 * labels and the SQL types into one statement. Every statement uses CREATE TABLE IF NOT EXISTS, so
 * running it against a database that already holds the table leaves that table unchanged. Where a
 * statement declares a foreign key, the referenced table name comes from another outer constant;
 * the enums share names but no runtime state.
 */
package com.caldelio.zedaxis.database;

/**
 * Each constant's label is used verbatim as a table name, so the mixed case of AppUIConfig,
 * Notification and ReportsModelForDb and the get_ prefixes are part of the schema. The nested
 * enums refer to these constants unqualified. A nested enum that declared a constant with the same
 * name would shadow the outer one inside its own createTableQuery(). Renaming a label changes the
 * table created and the table named by foreign keys, but nothing in these enums drops a table
 * already created under the old name.
 */
public enum Tables {
    APP_UI_CONFIG("AppUIConfig"),
    CUSTOMER_MASTER("customer_master"),
    CUSTOMER_PRODUCT("customer_product"),
    JOB_SHEET("job_sheet"),
    REPAIR_HISTORY("repair_history"),
    OPEN_CALLLIST("open_call_list"),
    PRODUCT_PART_MAPPING("prod_part_mapping"),
    PART_MASTER("part_master"),
    PRODUCT_MASTER("product_master"),
    REPAIR_PART_MAPPING("repair_part_mapping"),
    GET_DEFECT_JOB_SHEET_TYPE_MAPPING("get_defect_job_sheet_type_mapping"),
    GET_DEFECT_PRODUCT_CATEGORY_MAPPING("get_defect_product_category_mapping"),
    GET_REPAIR_DEFECT_MASTER("get_repair_defect_master"),
    GET_ALTERNATE_PART_MAPPING("get_alternate_part_mapping"),
    GET_ENGINEER_STOCK("get_engineer_stock"),
    ENGINEER_STOCK_SERIAL("engineer_stock_serial"),
    SUBMIT_VISIT_DATA("submit_visit_data"),


    VISIT_DATA("visit_data"),
    VISIT_DETAIL("visit_detail"),
    ACCESSORY_DETAIL("accessory_detail"),
    INSTALL_ACCESSORY("install_accessory"),
    DEINSTALL_ACCESSORY("deinstall_accessory"),
    NOTIFICATION("Notification"),
    REPORTS("ReportsModelForDb"),
    REPORTS_DETAILS("report_details");

    /**
     * Set once by the constructor. No member here writes it afterwards, so each constant's label
     * stays fixed even though the field is not final.
     */
    private String label;

    /**
     * Called by Java once per constant during enum initialisation, with the string given in that
     * constant's declaration.
     */
    Tables(String label) {
        this.label = label;
    }

    /**
     * Returns the stored label unchanged. The nested createTableQuery() methods call it on outer
     * constants both for the table being created and for the table a foreign key refers to.
     */
    public String getLabel() {
        return label;
    }


    /**
     * Columns of report_details. ReportsId is a plain INTEGER here rather than a primary key, so
     * many detail rows may carry the same report id. Each row is tied by a foreign key to the
     * ReportsId primary key of the ReportsModelForDb table built by Reports. The other labels
     * repeat those of Reports, except that JobSheetType takes the place of the two date columns.
     */
    public enum ReportsDetails {

        COL_REPORTS_ID("ReportsId"),
        COL_ASSIGNED("assigned"),
        COL_ATTENDED("attended"),
        COL_UNRESOLVED("unresolved"),
        COL_CLOSED("closed"),
        COL_WT("wt"),
        COL_BT("bt"),
        COL_JOB_SHEET_TYPE("JobSheetType");


        private String label;

        ReportsDetails(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The JobSheetType fragment ends in a comma because the FOREIGN KEY clause follows it, so
         * a new column must go before that clause and keep the trailing comma. The referenced
         * column name is taken from this enum's own COL_REPORTS_ID rather than from Reports. It
         * therefore names a real column only while Reports.COL_REPORTS_ID keeps the same label,
         * ReportsId.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + REPORTS_DETAILS.getLabel() + " (" +
                    COL_REPORTS_ID.getLabel() + " INTEGER , "+
                    COL_ASSIGNED.getLabel() + " TEXT, " +
                    COL_ATTENDED.getLabel() + " TEXT, " +
                    COL_UNRESOLVED.getLabel() + " TEXT, " +
                    COL_CLOSED.getLabel() + " TEXT, " +
                    COL_WT.getLabel() + " TEXT, " +
                    COL_BT.getLabel() + " TEXT, " +

                    COL_JOB_SHEET_TYPE.getLabel() + " TEXT, " +

                    "FOREIGN KEY(" + COL_REPORTS_ID.getLabel() + ") REFERENCES " + REPORTS.getLabel() + "(" + COL_REPORTS_ID.getLabel() + ")" +
                    " )";
        }

    }


    /**
     * Columns of the ReportsModelForDb table, named by the outer REPORTS label. ReportsId is
     * INTEGER PRIMARY KEY, which makes it the target of the foreign key declared by
     * ReportsDetails. The counters and both date bounds are all TEXT, so any comparison on them
     * works on the stored strings.
     */
    public enum Reports {

        COL_REPORTS_ID("ReportsId"),
        COL_ASSIGNED("assigned"),
        COL_ATTENDED("attended"),
        COL_UNRESOLVED("unresolved"),
        COL_CLOSED("closed"),
        COL_WT("wt"),
        COL_BT("bt"),
        COL_FROM_DATE("fromDate"),
        COL_TO_DATE("toDate");


        private String label;

        Reports(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The last column, toDate, ends in a space instead of a comma because no constraint
         * follows it. The result is CREATE TABLE IF NOT EXISTS ReportsModelForDb (ReportsId
         * INTEGER PRIMARY KEY, assigned TEXT, … toDate TEXT  ), with two spaces before the closing
         * parenthesis, which SQL ignores.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + REPORTS.getLabel() + " (" +
                    COL_REPORTS_ID.getLabel() + " INTEGER PRIMARY KEY, "+
                    COL_ASSIGNED.getLabel() + " TEXT, " +
                    COL_ATTENDED.getLabel() + " TEXT, " +
                    COL_UNRESOLVED.getLabel() + " TEXT, " +
                    COL_CLOSED.getLabel() + " TEXT, " +
                    COL_WT.getLabel() + " TEXT, " +
                    COL_BT.getLabel() + " TEXT, " +
                    COL_FROM_DATE.getLabel() + " TEXT, " +
                    COL_TO_DATE.getLabel() + " TEXT " +
                    " )";
        }

    }

    /**
     * Columns of the Notification table. NotificationId is the primary key and ReadStatus is
     * stored as INTEGER, while the date, text and title are TEXT and may be null.
     */
    public enum Notification {

        COL_NOTIFICATION_ID("NotificationId"),
        COL_NOTIFICATION_DATE("NotificationDate"),
        COL_NOTIFICATION_TEXT("NotificationText"),
        COL_TITLE("Title"),
        COL_READ_STATUS("ReadStatus");

        private String label;

        Notification(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * NOTIFICATION here is the outer Tables constant whose label is Notification. That is the
         * same word as this nested enum's simple name, but the two are distinct, and only the
         * constant supplies the table name.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + NOTIFICATION.getLabel() + " (" +
                    COL_NOTIFICATION_ID.getLabel() + " INTEGER PRIMARY KEY, "+
                    COL_NOTIFICATION_DATE.getLabel() + " TEXT, " +
                    COL_NOTIFICATION_TEXT.getLabel() + " TEXT, " +
                    COL_TITLE.getLabel() + " TEXT, " +
                    COL_READ_STATUS.getLabel() + " INTEGER " +
                    " )";
        }
    }

    /**
     * Columns of install_accessory. partId is the primary key, so the table holds at most one row
     * per part id, and a plain insert that repeats a partId fails on the key constraint.
     */
    public enum InstallAccessory {

        COL_PART_ID("partId"),
        COL_SERIAL_NO("serialNo"),
        COL_QUANTITY("qty");

        private String label;

        InstallAccessory(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Yields CREATE TABLE IF NOT EXISTS install_accessory (partId INTEGER PRIMARY KEY,
         * serialNo TEXT, qty INTEGER  ).
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + INSTALL_ACCESSORY.getLabel() + " (" +
                    COL_PART_ID.getLabel() + " INTEGER PRIMARY KEY, "+
                    COL_SERIAL_NO.getLabel() + " TEXT, " +
                    COL_QUANTITY.getLabel() + " INTEGER " +
                    " )";
        }

    }

    /**
     * Columns of deinstall_accessory. Unlike install_accessory, it declares no primary key, so the
     * same partId may appear in several rows. It adds Collection_status as INTEGER and
     * actual_serial_number as TEXT, and it declares qty as TEXT.
     */
    public enum DeInstallAccessory {

        COL_PART_ID("partId"),
        COL_SERIAL_NO("serialNo"),
        COL_QUANTITY("qty"),
        COL_COLLECTION_STATUS("Collection_status"),
        COL_ACTUAL_SERIAL_NUMBER("actual_serial_number");

        private String label;

        DeInstallAccessory(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + DEINSTALL_ACCESSORY.getLabel() + " (" +
                    COL_PART_ID.getLabel() + " INTEGER , "+
                    COL_SERIAL_NO.getLabel() + " TEXT, " +
                    COL_QUANTITY.getLabel() + " TEXT, " +
                    COL_COLLECTION_STATUS.getLabel() + " INTEGER, " +
                    COL_ACTUAL_SERIAL_NUMBER.getLabel() + " TEXT " +
                    " )";
        }

    }

    /**
     * Columns of accessory_detail, keyed by CustomerProductDetailID. customerProductId and partId
     * are INTEGER columns with no FOREIGN KEY clause, so this statement places no constraint on
     * their values beyond their declared type. Two serial columns, serialNo and serialNo2, sit
     * side by side, and Active is INTEGER.
     */
    public enum AccessoryDetail {

        COL_CUSTOMER_PRODUCT_DETAIL_ID("CustomerProductDetailID"),
        COL_CUSTOMER_PRODUCT_ID("customerProductId"),
        COL_PART_ID("partId"),
        COL_SERIAL_NO("serialNo"),
        COL_SERIAL_NO_TWO("serialNo2"),
        COL_QUANTITY("qty"),
        COL_ACTIVE("Active");

        private String label;

        AccessoryDetail(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + ACCESSORY_DETAIL.getLabel() + " (" +
                    COL_CUSTOMER_PRODUCT_DETAIL_ID.getLabel() + " INTEGER PRIMARY KEY, "+
                    COL_CUSTOMER_PRODUCT_ID.getLabel() + " INTEGER, " +
                    COL_PART_ID.getLabel() + " INTEGER, " +
                    COL_SERIAL_NO.getLabel() + " TEXT, " +
                    COL_SERIAL_NO_TWO.getLabel() + " TEXT, " +
                    COL_QUANTITY.getLabel() + " INTEGER, " +
                    COL_ACTIVE.getLabel() + " INTEGER " +
                    " )";
        }

    }

    /**
     * Columns of visit_detail, one row per visitDataDetailId. Through the foreign key, visitDataId
     * links each row to a visit_data row. The part id, defective part id and defective quantity
     * are declared TEXT, while visitDetailQuantity is INTEGER.
     */
    public enum visitDetail {

        COL_VISIT_DATA_DETAIL_ID("visitDataDetailId"),
        COL_VISIT_DATA_ID("visitDataId"),
        COL_VISIT_DETAIL_PART_ID("visitDetailPartId"),
        COL_VISIT_DETAIL_PART_NAME("visitDetailPartName"),
        COL_VISIT_DETAIL_QUANTITY("visitDetailQuantity"),
        COL_VISIT_DETAIL_PART_SERIAL("visitDetailPartSerial"),
        COL_VISIT_DETAIL_CHARGABLE("visitDetailChargable"),
        COL_VISIT_DETAIL_DEFECTIVE_PART_NAME("visitDetaildefectivePartName"),
        COL_VISIT_DETAIL_DEFECTIVE_PART_ID("visitDetailDefectivePartID"),
        COL_VISIT_DETAIL_DEFECTIVE_QUANTITY("visitDetailDefectiveQty"),
        COL_VISIT_DETAIL_DEFECTIVE_PART_SERIAL("visitDetailDefectivePartSerial"),
        COL_VISIT_DETAIL_ACTUAL_SERIAL_NUMBER("visitDetailActualSerialNumber"),
        COL_VISIT_DETAIL_PART_CODE("visitDetailPartCode");

        private String label;

        visitDetail(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The foreign key reuses this enum's COL_VISIT_DATA_ID label for the referenced column,
         * giving FOREIGN KEY(visitDataId) REFERENCES visit_data(visitDataId). That matches
         * visit_data only while visitData.COL_VISIT_DATA_ID keeps the label visitDataId, which is
         * that table's INTEGER PRIMARY KEY.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + VISIT_DETAIL.getLabel() + " (" +
                    COL_VISIT_DATA_DETAIL_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_VISIT_DATA_ID.getLabel() + " INTEGER, " +
                    COL_VISIT_DETAIL_PART_ID.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_PART_NAME.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_QUANTITY.getLabel() + " INTEGER, " +
                    COL_VISIT_DETAIL_PART_SERIAL.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_CHARGABLE.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_DEFECTIVE_PART_NAME.getLabel() + " TEXT, "  +
                    COL_VISIT_DETAIL_DEFECTIVE_PART_ID.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_DEFECTIVE_QUANTITY.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_DEFECTIVE_PART_SERIAL.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_ACTUAL_SERIAL_NUMBER.getLabel() + " TEXT, " +
                    COL_VISIT_DETAIL_PART_CODE.getLabel() + " TEXT, " +
                    "FOREIGN KEY(" + COL_VISIT_DATA_ID.getLabel() + ") REFERENCES " + VISIT_DATA.getLabel() + "(" + COL_VISIT_DATA_ID.getLabel() + ")" +
                    " )";
        }
    }

    /**
     * Columns of visit_data: the visitDataId primary key referenced by visit_detail, plus the
     * defect and repair code ids, both stored as TEXT.
     */
    public enum visitData {

        COL_VISIT_DATA_ID("visitDataId"),
        COL_VISIT_DATA_DEFECT_CODE_ID("visitDataDefectCodeId"),
        COL_VISIT_DATA_REPAIR_CODE_ID("visitDataRepairCodeId");

        private String label;

        visitData(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Produces CREATE TABLE IF NOT EXISTS visit_data (visitDataId INTEGER PRIMARY KEY,
         * visitDataDefectCodeId TEXT, visitDataRepairCodeId TEXT  ). The table name comes from the
         * outer VISIT_DATA constant, not from this enum.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + VISIT_DATA.getLabel() + " (" +
                    COL_VISIT_DATA_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_VISIT_DATA_DEFECT_CODE_ID.getLabel() + " TEXT, " +
                    COL_VISIT_DATA_REPAIR_CODE_ID.getLabel() + " TEXT " +
                    " )";
        }

    }

    /**
     * Columns of submit_visit_data: an INTEGER primary key and one TEXT column, jobSheetVisitData,
     * so each row keeps its submitted data as a single string. The enum lists jobSheetVisitData
     * first, but the statement declares submitVisitDataId first, and column order in the table
     * follows the statement.
     */
    public enum SubmitVisitData {

        COL_JOB_SHEET_VISIT_DATA("jobSheetVisitData"),
        COL_SUBMIT_DATA_ID("submitVisitDataId");

        private String label;

        SubmitVisitData(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {

            // Yields CREATE TABLE IF NOT EXISTS submit_visit_data (submitVisitDataId INTEGER
            // PRIMARY KEY, jobSheetVisitData TEXT ).
            return "CREATE TABLE IF NOT EXISTS " + SUBMIT_VISIT_DATA.getLabel() + " (" +
                    COL_SUBMIT_DATA_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_JOB_SHEET_VISIT_DATA.getLabel() + " TEXT" +
                    " )";

        }

    }

    /**
     * Columns of engineer_stock_serial, keyed by engineerInventorySerialId. engineerInventoryId
     * refers by foreign key to get_engineer_stock, so many serial rows can share one stock row.
     * instock is INTEGER NOT NULL, so every insert must supply it.
     */
    public enum EngineerStockSerial {

        COL_ENGINEER_INVENTORY_SERIAL_ID("engineerInventorySerialId"),
        COL_ENGINEER_INVENTORY_ID("engineerInventoryId"),
        COL_STOCK_SERAIL_NO("stockSerailNumber"),
        COL_INSTOCK("instock");

        private String label;

        EngineerStockSerial(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {

            // The referenced table comes from GET_ENGINEER_STOCK, label get_engineer_stock. The
            // referenced column comes from this enum's own COL_ENGINEER_INVENTORY_ID, so it stays
            // valid only while EngineerStock keeps engineerInventoryId as its primary key label.
            return "CREATE TABLE IF NOT EXISTS " + ENGINEER_STOCK_SERIAL.getLabel() + " ( " +
                    COL_ENGINEER_INVENTORY_SERIAL_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_ENGINEER_INVENTORY_ID.getLabel() + " INTEGER, " +
                    COL_STOCK_SERAIL_NO.getLabel() + " TEXT, " +
                    COL_INSTOCK.getLabel() + " INTEGER NOT NULL, " +
                    "FOREIGN KEY(" + COL_ENGINEER_INVENTORY_ID.getLabel() + ") REFERENCES " + GET_ENGINEER_STOCK.getLabel() + "(" + COL_ENGINEER_INVENTORY_ID.getLabel() + ")" +
                    ")";

        }

    }

    /**
     * Columns of get_engineer_stock, keyed by engineerInventoryId. partID is TEXT here, and both
     * stockStatusID and quantity are NOT NULL, so an insert that omits either fails.
     */
    public enum EngineerStock {

        COL_ENGINEER_INVENTORY_ID("engineerInventoryId"),
        COL_PART_ID("partID"),
        COL_QUANTITY("quantity"),
        COL_STOCK_STATUS_ID("stockStatusID");

        private String label;

        EngineerStock(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The statement declares stockStatusID before quantity, the reverse of the enum order.
         * Code that reads columns by position instead of by label would therefore see these two in
         * the opposite order to the constants.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + GET_ENGINEER_STOCK.getLabel() + " ( " +
                    COL_ENGINEER_INVENTORY_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_PART_ID.getLabel() + " TEXT, " +
                    COL_STOCK_STATUS_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_QUANTITY.getLabel() + " INTEGER NOT NULL" +
                    " )";

        }

    }

    /**
     * Columns of get_alternate_part_mapping. Each row pairs a partID with an alternatePartID, both
     * INTEGER NOT NULL, plus a NOT NULL active column and a nullable lastUpdatedOn. Nothing in the
     * statement makes the pair unique, so the same pair can be stored under different
     * partAlternateMappingId values.
     */
    public enum AlternatePartMapping {

        COL_PART_ALTERNATE_MAPPING_ID("partAlternateMappingId"),
        COL_PART_ID("partID"),
        COL_ALTERNATE_PART_ID("alternatePartID"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATED_ON("lastUpdatedOn");

        private String label;

        AlternatePartMapping(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + GET_ALTERNATE_PART_MAPPING.getLabel() + " ( " +
                    COL_PART_ALTERNATE_MAPPING_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_PART_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_ALTERNATE_PART_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_ACTIVE.getLabel() + " INTEGER NOT NULL, " +
                    COL_LAST_UPDATED_ON.getLabel() + " TEXT" +
                    " )";

        }

    }

    /**
     * Columns of get_repair_defect_master, one row per repairCodeDefectMapID. Each row combines a
     * required repair code id and a required defect code id with their descriptions, a visit
     * outcome and several flag columns. Of the is-prefixed flags, isRTB is TEXT and the rest are
     * INTEGER, and active is also TEXT. Only isNewVersionRequired among those flags is NOT NULL.
     */
    public enum RepairDefectMaster {

        COL_REPAIR_CODE_DEFECT_MAP_ID("repairCodeDefectMapID"),
        COL_REPAIR_CODE_MASTER_ID("repairCodeMasterID"),
        COL_REPAIR_DESCRIPTION("repairDescription"),
        COL_DEFECT_CODE_MASTER_ID("defectCodeMasterID"),
        COL_DEFECT_DESCRIPTION("defectDescription"),
        COL_IS_PART_REQUIRED("isPartRequired"),
        COL_IS_JOB_CLOSE("isJobClose"),
        COL_IS_RTB("isRTB"),
        COL_IS_NEW_VERSION_REQUIRED("isNewVersionRequired"),
        COL_SERVICE_LEVEL_MASTER_ID("serviceLevelMasterID"),
        COL_IS_PRODUCT_SWAPPED("isProductSwapped"),
        COL_VISIT_OUTCOME_ID("visitOutcomeID"),
        COL_VISIT_OUTCOME_DESCRIPTION("visitOutcomeDesc"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATED_ON("lastUpdatedOn"),
        COL_IS_REVISIT_TIME_REQUIRED("IsRevisitTimeRequired");

        private String label;

        RepairDefectMaster(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The last fragment, IsRevisitTimeRequired INTEGER, is followed directly by the closing
         * parenthesis. A column appended after it needs a comma added to that fragment.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + GET_REPAIR_DEFECT_MASTER.getLabel() + " ( " +
                    COL_REPAIR_CODE_DEFECT_MAP_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_REPAIR_CODE_MASTER_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_REPAIR_DESCRIPTION.getLabel() + " TEXT, " +
                    COL_DEFECT_CODE_MASTER_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_DEFECT_DESCRIPTION.getLabel() + " TEXT, " +
                    COL_IS_PART_REQUIRED.getLabel() + " INTEGER, " +
                    COL_IS_JOB_CLOSE.getLabel() + " INTEGER, " +
                    COL_IS_RTB.getLabel() + " TEXT, " +
                    COL_IS_NEW_VERSION_REQUIRED.getLabel() + " INTEGER NOT NULL, " +
                    COL_SERVICE_LEVEL_MASTER_ID.getLabel() + " INTEGER, " +
                    COL_IS_PRODUCT_SWAPPED.getLabel() + " INTEGER, " +
                    COL_VISIT_OUTCOME_ID.getLabel() + " INTEGER, " +
                    COL_VISIT_OUTCOME_DESCRIPTION.getLabel() + " TEXT, " +
                    COL_ACTIVE.getLabel() + " TEXT, " +
                    COL_LAST_UPDATED_ON.getLabel() + " TEXT, " +
                    COL_IS_REVISIT_TIME_REQUIRED.getLabel() + " INTEGER" + ")";

        }

    }

    /**
     * Columns of get_defect_product_category_mapping. productCategoryID and defectCodeMasterID are
     * declared TEXT here, whereas get_defect_job_sheet_type_mapping declares defectCodeMasterID as
     * INTEGER NOT NULL. Besides the key, only active is required, and it is TEXT.
     */
    public enum DefectProductCategoryMapping {

        COL_DEFECT_CODE_PRODUCT_MAP_ID("defectCodeProductmapID"),
        COL_PRODUCT_CATEGORY_ID("productCategoryID"),
        COL_DEFECT_CODE_MASTER_ID("defectCodeMasterID"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATED_ON("lastUpdatedOn");

        private String label;

        DefectProductCategoryMapping(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {

            return "CREATE TABLE IF NOT EXISTS " + GET_DEFECT_PRODUCT_CATEGORY_MAPPING.getLabel() + " ( " +
                    COL_DEFECT_CODE_PRODUCT_MAP_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_PRODUCT_CATEGORY_ID.getLabel() + " TEXT, " +
                    COL_DEFECT_CODE_MASTER_ID.getLabel() + " TEXT, " +
                    COL_ACTIVE.getLabel() + " TEXT NOT NULL, " +
                    COL_LAST_UPDATED_ON.getLabel() + " TEXT" +
                    " )";

        }

    }

    /**
     * Columns of get_defect_job_sheet_type_mapping: a defect code id, a job sheet type id and an
     * active value, all INTEGER NOT NULL. Besides the key, only lastUpdatedOn may be left null.
     */
    public enum DefectJobSheetTypeMapping {

        COL_DEFECT_JOB_SHEET_TYPE_MAPPING_ID("defectJobSheetTypeMappingID"),
        COL_DEFECT_CODE_MASTER_ID("defectCodeMasterID"),
        COL_JOB_SHEET_TYPE_MASTER_ID("jobSheetTypeMasterID"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATED_ON("lastUpdatedOn");

        private String label;

        DefectJobSheetTypeMapping(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {

            return "CREATE TABLE IF NOT EXISTS " + GET_DEFECT_JOB_SHEET_TYPE_MAPPING.getLabel() + " ( " +
                    COL_DEFECT_JOB_SHEET_TYPE_MAPPING_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_DEFECT_CODE_MASTER_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_JOB_SHEET_TYPE_MASTER_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_ACTIVE.getLabel() + " INTEGER NOT NULL, " +
                    COL_LAST_UPDATED_ON.getLabel() + " TEXT" +
                    " )";

        }

    }

    /**
     * Columns of repair_part_mapping, linking a repairCodeMasterID to a partID. Every column
     * besides the key is NOT NULL, including lastUpdatedOn, which the alternate-part and defect
     * mapping tables leave nullable.
     */
    public enum RepairPartMapping {

        COL_REPAIR_CODE_PART_CONSUME_MASTER_ID("repairCodePartConsumeMasterId"),
        COL_REPAIR_CODE_MASTER_ID("repairCodeMasterID"),
        COL_PART_ID("partID"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATED_ON("lastUpdatedOn");

        private String label;

        RepairPartMapping(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {

            return "CREATE TABLE IF NOT EXISTS " + REPAIR_PART_MAPPING.getLabel() + " ( " +
                    COL_REPAIR_CODE_PART_CONSUME_MASTER_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_REPAIR_CODE_MASTER_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_PART_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_ACTIVE.getLabel() + " INTEGER NOT NULL, " +
                    COL_LAST_UPDATED_ON.getLabel() + " TEXT NOT NULL" +
                    " )";

        }

    }

    /**
     * Columns of prod_part_mapping, one of two tables here with two foreign keys: productID points
     * to product_master and partID to part_master. Apart from the key, every column except
     * serviceLevelMasterID is NOT NULL and has no default, so an insert must supply all of them.
     */
    public enum ProductPartMapping {

        COL_PRODUCT_PART_ID("productPartId"),
        COL_PRODUCT_ID("productID"),
        COL_PART_ID("partID"),
        COL_PART_TYPE_MASTER_ID("partTypeMasterID"),
        COL_SPARES_QTY("sparesQty"),
        COL_BOM("bom"),
        COL_SERVICE_LEVEL_MASTER_ID("serviceLevelMasterID"),
        COL_IS_APPROVAL_REQUIRED("isApprovalRequired"),
        COL_MAPPING_TYPE("mappingType"),
        COL_BOM_TYPE("bomType"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATED_ON("lastUpdatedOn");

        private String label;

        ProductPartMapping(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * A comma appended to the first FOREIGN KEY clause separates the two clauses. Each clause
         * uses this enum's own label on both sides, for example FOREIGN KEY(partID) REFERENCES
         * part_master(partID). They line up with PartMaster and ProductMaster only while those
         * keep the labels partID and productID.
         */
        public static String createTableQuery() {

            return "CREATE TABLE IF NOT EXISTS " + PRODUCT_PART_MAPPING.getLabel() + " ( " +
                    COL_PRODUCT_PART_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_PRODUCT_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_PART_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_PART_TYPE_MASTER_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_SPARES_QTY.getLabel() + " INTEGER NOT NULL, " +
                    COL_BOM.getLabel() + " INTEGER NOT NULL, " +
                    COL_SERVICE_LEVEL_MASTER_ID.getLabel() + " INTEGER, " +
                    COL_IS_APPROVAL_REQUIRED.getLabel() + " INTEGER NOT NULL, " +
                    COL_MAPPING_TYPE.getLabel() + " INTEGER NOT NULL, " +
                    COL_BOM_TYPE.getLabel() + " INTEGER NOT NULL, " +
                    COL_ACTIVE.getLabel() + " TEXT NOT NULL, " +
                    COL_LAST_UPDATED_ON.getLabel() + " TEXT NOT NULL, " +
                    "FOREIGN KEY(" + COL_PRODUCT_ID.getLabel() + ") REFERENCES " + PRODUCT_MASTER.getLabel() + "(" + COL_PRODUCT_ID.getLabel() + ")," +
                    "FOREIGN KEY(" + COL_PART_ID.getLabel() + ") REFERENCES " + PART_MASTER.getLabel() + "(" + COL_PART_ID.getLabel() + ")" +
                    ")";

        }

    }

    /**
     * Columns of product_master, keyed by productID, which prod_part_mapping references.
     * partIDParent and partIDBox default to 0 and stockMaintainBySystem to 1, so an insert that
     * omits them stores those values. These columns are not NOT NULL, so an explicit null is
     * stored as null.
     */
    public enum ProductMaster {

        COL_PRODUCT_ID("productID"),
        COL_PRODUCT_SAP_CODE("productSapCode"),
        COL_PRODUCT_CATEGORY_ID("productCategoryID"),
        COL_CATEGORY_DESCRIPTION("categoryDescription"),
        COL_BRAND_ID("brandID"),
        COL_BRAND_NAME("brandName"),
        COL_CLASSIFICATION_ID("classificationID"),
        COL_CLASSIFICATION_DESC("classificationDesc"),
        COL_SUB_CLASSIFICATION_ID("subClassificationID"),
        COL_SUB_CLASSIFICATION_DESC("subClassificationDesc"),
        COL_MODEL_NAME("modelName"),
        COL_PART_ID_PARENT("partIDParent"),
        COL_PART_ID_BOX("partIDBox"),
        COL_STOCK_MAINTAIN_BY_SYSTEM("stockMaintainBySystem"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATE_ON("lastUpdatedOn");

        private String label;

        ProductMaster(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + PRODUCT_MASTER.getLabel() + " ( " +
                    COL_PRODUCT_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_PRODUCT_SAP_CODE.getLabel() + " TEXT, " +
                    COL_PRODUCT_CATEGORY_ID.getLabel() + " INTEGER, " +
                    COL_CATEGORY_DESCRIPTION.getLabel() + " TEXT, " +
                    COL_BRAND_ID.getLabel() + " INTEGER, " +
                    COL_BRAND_NAME.getLabel() + " TEXT, " +
                    COL_CLASSIFICATION_ID.getLabel() + " INTEGER, " +
                    COL_CLASSIFICATION_DESC.getLabel() + " TEXT, " +
                    COL_SUB_CLASSIFICATION_ID.getLabel() + " INTEGER, " +
                    COL_SUB_CLASSIFICATION_DESC.getLabel() + " TEXT, " +
                    COL_MODEL_NAME.getLabel() + " TEXT, " +
                    COL_PART_ID_PARENT.getLabel() + " INTEGER DEFAULT 0, " +
                    COL_PART_ID_BOX.getLabel() + " INTEGER DEFAULT 0, " +
                    COL_STOCK_MAINTAIN_BY_SYSTEM.getLabel() + " INTEGER DEFAULT 1, " +
                    COL_ACTIVE.getLabel() + " TEXT, " +
                    COL_LAST_UPDATE_ON.getLabel() + " TEXT" + ")";

        }

    }

    /**
     * Columns of part_master, keyed by partID, which prod_part_mapping references. Every other
     * column is nullable. partGroupId, isReturnable and serviceLevelMasterID are TEXT, while the
     * remaining ids and flags, such as partTypeMasterID, isSerialized and active, are INTEGER.
     */
    public enum PartMaster {

        COL_PART_ID("partID"),
        COL_PART_GROUP_ID("partGroupId"),
        COL_SAP_PART_CODE("sapPartCode"),
        COL_PART_TYPE_MASTER_ID("partTypeMasterID"),
        COL_PART_NAME("partName"),
        COL_IS_SERIALIZED("isSerialized"),
        COL_IS_RETURNABLE("isReturnable"),
        COL_TAX_CATEGORY_ID("taxCategoryID"),
        COL_UOM_GROUP_ID("uomGroupID"),
        COL_COUNT_IN_USER_STOCK("countInUserStock"),
        COL_SYS_GROUP("sysGroup"),
        COL_SERVICE_LEVEL_MASTER_ID("serviceLevelMasterID"),
        COL_ACTIVE("active"),
        COL_LAST_UPDATED_ON("lastUpdatedOn");

        private String label;

        PartMaster(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + PART_MASTER.getLabel() + " ( " +
                    COL_PART_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_PART_GROUP_ID.getLabel() + " TEXT, " +
                    COL_SAP_PART_CODE.getLabel() + " TEXT, " +
                    COL_PART_TYPE_MASTER_ID.getLabel() + " INTEGER, " +
                    COL_PART_NAME.getLabel() + " TEXT, " +
                    COL_IS_SERIALIZED.getLabel() + " INTEGER, " +
                    COL_IS_RETURNABLE.getLabel() + " TEXT, " +
                    COL_TAX_CATEGORY_ID.getLabel() + " INTEGER, " +
                    COL_UOM_GROUP_ID.getLabel() + " INTEGER, " +
                    COL_COUNT_IN_USER_STOCK.getLabel() + " INTEGER, " +
                    COL_SYS_GROUP.getLabel() + " INTEGER, " +
                    COL_SERVICE_LEVEL_MASTER_ID.getLabel() + " TEXT, " +
                    COL_ACTIVE.getLabel() + " INTEGER, " +
                    COL_LAST_UPDATED_ON.getLabel() + " TEXT" + ")";

        }

    }

    /**
     * open_call_list has a single jobId column with no key or constraint, so the same jobId can be
     * stored more than once.
     */
    public enum OpenCallList {

        COL_JOB_ID("jobId");

        private String label;

        OpenCallList(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Yields CREATE TABLE IF NOT EXISTS open_call_list ( jobId INTEGER ).
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + OPEN_CALLLIST.getLabel() + " ( " +
                    COL_JOB_ID.getLabel() + " INTEGER )";

        }

    }

    /**
     * Columns of repair_history. The primary key is jobNo, a TEXT column, so rows are unique by
     * job number string. jobId and TotalCharges are also TEXT, and every column other than the key
     * is nullable.
     */
    public enum RepairHistory {

        COL_JOB_NO("jobNo"),
        COL_JOB_TYPE("jobType"),
        COL_JOB_DATE("jobDate"),
        COL_CLOSE_DATE("closeDate"),
        COL_PROBLEM_DESCRIPTION("ProblemDescription"),
        COL_DEFECT_INFO("DefectInfo"),
        COL_REPAIR_INFO("RepairInfo"),
        COL_PART_USED("PartUsed"),
        COL_TOTAL_CHARGES("TotalCharges"),
        COL_REMARKS("Remarks"),
        COL_JOB_ID("jobId");

        private String label;

        RepairHistory(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + REPAIR_HISTORY.getLabel() + " ( " +
                    COL_JOB_NO.getLabel() + " TEXT PRIMARY KEY, " +
                    COL_JOB_TYPE.getLabel() + " TEXT, " +
                    COL_JOB_DATE.getLabel() + " TEXT, " +
                    COL_CLOSE_DATE.getLabel() + " TEXT, " +
                    COL_PROBLEM_DESCRIPTION.getLabel() + " TEXT, " +
                    COL_DEFECT_INFO.getLabel() + " TEXT, " +
                    COL_REPAIR_INFO.getLabel() + " TEXT, " +
                    COL_PART_USED.getLabel() + " TEXT, " +
                    COL_TOTAL_CHARGES.getLabel() + " TEXT, " +
                    COL_REMARKS.getLabel() + " TEXT, " +
                    COL_JOB_ID.getLabel() + " TEXT )";

        }

    }

    /**
     * Columns of job_sheet. Several constant names differ from the labels they create:
     * COL_JOB_SHEET_ID creates jobId, COL_JOB_SHEET_TYPE_DESC creates jobType and
     * COL_WARRANTY_STATUS_MASTER_ID creates warrantyStatus. Queries must therefore go through
     * getLabel(), not the constant name.
     */
    public enum JobSheet {

        COL_JOB_SHEET_ID("jobId"),
        COL_JOB_SHEET_NO("jobNo"),
        COL_JOB_SHEET_TYPE_DESC("jobType"),
        COL_ASSIGN_ID("jobAssignId"),
        COL_CUSTOMER_ID("customerId"),
        COL_CUSTOMER_PRODUCT_ID("CustomerProductId"),
        COL_SYMPTOMS_DESCRIPTION("symptomDesc"),
        COL_ASSIGNED_DATE_START("assignedDateStart"),
        COL_ASSIGNED_DATE_END("assignedDateEnd"),
        COL_TIME_SLOT_DESC("assignedTimeSlot"),
        COL_JOB_CREATION_DATE("jobDate"),
        COL_WARRANTY_STATUS_MASTER_ID("warrantyStatus"),
        COL_PROBLEM_DESC("problemDesc"),
        COL_TARGET_CLOSE_DATE("targetCloseDate"),
        COL_ACTIVE("Active"),
        COL_JOB_SHEET_TYPE_ID("jobsheetTypeID"),
        COL_PAPER_ROLL_QTY("PaperRollQty"),
        COL_SCHEDULE_DATE("ScheduleDate"),
        COL_SCHEDULE_TIME("ScheduleTime");

        private String label;

        JobSheet(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Only assignedDateStart is declared DATETIME; the other date and time columns are TEXT.
         * jobNo, jobType, jobAssignId, customerId, CustomerProductId, symptomDesc, jobDate and
         * warrantyStatus are NOT NULL, so an insert must supply all eight. Both foreign keys reuse
         * this enum's labels for the referenced columns, so they resolve only while those labels
         * name columns of customer_master and customer_product.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + JOB_SHEET.getLabel() + " (" +
                    COL_JOB_SHEET_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_JOB_SHEET_NO.getLabel() + " TEXT NOT NULL, " +
                    COL_JOB_SHEET_TYPE_DESC.getLabel() + " TEXT NOT NULL , " +
                    COL_ASSIGN_ID.getLabel() + " INTEGER NOT NULL, " +
                    COL_CUSTOMER_ID.getLabel() + " INTEGER NOT NULL , " +
                    COL_CUSTOMER_PRODUCT_ID.getLabel() + " INTEGER NOT NULL , " +
                    COL_SYMPTOMS_DESCRIPTION.getLabel() + " TEXT NOT NULL , " +
                    COL_ASSIGNED_DATE_START.getLabel() + " DATETIME, " +
                    COL_ASSIGNED_DATE_END.getLabel() + " TEXT , " +
                    COL_TIME_SLOT_DESC.getLabel() + " TEXT, " +
                    COL_JOB_CREATION_DATE.getLabel() + " TEXT NOT NULL, " +
                    COL_WARRANTY_STATUS_MASTER_ID.getLabel() + " TEXT NOT NULL, " +
                    COL_PROBLEM_DESC.getLabel() + " TEXT, " +
                    COL_TARGET_CLOSE_DATE.getLabel() + " TEXT, " +
                    COL_ACTIVE.getLabel() + " TEXT , " +
                    COL_JOB_SHEET_TYPE_ID.getLabel() + " TEXT, " +
                    COL_PAPER_ROLL_QTY.getLabel() + " TEXT, " +
                    COL_SCHEDULE_DATE.getLabel() + " TEXT, " +
                    COL_SCHEDULE_TIME.getLabel() + " TEXT, " +
                    "FOREIGN KEY(" + COL_CUSTOMER_ID.getLabel() + ") REFERENCES " + CUSTOMER_MASTER.getLabel() + "(" + COL_CUSTOMER_ID.getLabel() + ")," +
                    "FOREIGN KEY(" + COL_CUSTOMER_PRODUCT_ID.getLabel() + ") REFERENCES " + CUSTOMER_PRODUCT.getLabel() + "(" + COL_CUSTOMER_PRODUCT_ID.getLabel() + ")" +
                    " )";
        }

    }

    /**
     * Columns of customer_product, keyed by customerProductId. modelName, amcNumber, amcEndDate
     * and isEditable are NOT NULL with no default, so an insert that omits any of them fails.
     */
    public enum CustomerProduct {

        COL_CUSTOMER_PRODUCT_ID("customerProductId"),
        COL_CUSTOMER_PRODUCT_CODE("customerProductCode"),
        COL_PRODUCT_ID("productId"),
        COL_MODEL_NAME("modelName"),
        COL_MODEL_CODE("modelCode"),
        COL_OTHER_PRODUCT_NAME("productOtherName"),
        COL_INVOICE_NO("invoiceNo"),
        COL_PURCHASE_DATE("purchaseDate"),
        COL_PRODUCT_PURCHASE_FROM("purchaseFrom "),
        COL_PRODUCT_SERIAL_NO("serialNumber"),
        COL_WARRANTY_VALID_UPTO("warrantyValidUpto"),
        COL_AMC_NUMBER("amcNumber"),
        COL_AMC_TYPE_DESC("amcType"),
        COL_AMC_START_DATE("amcStartDate"),
        COL_AMC_END_DATE("amcEndDate"),
        COL_AMC_REMARKS("amcRemarks"),
        COL_IS_EDITABLE("isEditable"),
        COL_PRODUCT_TAGGING("ProductTagging"),
        COL_PACKAGE_NAME("PackageName");

        private String label;

        CustomerProduct(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The amcEndDate fragment ends in a comma with no trailing space, so the next label
         * follows it directly in the text. The comma still separates the two column definitions.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + CUSTOMER_PRODUCT.getLabel() + " (" +
                    COL_CUSTOMER_PRODUCT_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_CUSTOMER_PRODUCT_CODE.getLabel() + " TEXT, " +
                    COL_PRODUCT_ID.getLabel() + " INTEGER, " +
                    COL_MODEL_NAME.getLabel() + " TEXT NOT NULL, " +
                    COL_MODEL_CODE.getLabel() + " TEXT, " +
                    COL_OTHER_PRODUCT_NAME.getLabel() + " TEXT, " +

                    COL_INVOICE_NO.getLabel() + " TEXT, " +
                    COL_PURCHASE_DATE.getLabel() + " TEXT, " +
                    COL_PRODUCT_PURCHASE_FROM.getLabel() + " TEXT, " +
                    COL_PRODUCT_SERIAL_NO.getLabel() + " TEXT, " +
                    COL_WARRANTY_VALID_UPTO.getLabel() + " TEXT, " +
                    COL_AMC_NUMBER.getLabel() + " TEXT NOT NULL, " +
                    COL_AMC_TYPE_DESC.getLabel() + " TEXT, " +
                    COL_AMC_START_DATE.getLabel() + " TEXT, " +
                    COL_AMC_END_DATE.getLabel() + " TEXT NOT NULL," +
                    COL_AMC_REMARKS.getLabel() + " TEXT, " +
                    COL_IS_EDITABLE.getLabel() + " INTEGER NOT NULL, " +
                    COL_PRODUCT_TAGGING.getLabel() + " TEXT, " +
                    COL_PACKAGE_NAME.getLabel() + " TEXT" +
                    " )";
        }


    }

    /**
     * Columns of customer_master, keyed by customerId, which job_sheet references. Apart from the
     * key, only customerType and stateId are NOT NULL. The state, city, locality and country ids,
     * as well as Lat and Long, are all stored as TEXT.
     */
    public enum CustomerMaster {

        COL_CUSTOMER_ID("customerId"),
        COL_CUSTOMER_CODE_VALUE("customerCode"),
        COL_CUSTOMER_TYPE("customerType"),
        COL_FIRST_NAME("firstName"),
        COL_MIDDLE_NAME("middleName"),
        COL_LAST_NAME("lastName"),
        COL_COMPANY_NAME("companyName"),
        COL_STATE_ID("stateId"),
        COL_CITY_ID("cityId"),
        COL_LOCALITY_ID("localityId"),
        COL_STATE_NAME("stateName"),
        COL_CITY_NAME("cityName"),
        COL_LOCALITY_NAME("localityName"),
        COL_FULL_ADDRESS("fullAddress"),
        COL_ADDRESS_1("address1"),
        COL_ADDRESS_2("address2"),
        COL_ADDRESS_3("address3"),
        COL_PIN_CODE("pincode"),
        COL_MOBILE_NO("MobileNo"),
        COL_ALT_MOBILE_NO("AltMobileNo"),
        COL_PHONE_NO("PhoneNo"),
        COL_ALT_PHONE_NO("AltPhoneNo"),
        COL_EMAIL_ID("EmailAddress"),
        COL_COUNTRY_ID("countryId"),
        COL_CUSTOMER_CATEGORY("customerCategory"),
        COL_IS_EDITABLE("isEditable "),
        COL_LAT("Lat"),
        COL_LONG("Long"),
        COL_CUSTOMER_CATEGORY_TYPE("CustomerCategoryType"),
        COL_WEEKLY_OFF("weeklyoff");


        private String label;

        CustomerMaster(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * The statement lists the columns in the same order as the enum constants, so the table's
         * column order matches ordinal() order here. EngineerStock and SubmitVisitData do not keep
         * that match.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + CUSTOMER_MASTER.getLabel() + " (" +
                    COL_CUSTOMER_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_CUSTOMER_CODE_VALUE.getLabel() + " TEXT, " +
                    COL_CUSTOMER_TYPE.getLabel() + " TEXT NOT NULL, " +
                    COL_FIRST_NAME.getLabel() + " TEXT, " +
                    COL_MIDDLE_NAME.getLabel() + " TEXT, " +
                    COL_LAST_NAME.getLabel() + " TEXT, " +
                    COL_COMPANY_NAME.getLabel() + " TEXT, " +
                    COL_STATE_ID.getLabel() + " TEXT NOT NULL, " +
                    COL_CITY_ID.getLabel() + " TEXT, " +
                    COL_LOCALITY_ID.getLabel() + " TEXT, " +

                    COL_STATE_NAME.getLabel() + " TEXT, " +
                    COL_CITY_NAME.getLabel() + " TEXT, " +
                    COL_LOCALITY_NAME.getLabel() + " TEXT, " +
                    COL_FULL_ADDRESS.getLabel() + " TEXT, " +
                    COL_ADDRESS_1.getLabel() + " TEXT, " +
                    COL_ADDRESS_2.getLabel() + " TEXT, " +
                    COL_ADDRESS_3.getLabel() + " TEXT, " +
                    COL_PIN_CODE.getLabel() + " TEXT, " +
                    COL_MOBILE_NO.getLabel() + " TEXT, " +
                    COL_ALT_MOBILE_NO.getLabel() + " TEXT, " +
                    COL_PHONE_NO.getLabel() + " TEXT, " +
                    COL_ALT_PHONE_NO.getLabel() + " TEXT, " +
                    COL_EMAIL_ID.getLabel() + " TEXT, " +
                    COL_COUNTRY_ID.getLabel() + " TEXT, " +
                    COL_CUSTOMER_CATEGORY.getLabel() + " TEXT, " +
                    COL_IS_EDITABLE.getLabel() + " INTEGER, " +
                    COL_LAT.getLabel() + " TEXT, " +
                    COL_LONG.getLabel() + " TEXT, " +
                    COL_CUSTOMER_CATEGORY_TYPE.getLabel() + " TEXT, " +
                    COL_WEEKLY_OFF.getLabel() + " TEXT" +
                    " )";
        }


    }

    /**
     * Columns of the AppUIConfig table. Each appUIConfigId row holds a screen name, a field name,
     * display text, three integer mode columns and an optional MandatoryDependencyField.
     */
    public enum AppUIConfig {

        COL_APP_UI_CONFIG_ID("appUIConfigId"),
        COL_UI_SCREEN("UIScreen"),
        COL_UI_FIELD("UIField"),
        COL_DISPLAY_TEXT("DisplayText"),
        COL_VISIBLE_MODE("VisibleMode"),
        COL_EDIT_MODE("EditMode"),
        COL_MANDATORY_MODE("MandatoryMode"),
        COL_MANDATORY_DEPENDENCY_FIELD("MandatoryDependencyField");


private String label;

        AppUIConfig(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        /**
         * UIScreen, UIField and DisplayText are NOT NULL with no default, so each insert must
         * supply them. The three mode columns are NOT NULL with defaults: an insert that omits
         * them stores VisibleMode 1, EditMode 0 and MandatoryMode 0. An explicit null for any of
         * them fails the constraint.
         */
        public static String createTableQuery() {
            return "CREATE TABLE IF NOT EXISTS " + APP_UI_CONFIG.getLabel() + " (" +
                    COL_APP_UI_CONFIG_ID.getLabel() + " INTEGER PRIMARY KEY, " +
                    COL_UI_SCREEN.getLabel() + " TEXT NOT NULL, " +
                    COL_UI_FIELD.getLabel() + " TEXT NOT NULL , " +
                    COL_DISPLAY_TEXT.getLabel() + " TEXT NOT NULL, " +
                    COL_VISIBLE_MODE.getLabel() + " INTEGER NOT NULL DEFAULT 1, " +
                    COL_EDIT_MODE.getLabel() + " INTEGER NOT NULL DEFAULT 0, " +
                    COL_MANDATORY_MODE.getLabel() + " INTEGER NOT NULL DEFAULT 0, " +
                    COL_MANDATORY_DEPENDENCY_FIELD.getLabel() + " TEXT" +
                    " )";
        }

    }

}
