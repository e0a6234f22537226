/*
 * Gives callers one object through which to read and write the app's local data, with each public
 * method passing its arguments unchanged to one method on a DAO. The DAO is looked up on every
 * call with getInstance(mContext), and its result or void is handed straight back. So the only
 * state this class owns is the static shared instance, the Context it holds and two static maps.
 * getInstance is the entry point. It builds the instance and both maps on first use, and every
 * later call returns that same object whatever Context is passed.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;

import com.caldelio.zedaxis.model.ConsumePartDetailForInstallJob;
import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.model.GetAppUIConfig;
import com.caldelio.zedaxis.model.GetInventoryListModel;
import com.caldelio.zedaxis.model.GetNotificationDatabase;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.model.Notification;
import com.caldelio.zedaxis.model.PendingPartData;
import com.caldelio.zedaxis.model.ProdAndJobSheetData;
import com.caldelio.zedaxis.model.ReportsDetailModelForDb;
import com.caldelio.zedaxis.model.ReportsModelForDb;
import com.caldelio.zedaxis.model.UpdateEngineerInventory;
import com.caldelio.zedaxis.model.ViewMyCallListDetails;
import com.caldelio.zedaxis.model.ViewMyProdInfo;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.response.GetAccessoryDetailResponse;
import com.caldelio.zedaxis.response.GetAlternatePartMappingResponse;
import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;
import com.caldelio.zedaxis.response.GetDefectJobsheetTypeMappingResponse;
import com.caldelio.zedaxis.response.GetDefectProductCategoryMappingResponse;
import com.caldelio.zedaxis.response.GetPartMasterResponse;
import com.caldelio.zedaxis.response.GetProductDetailResponse;
import com.caldelio.zedaxis.response.GetProductMasterResponse;
import com.caldelio.zedaxis.response.GetProductPartMappingResponse;
import com.caldelio.zedaxis.response.GetRepairDefectMasterResponse;
import com.caldelio.zedaxis.response.GetRepairPartMappingResponse;
import com.caldelio.zedaxis.response.OpenCallListResponse;
import com.caldelio.zedaxis.response.RepairHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Singleton class to manage all DAO</p>
 *
 */
public class ZedAxisDataController {
    /**
     * Class.getName gives the fully qualified name,
     * com.caldelio.zedaxis.database.ZedAxisDataController, not the short simple name.
     */
    public static final String TAG = ZedAxisDataController.class.getName();
    /**
     * Set once, by the first call to getInstance, and never reset in this class. Every caller of
     * getInstance therefore shares one object and the Context it was built with.
     */
    private static ZedAxisDataController mInstance;
    /**
     * Both static maps stay null until getInstance runs. An object built directly with the public
     * constructor leaves them null.
     */
    private static HashMap<key, List> mCacheList = null;
    private static HashMap<key, Object> mCache = null;
    /**
     * Handed to every DAO getInstance call, so all DAO lookups use whichever Context built this
     * object.
     */
    private Context mContext;

    /**
     * Constructor : Initialise context
     *
     * @param context
     */
    public ZedAxisDataController(Context context) {
        // Only stores the context. Unlike getInstance, it neither sets mInstance nor creates the
        // static maps.
        mContext = context;
    }

    /**
     * Get shared instance of ZedAxisDataController
     *
     * @param context
     * @return class instance
     */
    public static ZedAxisDataController getInstance(Context context) {
        // Only the first context is kept. For example, getInstance(a) followed by getInstance(b)
        // returns the same object in both calls, and that object still holds a.
        if (mInstance == null) {
            mInstance = new ZedAxisDataController(context);
        }
        // Each map is checked on its own, apart from the instance check. So getInstance still
        // creates the maps even when mInstance was set first.
        if (mCacheList == null) {
            mCacheList = new HashMap<key, List>();
        }

        if (mCache == null) {
            mCache = new HashMap<key, Object>();
        }

        return mInstance;
    }

    /**
     * Writes through insertOrReplaceAppUIConfig on the same DAO that the two getters below read
     * from.
     */
    public void setAppUIConfig(ArrayList<GetAppUIConfig> dataCollection) {
        GetAppUIConfigDao.getInstance(mContext).insertOrReplaceAppUIConfig(dataCollection);
    }

    /**
     * Both getters read the UI config DAO but call different methods. This one passes a UI screen
     * value and the next passes a modifiedBy value, each unchanged.
     */
    public ArrayList<GetAppUIConfig> getAppUIConfigArrayList(String uiScreen) {
        return GetAppUIConfigDao.getInstance(mContext).getAppUIConfigArrayList(uiScreen);
    }

    public ArrayList<GetAppUIConfig> getAppUIConfigArrayListFromDb(String modifiedBy) {
        return GetAppUIConfigDao.getInstance(mContext).getAppUIConfigArrayListFromDb(modifiedBy);
    }

    /**
     * Customer rows written here are read back through getCustomerDetails, getAllCustomerDetails
     * and the other customer master methods below.
     */
    public void setCustomerMaster(ArrayList<GetCustomerDetailResponse> customerDetails) {
        GetCustomerMasterDao.getInstance(mContext).insertOrReplaceCustomerMaster(customerDetails);
    }

    /**
     * setJobSheet and setCallListDetails both call insertOrReplaceCallList on the job sheet DAO,
     * so either one stores the same kind of call list data.
     */
    public void setJobSheet(ArrayList<GetCallListResponse> callList) {
        GetJobSheetDao.getInstance(mContext).insertOrReplaceCallList(callList);
    }

    /**
     * Product detail responses go to the customer product DAO, the same DAO that getProductInfo,
     * editProductInfo and getCustProdInfo use, not to the product master DAO.
     */
    public void setProductDetail(ArrayList<GetProductDetailResponse> productDetails) {
        GetCustomerProductDao.getInstance(mContext).insertOrReplaceCustomerProduct(productDetails);
    }

    /**
     * Each master or mapping setter from here down to setAlternatePartMapping writes through one
     * DAO. Each has a matching getLastUpdate method further down that reads a last-updated String
     * from that same DAO.
     */
    public void setPartMaster(ArrayList<GetPartMasterResponse> getPartMasterResponseArrayList) {
        GetPartMasterDao.getInstance(mContext).insertOrReplacePartMaster(getPartMasterResponseArrayList);
    }

    public void setProductMaster(ArrayList<GetProductMasterResponse> getProductMasterResponseArrayList) {
        GetProductMasterDao.getInstance(mContext).insertOrReplaceProductMaster(getProductMasterResponseArrayList);
    }

    public void setProductPartMapping(ArrayList<GetProductPartMappingResponse> getProductPartMappingResponseArrayList) {
        GetProductPartMappingDao.getInstance(mContext).insertOrReplaceProductPartMapping(getProductPartMappingResponseArrayList);
    }

    public void setDefectProductCategoryMapping(ArrayList<GetDefectProductCategoryMappingResponse> getDefectProductCategoryMappingResponses) {
        GetDefectProductCategoryMappingDao.getInstance(mContext).insertOrReplaceDefectProductCategoryMapping(getDefectProductCategoryMappingResponses);
    }

    public void setDefectJobsheetTypeMapping(ArrayList<GetDefectJobsheetTypeMappingResponse> getDefectJobsheetTypeMappingResponseArrayList) {
        GetDefectJobsheetTypeMappingDao.getInstance(mContext).insertOrReplaceDefectJobsheetTypeMapping(getDefectJobsheetTypeMappingResponseArrayList);
    }

    public void setRepairPartMapping(ArrayList<GetRepairPartMappingResponse> getRepairPartMappingResponseArrayList) {
        GetRepairPartMappingDao.getInstance(mContext).insertOrReplaceRepairPartMapping(getRepairPartMappingResponseArrayList);
    }

    public void setRepairDefectMaster(ArrayList<GetRepairDefectMasterResponse> getRepairDefectMasterResponseArrayList) {
        GetRepairDefectMasterDao.getInstance(mContext).insertOrReplaceRepairDefectMaster(getRepairDefectMasterResponseArrayList);
    }

    public void setAlternatePartMapping(ArrayList<GetAlternatePartMappingResponse> getAlternatePartMappingResponses) {
        GetAlternatePartMappingDao.getInstance(mContext).insertOrReplaceAlternatePartMapping(getAlternatePartMappingResponses);
    }

    /**
     * Calls the same DAO method as insertOrReplaceEngineerInventory further down.
     * setEngineerInventorySerial likewise matches insertOrReplaceEngineerSerial.
     */
    public void setEngineerInventory(ArrayList<EngineerInventory> engineerInventories) {
        GetEngineerStockDao.getInstance(mContext).insertOrReplaceEngineerInventory(engineerInventories);
    }

    public void setEngineerInventorySerial(ArrayList<EngineerInventorySerial> engineerInventorySerials) {
        GetEngineerStockDao.getInstance(mContext).insertOrReplaceEngineerSerial(engineerInventorySerials);
    }

    /**
     * Looks up by a String customer id. getAllCustomerDetails takes no filter.
     */
    public ArrayList<GetCustomerDetailResponse> getCustomerDetails(String customerId) {
        return GetCustomerMasterDao.getInstance(mContext).getCustomerDetails(customerId);
    }

    public ArrayList<GetCustomerDetailResponse> getAllCustomerDetails() {
        return GetCustomerMasterDao.getInstance(mContext).getAllCustomerDetails();
    }

    /**
     * Served by the customer master DAO, not the job sheet DAO, even though it returns call list
     * detail rows.
     */
    public ArrayList<ViewMyCallListDetails> getAllCallListDetailsWithPinAndCity() {
        return GetCustomerMasterDao.getInstance(mContext).getAllCallListDetailsWithPinAndCity();
    }

    /**
     * Eight String arguments are passed by position. A swapped pair, such as the two address
     * lines, still compiles.
     */
    public void editCustomerDetails(String customerId, String firstName, String middleName, String lastName, String address1, String address2, String mobileNo, String email) {
        GetCustomerMasterDao.getInstance(mContext).editCustomerDetails(customerId, firstName, middleName, lastName, address1, address2, mobileNo, email);

    }

    /**
     * Also goes through the customer master DAO, keyed by the String customer id.
     */
    public ArrayList<ViewMyCallListDetails> getAllViewCallListDetails(String customerId) {
        return GetCustomerMasterDao.getInstance(mContext).getAllViewCallListDetails(customerId);
    }

    /**
     * Keyed by a customer product id as a String, which is a different id from the int product id
     * used by the part and accessory lookups.
     */
    public ArrayList<ViewMyProdInfo> getProductInfo(String customerProductId) {
        return GetCustomerProductDao.getInstance(mContext).getProductInfo(customerProductId);
    }

    /**
     * editProductInfo and editProductInfoCallList both take a customer product id and three more
     * Strings but call different DAO methods. Swapped arguments still compile.
     */
    public void editProductInfo(String customerProductId, String modelName, String modelCode, String serialNo) {
        GetCustomerProductDao.getInstance(mContext).editProductInfo(customerProductId, modelName, modelCode, serialNo);

    }

    public void editProductInfoCallList(String customerProductId, String symptomDesc, String warrantyStatus, String problemDesc) {
        GetCustomerProductDao.getInstance(mContext).editProductInfoCallList(customerProductId, symptomDesc, warrantyStatus, problemDesc);
    }

    /**
     * Reads call list rows for one customer from the job sheet DAO. getAllAssignIdInDesc reads
     * from the same DAO with no filter.
     */
    public ArrayList<GetCallListResponse> getCallListDetails(String customerId) {
        return GetJobSheetDao.getInstance(mContext).getCallListDetails(customerId);

    }

    public ArrayList<GetCallListResponse> getAllAssignIdInDesc() {
        return GetJobSheetDao.getInstance(mContext).getAllAssignIdInDesc();
    }

    /**
     * Repair history is read by job id here and written as a whole list by setRepairHistory. Both
     * go to the same DAO.
     */
    public ArrayList<RepairHistory> getRepairHistory(String jobId) {
        return GetRepairHistoryDao.getInstance(mContext).getRepairHistory(jobId);

    }

    public void setCallListDetails(ArrayList<GetCallListResponse> getCallListResponseList) {
        GetJobSheetDao.getInstance(mContext).insertOrReplaceCallList(getCallListResponseList);
    }

    public void setRepairHistory(ArrayList<RepairHistory> repairHistory) {
        GetRepairHistoryDao.getInstance(mContext).insertOrReplaceRepairHistory(repairHistory);
    }

    /**
     * Returns whatever count the customer master DAO reports, as an int.
     */
    public int getNumberOfRecords() {
        return GetCustomerMasterDao.getInstance(mContext).getNumberOfRecords();
    }

    /**
     * Stores plain Strings, while getAllOpenCallList returns OpenCallListResponse objects built by
     * the DAO. deleteAllOpenCalls clears through the same DAO.
     */
    public void setOpenCallList(ArrayList<String> openCallListArrayList) {
        GetOpenCallListDao.getInstance(mContext).insertOrReplaceOpenCallList(openCallListArrayList);
    }

    public ArrayList<OpenCallListResponse> getAllOpenCallList() {
        return GetOpenCallListDao.getInstance(mContext).getAllOpenCallList();
    }

    /**
     * Writes the status String for a job. getJobIdAsActiveStatus below reads job rows back by a
     * status String through the same DAO.
     */
    public void setJobIdAsActiveStatus(String jobId, String activeStatus) {
        GetJobSheetDao.getInstance(mContext).setJobIdAsActiveStatus(jobId, activeStatus);

    }

    /**
     * Delegates to the DAO method of the same name.
     */
    public ArrayList<GetCallListResponse> getAllCallListDetails() {
        return GetJobSheetDao.getInstance(mContext).getAllCallListDetails();
    }

    public ArrayList<GetCallListResponse> getJobIdAsActiveStatus(String activeStatus) {
        return GetJobSheetDao.getInstance(mContext).getJobIdAsActiveStatus(activeStatus);
    }

    /**
     * Returned as a String straight from the job sheet DAO.
     */
    public String getLastAssignId() {
        return GetJobSheetDao.getInstance(mContext).getLastAssignId();
    }

    /**
     * The only call made is onDelete on the customer master DAO, so what is removed is decided
     * there.
     */
    public void deleteDatabase() {
        GetCustomerMasterDao.getInstance(mContext).onDelete();
    }

    /**
     * Returns the whole repair defect master list. The three methods that follow query the same
     * DAO with int ids.
     */
    public ArrayList<GetRepairDefectMasterResponse> getRepairDefectMasterResponses() {
        return GetRepairDefectMasterDao.getInstance(mContext).getRepairDefectMasterResponses();
    }

    /**
     * Three int ids are passed in the order visit outcome, product category, job sheet type. A
     * swapped pair still compiles.
     */
    public ArrayList<GetRepairDefectMasterResponse> getDefectCode(int visitOutcomeId, int productCategoryId, int jobSheetTypeId) {
        return GetRepairDefectMasterDao.getInstance(mContext).getDefectCode(visitOutcomeId, productCategoryId, jobSheetTypeId);
    }

    /**
     * The visit outcome id comes first and the defect code id second.
     */
    public ArrayList<GetRepairDefectMasterResponse> getRepairCode(int visitOutcomeId, int defectCodeId) {
        return GetRepairDefectMasterDao.getInstance(mContext).getRepairCode(visitOutcomeId, defectCodeId);
    }

    /**
     * Takes the visit outcome id used by getDefectCode and getRepairCode, plus the defect and
     * repair code master ids, all passed through unchanged, and returns an int flag.
     */
    public int getIsPartRequired(int visitOutcomeId, int defectCodeMasterId, int repairCodeMasterId) {
        return GetRepairDefectMasterDao.getInstance(mContext).getIsPartRequired(visitOutcomeId, defectCodeMasterId, repairCodeMasterId);
    }

    /**
     * Returns an int category id looked up by product id from the product master. It has the type
     * that the productCategoryId parameter of getDefectCode takes.
     */
    public int getProductCategoryId(int productId) {
            return GetProductMasterDao.getInstance(mContext).getProductCategoryId(productId);
    }

    /**
     * Stores one JSON String for a job sheet id. getVisitData returns the stored Strings,
     * deleteJobVisitData clears them, and getSubmitData reads an int from the same DAO.
     */
    public void setVisitData(int jobSheetId, String json) {
        SubmitVisitDataDao.getInstance(mContext).insertVisitData(jobSheetId, json);
    }

    public ArrayList<String> getVisitData() {
        return SubmitVisitDataDao.getInstance(mContext).getJobVisitData();
    }

    public void deleteJobVisitData() {
        SubmitVisitDataDao.getInstance(mContext).deleteJobList();
    }

    /**
     * Deletes through the job sheet DAO by a String job id. It does not touch the stored visit
     * JSON handled by deleteJobVisitData.
     */
    public void deleteJob(String jobId) {
        GetJobSheetDao.getInstance(mContext).deleteJobList(jobId);
    }

    public ArrayList<PendingPartData> getPendingPartDetails(int productId) {
        return GetPartMasterDao.getInstance(mContext).getPendingPartDetails(productId);
    }

    /**
     * Reads an int stock figure from the part master DAO by part id. getQuantity and
     * getDefectiveQuantity below read the engineer stock DAO by part number instead.
     */
    public int getStockAvailable(int partId) {
        return GetPartMasterDao.getInstance(mContext).getStockAvailable(partId);
    }

    /**
     * Both quantity lookups take a part number String and return an UpdateEngineerInventory
     * object.
     */
    public UpdateEngineerInventory getQuantity(String partNo) {
        return GetEngineerStockDao.getInstance(mContext).getQuantity(partNo);
    }

    public UpdateEngineerInventory getDefectiveQuantity(String partNo) {
        return GetEngineerStockDao.getInstance(mContext).getDefectiveQuantity(partNo);
    }

    /**
     * Forwards to getEnginnerInventoryId by part id. The next method also takes a stock status id,
     * but as a String, while updateEngineerInventory takes it as an int.
     */
    public int getInventoryId(int partID) {
        return GetEngineerStockDao.getInstance(mContext).getEnginnerInventoryId(partID);
    }

    public int getActualEnginnerInventoryId(int partId, String stockStatusId) {
        return GetEngineerStockDao.getInstance(mContext).getActualEnginnerInventoryId(partId, stockStatusId);
    }

    /**
     * The three consumed-part queries take the same product id and repair id pair but call
     * different DAO methods, so each can return different rows.
     */
    public ArrayList<PendingPartData> getConsumePart(int productId, int repairId) {
        return GetPartMasterDao.getInstance(mContext).getConsumedPart(productId, repairId);
    }

    public ArrayList<PendingPartData> getAllConsumePart(int productId, int repairId) {
        return GetPartMasterDao.getInstance(mContext).getAllConsumedPart(productId, repairId);
    }

    public ArrayList<PendingPartData> getSwappedConsumePart(int productId, int repairId) {
        return GetPartMasterDao.getInstance(mContext).getSwappedConsumeParts(productId, repairId);
    }

    /**
     * Each getLastUpdate method reads from a different DAO and returns its String unchanged.
     * getLastUpdateNotification and lastUpdatedNoitification both call the same NotificationDao
     * method.
     */
    public String getLastUpdatePartMaster() {
        return GetPartMasterDao.getInstance(mContext).getLastUpdatedOnPartMaster();
    }

    public String getLastUpdateProductMaster() {
        return GetProductMasterDao.getInstance(mContext).getLastUpdatedOnProductMaster();
    }

    public String getLastUpdateProductPartMapping() {
        return GetProductPartMappingDao.getInstance(mContext).getLastUpdatedOnProductPartMapping();
    }

    public String getLastUpdateRepairDefectMaster() {
        return GetRepairDefectMasterDao.getInstance(mContext).getLastUpdatedOnRepairDefectMaster();
    }

    public String getLastUpdateDefectProductCategoryMapping() {
        return GetDefectProductCategoryMappingDao.getInstance(mContext).getLastUpdatedOnDefectProductCategoryMapping();
    }

    public String getLastUpdateDefectJobSheetType() {
        return GetDefectJobsheetTypeMappingDao.getInstance(mContext).getLastUpdatedOnDefectJObSheetTypeMapping();
    }

    public String getLastUpdateRepairPartMapping() {
        return GetRepairPartMappingDao.getInstance(mContext).getLastUpdatedOnRepairPartMapping();
    }

    public String getLastUpdateAlternetPartMapping() {
        return GetAlternatePartMappingDao.getInstance(mContext).getLastUpdatedOnAlternetPartMapping();
    }

    public String getLastUpdateNotification() {
        return NotificationDao.getInstance(mContext).lastUpdatedNoitification();
    }

    /**
     * Serialized status is looked up by part number String, while getSerialNumbers below looks up
     * serials by int part id.
     */
    public int getIsSerialized(String partNo) {
        return GetPartMasterDao.getInstance(mContext).getIsSerialized(partNo);
    }

    public ArrayList<String> getSerialNumbers(int partID) {
        return GetEngineerStockDao.getInstance(mContext).getSerial(partID);
    }

    /**
     * Uses the same product id and repair id pair as the consumed-part queries above.
     */
    public ArrayList<PendingPartData> getDefectPartsForConsumedParts(int productId, int repairId) {
        return GetPartMasterDao.getInstance(mContext).getDefectPartForConsumedPart(productId, repairId);
    }

    //for the visit data
    public void setVisitDetailData(VisitDataDaoModel visitDataDaoModel) {

        // Inserts one visit data model. setVisitDetail inserts a list of detail rows, and
        // getVisitDetaildataModel reads those back by visit data id.
        VisitDetaildao.getInstance(mContext).insertVisitData(visitDataDaoModel);
    }


    public ArrayList<VisitDataDaoModel> getVisitDetailData() {
        return VisitDetaildao.getInstance(mContext).getVisitData();
    }

    public ArrayList<VisitDatadetailDaoModel> getVisitDetaildataModel(int visitDataId) {
        return VisitDetaildao.getInstance(mContext).getVisitDetailData(visitDataId);
    }

    /**
     * Reads every visit detail row with no visit data id filter.
     */
    public ArrayList<VisitDatadetailDaoModel> getAllVisitDetailDataModel() {
        return VisitDetaildao.getInstance(mContext).getAllVisitDetailData();
    }

    public void setVisitDetail(ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModels) {
        VisitDetaildao.getInstance(mContext).insertVisitDataDetail(visitDatadetailDaoModels);
    }

    /**
     * Takes a visit data id. The no-argument deleteVisitData further down calls a different DAO
     * method.
     */
    public void deleteVisitData(int visitDataId) {
        VisitDetaildao.getInstance(mContext).deleteVisitData(visitDataId);
    }

    /**
     * deleteVisitDetail and deleteVisitDetailForVisitData both take an int visit data id but call
     * different DAO methods, deleteVisitDetail and deleteVisitDetailForVisiId.
     */
    public void deleteVisitDetail(int visitDataId) {
        VisitDetaildao.getInstance(mContext).deleteVisitDetail(visitDataId);
    }

    public void deleteVisitDetailForVisitData(int visitDataId) {
        VisitDetaildao.getInstance(mContext).deleteVisitDetailForVisiId(visitDataId);
    }

    /**
     * The argument is a row number, not an id, and is passed to getVisitDataPrimaryKeyId to get
     * the id stored in that row.
     */
    public int getVisitDataId(int rowNumber) {
        return VisitDetaildao.getInstance(mContext).getVisitDataPrimaryKeyId(rowNumber);
    }

    /**
     * Returns an int from the visit detail DAO, alongside getVisitDataId, which looks up an id by
     * row number.
     */
    public int getMaxVisitDataId() {
        return VisitDetaildao.getInstance(mContext).getMaxVisitDataId();
    }

    /**
     * Maps a visit data id to a visit detail id through getVisitDetailPrimaryKeyId.
     */
    public int getVisitDetailID(int visitDataId) {
        return VisitDetaildao.getInstance(mContext).getVisitDetailPrimaryKeyId(visitDataId);
    }

    /**
     * This no-argument overload calls deletevisitData with no visit data id. It is not the same
     * call as deleteVisitData(int).
     */
    public void deleteVisitData() {
        VisitDetaildao.getInstance(mContext).deletevisitData();
    }

    /**
     * Takes no argument, like deleteVisitData(), and forwards to deletevisitDetailData.
     */
    public void deleteVisitDataDetail() {
        VisitDetaildao.getInstance(mContext).deletevisitDetailData();
    }

    /**
     * The order is inventory id, then quantity, then stock status id. All three are ints, so a
     * swapped pair still compiles.
     */
    public void updateEngineerInventory(int engineerInventoryId, int quantity, int stockStatusId) {
        GetEngineerStockDao.getInstance(mContext).updateEngineerInventory(engineerInventoryId, quantity, stockStatusId);
    }


    /**
     * Removes stock by serial String here, while deleteEngineerInventory below removes by int part
     * id.
     */
    public void deleteSerial(String serial) {
        GetEngineerStockDao.getInstance(mContext).deleteSerialFromEngineerInventorySerial(serial);
    }

    public void deleteEngineerInventory(int partId) {
        GetEngineerStockDao.getInstance(mContext).deleteEngineerInventory(partId);
    }


    /**
     * Keyed by the job sheet number String, not by a job sheet id.
     */
    public ArrayList<ProdAndJobSheetData> getCustProdInfo(String jobSheetNo) {
        return GetCustomerProductDao.getInstance(mContext).getCustProdInfo(jobSheetNo);
    }


    /**
     * Turns a part number String into the int part id that most part lookups in this class take.
     */
    public int getPartId(String partNo) {
        return GetPartMasterDao.getInstance(mContext).getPartId(partNo);
    }


    /**
     * This goes to the (String, int) overload of updateEngineerInventory, keyed by part number.
     * The three-int updateEngineerInventory above takes inventory id, quantity and stock status
     * id instead.
     */
    public void updateEngineerInventoryqty(String partNo, int quantity) {
        GetEngineerStockDao.getInstance(mContext).updateEngineerInventory(partNo, quantity);
    }


    /**
     * Same DAO call as setEngineerInventory. The next method repeats setEngineerInventorySerial in
     * the same way.
     */
    public void insertOrReplaceEngineerInventory(ArrayList<EngineerInventory> engineerInventories) {
        GetEngineerStockDao.getInstance(mContext).insertOrReplaceEngineerInventory(engineerInventories);
    }


    public void insertOrReplaceEngineerSerial(ArrayList<EngineerInventorySerial> engineerInventorySerials) {
        GetEngineerStockDao.getInstance(mContext).insertOrReplaceEngineerSerial(engineerInventorySerials);
    }


    public ArrayList<EngineerInventory> getAllDefectiveStocks() {
        // The DAO's rows are copied into a new list, so adding to or removing from the returned
        // list does not change the list the DAO returned. The elements themselves are the same
        // objects. ArrayList.addAll throws NullPointerException if the DAO returns null.
        ArrayList<EngineerInventory> defectiveStocks = new ArrayList<>();
        defectiveStocks.addAll(GetEngineerStockDao.getInstance(mContext).getAllDefectiveStocks());
        return defectiveStocks;
    }

    public void deleteAllOpenCalls() {
        GetOpenCallListDao.getInstance(mContext).deleteAllOpenCalls();
    }

    /**
     * The parameter is a customer product id even though the method name speaks of a customer id,
     * and it is passed straight through as that id.
     */
    public String getCustomerProductCodeForCUstomerId(int customerProductId) {
        return GetCustomerProductDao.getInstance(mContext).getCustomerProductCodeForCustomerId(customerProductId);
    }

    /**
     * Forwards to getProductQty with the product id first and the part id second.
     */
    public int getProductQtyForPart(int productId, int partId) {
        return GetProductPartMappingDao.getInstance(mContext).getProductQty(productId, partId);

    }

    /**
     * The sortOrder String is passed unchanged. The same holds for getDefectiveParts,
     * getGoodSerialNo and getDefectiveSerialNo.
     */
    public ArrayList<GetInventoryListModel> getGoodParts(String sortOrder) {
        return GetEngineerStockDao.getInstance(mContext).getGoodParts(sortOrder);
    }

    public ArrayList<GetInventoryListModel> getDefectiveParts(String sortOrder) {
        return GetEngineerStockDao.getInstance(mContext).getDefectiveParts(sortOrder);
    }

    /**
     * Both part master lookups that follow take an int part id and return an int.
     */
    public int getPartTypeMasterId(int partId) {
        return GetPartMasterDao.getInstance(mContext).getPartTypeMasterId(partId);
    }

    public int getBomFromPartID(int partId) {
        return GetPartMasterDao.getInstance(mContext).getBomFromPartID(partId);
    }

    /**
     * Returns serial Strings by job sheet id. getDefectiveDataForBom2 takes the job sheet type id
     * first and the job id second.
     */
    public ArrayList<String> getDefectivePartSerialForBom2(int jobsheetId) {
        return GetPartMasterDao.getInstance(mContext).getDefectivePartSerialForBom2(jobsheetId);
    }

    public ArrayList<PendingPartData> getDefectiveDataForBom2(int jobSheetTypeId, int jobId) {
        return GetPartMasterDao.getInstance(mContext).getDefectiveDataForBom2(jobSheetTypeId, jobId);
    }

    public ArrayList<GetInventoryListModel> getGoodSerialNo(String sortOrder) {
        return GetEngineerStockDao.getInstance(mContext).getGoodSerialNo(sortOrder);
    }

    public ArrayList<GetInventoryListModel> getDefectiveSerialNo(String sortOrder) {
        return GetEngineerStockDao.getInstance(mContext).getDefectiveSerialNo(sortOrder);
    }

    /**
     * Reads the part master DAO. getProductId further down maps an int part id to an int through
     * the product master DAO instead.
     */
    public int getProductIdForPartId(int partId) {
        return GetPartMasterDao.getInstance(mContext).getProductIdForPartId(partId);
    }

    /**
     * Returns a single String for a job sheet id.
     */
    public String getDefectSerialForSwappedConsumePart(int jobsheetId) {
        return GetPartMasterDao.getInstance(mContext).getDefectSerialForSwappedConsumePart(jobsheetId);
    }

    /**
     * Accessory rows written here are read back by getAccessories, keyed by customer product id.
     */
    public void setAccessoryDetailData(ArrayList<GetAccessoryDetailResponse> getAccessoryDetailResponseArrayList) {
        GetAccessoriesDao.getInstance(mContext).insertOrReplaceAccessories(getAccessoryDetailResponseArrayList);
    }

    public ArrayList<PendingPartData> getDefectiveDataForSwapped(int jobId) {
        return GetPartMasterDao.getInstance(mContext).getDefectiveDataForSwapped(jobId);
    }

    /**
     * De-install accessories are keyed by customer product id, and install accessories in the next
     * method by product id.
     */
    public ArrayList<DeInstallAccessory> getAccessoryForDeInstallJob(int customerProductId) {
        return GetAccessoriesDao.getInstance(mContext).getAccessoryForDeInstallJob(customerProductId);
    }

    public ArrayList<InstallAccessory> getAccessoryForInstallJob(int productId) {
        return GetAccessoriesDao.getInstance(mContext).getAccessoryForInstallJob(productId);
    }

    /**
     * Forwards to getPartConsumedForInstallAccessory. The List of Strings it returns has the type
     * that getPartConsumedDetailsForInstallAccessory takes as input.
     */
    public ArrayList<String> getPartConsumed(int partId, int newProductId) {
        return GetAccessoriesDao.getInstance(mContext).getPartConsumedForInstallAccessory(partId, newProductId);
    }

    public ArrayList<ConsumePartDetailForInstallJob> getPartConsumedDetailsForInstallAccessory(ArrayList<String> installPartIds) {
        return GetAccessoriesDao.getInstance(mContext).getPartConsumedDetailsForInstallAccessory(installPartIds);
    }

    /**
     * Both panel lookups take the product id first and the customer product id second.
     */
    public ArrayList<InstallAccessory> getAccessoryForInstallPanel(int productId,int customerProductId){
        return GetAccessoriesDao.getInstance(mContext).getAccessoryForInstallPanel(productId,customerProductId);
    }
    public ArrayList<DeInstallAccessory> getAccessoryForDeInstallPanel( int productId,int customerProductId){
        return GetAccessoriesDao.getInstance(mContext).getAccessoryForDeInstallPanel(productId,customerProductId);
    }

    /**
     * Both lookups take the job sheet id as a String and return a String.
     */
    public String getJobSheetPartId(String jobsheetId){
       return GetAccessoriesDao.getInstance(mContext).getJobSheetPartId(jobsheetId);
    }

    public String getProductIdForUnswapped(String jobSheetId){
        return GetAccessoriesDao.getInstance(mContext).getProductIdForUnswap(jobSheetId);
    }

    /**
     * These accessory lists are written through the visit detail DAO, not the accessories DAO.
     * They are read back by getInstallAccessory and getDeInstallAccessory and cleared by the two
     * no-argument delete methods.
     */
    public void insertInstallAccessory(ArrayList<InstallAccessory> installAccessories){
        VisitDetaildao.getInstance(mContext).insertInstallAccessory(installAccessories);
    }

    public void insertDeInstallAccessory(ArrayList<DeInstallAccessory> deInstallAccessories){
        VisitDetaildao.getInstance(mContext).insertDeInstallAccessory(deInstallAccessories);
    }

    public ArrayList<InstallAccessory> getInstallAccessory(){
        return VisitDetaildao.getInstance(mContext).getInstallAccessory();
    }

    public ArrayList<DeInstallAccessory> getDeInstallAccessory(){
        return VisitDetaildao.getInstance(mContext).getDeInstallAccessory();
    }

    public void deleteDeinstallAccessory(){
         VisitDetaildao.getInstance(mContext).deleteDeinstallAccessory();
    }
    public void deleteInstallAccessory(){
        VisitDetaildao.getInstance(mContext).deleteInstallAccessory();
    }
    /**
     * Maps a String job id to a job sheet number String. getCustProdInfo takes that number.
     */
    public String getJobSheetNo(String jobId){
        return GetJobSheetDao.getInstance(mContext).getJobSheetNo(jobId);
    }
    /**
     * Takes an int part id and returns an int from the accessories DAO.
     */
    public int getPartConsumedInStockForInstallAccessory(int partId){
        return GetAccessoriesDao.getInstance(mContext).getPartConsumedInStockForInstallAccessory(partId);
    }

    /**
     * Returns a boolean from the engineer stock DAO for an int part id.
     */
    public boolean getDefectiveStatus(int partId){
       return GetEngineerStockDao.getInstance(mContext).getDefectiveStatus(partId);
    }

    public int getSubmitData(){
        return SubmitVisitDataDao.getInstance(mContext).getSubmitData();
    }

    /**
     * The notification methods share NotificationDao: they insert, read and update read status by
     * notification id, list, delete by primary key and count unread.
     */
    public void insertOrReplaceNotification(ArrayList<Notification> notifications){
        NotificationDao.getInstance(mContext).insertOrReplaceNotification(notifications);
    }
    public int getNotificationReadStatus(int notificationId){
        return NotificationDao.getInstance(mContext).getNotificationReadStatus(notificationId);
    }
    public void updateNotificationReadStatus(int notificationId){
        NotificationDao.getInstance(mContext).updateNotificationReadStatus(notificationId);
    }
    public ArrayList<GetNotificationDatabase> getNotification(){
       return NotificationDao.getInstance(mContext).getNotification();
    }

    /**
     * countForValidation, partsForValidation and qtyForComparison all read the product part
     * mapping DAO by the same int product id.
     */
    public int countForValidation(int productId) {
        return GetProductPartMappingDao.getInstance(mContext).countForValidation(productId);
    }
    public ArrayList<String> partsForValidation(int productId){
        return GetProductPartMappingDao.getInstance(mContext).partsForValidation(productId);
    }
    public ArrayList<GetAccessoryDetailResponse> getAccessories(int customerProductId){
        return GetAccessoriesDao.getInstance(mContext).getAccessories(customerProductId);
    }
    public int getProductId(int partId){
        return GetProductMasterDao.getInstance(mContext).getProductId(partId);
    }

    public int qtyForComparison(int productId){
        return GetProductPartMappingDao.getInstance(mContext).qtyForComparison(productId);
    }

    public String lastUpdatedNoitification(){
        return NotificationDao.getInstance(mContext).lastUpdatedNoitification();
    }

    public void deleteNotification(int pk){
        NotificationDao.getInstance(mContext).deleteNotification(pk);
    }

    public int getUnreadNotificationCount(){
      return   NotificationDao.getInstance(mContext).getUnreadNotificationCount();
    }

    /**
     * Reports and their details are inserted separately. Details are read back by reportsId, and
     * each delete method here takes no argument.
     */
    public void insertOrReplaceReports(ArrayList<ReportsModelForDb> reportsModelForDbs){
        ReportsDao.getInstance(mContext).insertOrReplaceReports(reportsModelForDbs);
    }

    public void insertOrReplaceReportDetails(ArrayList<ReportsDetailModelForDb> reportsDetailModelForDbs){
        ReportsDao.getInstance(mContext).insertOrReplaceReportDetails(reportsDetailModelForDbs);
    }

    public ArrayList<ReportsModelForDb> getReports(){
       return ReportsDao.getInstance(mContext).getReports();
    }
    public ArrayList<ReportsDetailModelForDb> getReportsDetails(int reportsId){
        return ReportsDao.getInstance(mContext).getReportsDetails(reportsId);
    }
    public void deleteReports(){
        ReportsDao.getInstance(mContext).deleteReports();
    }

    public void deleteReportDetails(){
        ReportsDao.getInstance(mContext).deleteReportDetails();
    }

    /**
     * Both engineer stock deletes take no argument. The second forwards to
     * deleteUnuserEngineerStockSerial.
     */
    public void deleteEngineerStockInventory(){
        GetEngineerStockDao.getInstance(mContext).deleteEngineerStockInventory();
    }

    public void deleteUnusedSerialInventory(){
        GetEngineerStockDao.getInstance(mContext).deleteUnuserEngineerStockSerial();
    }

    /**
     * Passes the job sheet id together with the job sheet type id to checkAPOS.
     */
    public boolean isJobSheetIsApos(String jobSheetId,int jobSheetTypeId){
       return GetJobSheetDao.getInstance(mContext).checkAPOS(jobSheetId,jobSheetTypeId);
    }
    /**
     * Returns a boolean from the part master DAO for an int part id.
     */
    public boolean isPartIsProduct(int partId){
        return GetPartMasterDao.getInstance(mContext).isPartIsProduct(partId);
    }


    private enum key {
        ;
    }

}
