package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.PendingPartData;
import com.caldelio.zedaxis.response.GetPartMasterResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for part_master, and the part lists and look-ups that join it with the product and
 * repair mappings, the engineer stock and the job sheet's customer product.
 */
public class GetPartMasterDao {

    public static final String TAG = GetPartMasterDao.class.getName();
    private static GetPartMasterDao _instance;
    private SQLiteHelper dbHelper = null;
    private SQLiteDatabase database;
    private Context _context = null;

    private GetPartMasterDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetPartMasterDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetPartMasterDao(mContext);
        return (_instance);
    }

    private boolean isOpen() {
        return (database != null ? database.isOpen() : false);
    }

    private void open() throws SQLException {
        if (dbHelper == null) {
            dbHelper = SQLiteHelper.getInstance(this._context);
        } else
            database = dbHelper.getWritableDatabase("YOUR_DATABASE_PASSWORD");
    }

    /**
     * Called first by every public method, so callers never open the database themselves.
     */
    public void openDBIfClosed() {
        if (!isOpen())
            this.open();
    }

    private static final String PART = Tables.PART_MASTER.getLabel() + ".";
    private static final String PART_ID = PART + Tables.PartMaster.COL_PART_ID.getLabel();
    /**
     * Columns read into PendingPartData, in its constructor order.
     */
    private static final String PART_COLUMNS = "SELECT DISTINCT " + PART_ID + ", " + PART + Tables.PartMaster.COL_PART_NAME.getLabel() + ", "
            + PART + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + ", " + PART + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() + ", "
            + PART + Tables.PartMaster.COL_IS_RETURNABLE.getLabel() + " FROM " + Tables.PART_MASTER.getLabel();
    private static final String ACTIVE_PART = " WHERE " + PART + Tables.PartMaster.COL_ACTIVE.getLabel() + " = 1";
    /**
     * Parts mapped, active, to the product bound at this "?".
     */
    private static final String PRODUCT_PART = PART_ID + " IN (SELECT " + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " FROM " + Tables.PRODUCT_PART_MAPPING.getLabel()
            + " WHERE " + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " = ? AND " + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1)";
    /**
     * Parts mapped, active, to the repair code bound at this "?".
     */
    private static final String REPAIR_PART = PART_ID + " IN (SELECT " + Tables.RepairPartMapping.COL_PART_ID.getLabel() + " FROM " + Tables.REPAIR_PART_MAPPING.getLabel()
            + " WHERE " + Tables.RepairPartMapping.COL_REPAIR_CODE_MASTER_ID.getLabel() + " = ? AND " + Tables.RepairPartMapping.COL_ACTIVE.getLabel() + " = 1)";
    /**
     * Join a job sheet to its customer product or to that product's accessories; JOB_ID then binds
     * the job sheet id.
     */
    private static final String JOB_PRODUCT = " INNER JOIN " + Tables.JOB_SHEET.getLabel() + " ON " + Tables.JOB_SHEET.getLabel() + "." + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel()
            + " = " + Tables.CUSTOMER_PRODUCT.getLabel() + "." + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel();
    private static final String JOB_ACCESSORY = " INNER JOIN " + Tables.JOB_SHEET.getLabel() + " ON " + Tables.JOB_SHEET.getLabel() + "." + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel()
            + " = " + Tables.ACCESSORY_DETAIL.getLabel() + "." + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_ID.getLabel();
    private static final String JOB_ID = " WHERE " + Tables.JOB_SHEET.getLabel() + "." + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + " = ?";

    /**
     * Writes the server's parts in one transaction; a stored part id is replaced. A non-numeric id
     * or a null value rolls the batch back, and the error is only logged.
     */
    public void insertOrReplacePartMaster(ArrayList<GetPartMasterResponse> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT OR REPLACE INTO " + Tables.PART_MASTER.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (GetPartMasterResponse item : list) {
                        statement.clearBindings();
                        statement.bindLong(1, Long.parseLong(item.getPartID()));
                        statement.bindString(2, item.getPartGroupID());
                        statement.bindString(3, item.getSapPartCode());
                        statement.bindString(4, item.getPartTypeMasterID());
                        statement.bindString(5, item.getPartName());
                        statement.bindString(6, item.getIsSerialized());
                        statement.bindString(7, item.getIsReturnable());
                        statement.bindString(8, item.getTaxCategoryID());
                        statement.bindString(9, item.getUomGroupID());
                        statement.bindString(10, item.getCountInUserStock());
                        statement.bindString(11, item.getSysGroup());
                        statement.bindString(12, item.getServiceLevelMasterID());
                        statement.bindString(13, item.getActive());
                        statement.bindString(14, item.getLastUpdatedOn());
                        statement.execute();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                Log.i(TAG, "Data Saved Successfully");
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to add data in database :", e);
        }
    }

    /**
     * The newest lastUpdatedOn stored, the cursor for the next sync; empty text while the table
     * is empty.
     */
    public String getLastUpdatedOnPartMaster() {
        openDBIfClosed();
        return SQLiteHelper.firstValue(database, "SELECT IFNULL(MAX(" + Tables.PartMaster.COL_LAST_UPDATED_ON.getLabel() + "), '') FROM " + Tables.PART_MASTER.getLabel(), null, "");
    }

    /**
     * Runs a part query and reads each row into PendingPartData; an empty list when nothing matches
     * or the query fails.
     */
    private ArrayList<PendingPartData> getParts(String query, String[] args) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<PendingPartData> parts = new ArrayList<>();
        try {
            if (database != null) {
                Log.i(TAG, query);
                cursor = database.rawQuery(query, args);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        parts.add(new PendingPartData(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4)));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return parts;
    }

    /**
     * First column of the first row as text; null when there is no row or the query fails.
     */
    private String getValue(String query, String[] args) {
        openDBIfClosed();
        return SQLiteHelper.firstValue(database, query, args, null);
    }

    /**
     * First column of the first row as a number; 0 when there is no row, the value is null or the
     * query fails.
     */
    private int getIntValue(String query, String[] args) {
        openDBIfClosed();
        return SQLiteHelper.firstInt(database, query, args);
    }

    /**
     * Active parts mapped to the product, offered as pending parts.
     */
    public ArrayList<PendingPartData> getPendingPartDetails(int productId) {
        return getParts(PART_COLUMNS + ACTIVE_PART + " AND " + PRODUCT_PART, new String[]{String.valueOf(productId)});
    }

    /**
     * Active parts that are both in the product and consumed by the repair code (job sheet type 10).
     */
    public ArrayList<PendingPartData> getConsumedPart(int productId, int repairId) {
        return getParts(PART_COLUMNS + ACTIVE_PART + " AND " + PRODUCT_PART + " AND " + REPAIR_PART,
                new String[]{String.valueOf(productId), String.valueOf(repairId)});
    }

    /**
     * Active parts that are in the product or consumed by the repair code (other job sheet types).
     */
    public ArrayList<PendingPartData> getAllConsumedPart(int productId, int repairId) {
        return getParts(PART_COLUMNS + ACTIVE_PART + " AND (" + PRODUCT_PART + " OR " + REPAIR_PART + ")",
                new String[]{String.valueOf(productId), String.valueOf(repairId)});
    }

    /**
     * The parts a defective part can be declared as: those both in the product and replaced by the
     * repair code, as for getConsumedPart.
     */
    public ArrayList<PendingPartData> getDefectPartForConsumedPart(int productId, int repairId) {
        return getConsumedPart(productId, repairId);
    }

    /**
     * Parts consumed by the repair code that are whole products (some product's parent part), i.e.
     * the parts a unit swap fits. The product id is not needed to find them.
     */
    public ArrayList<PendingPartData> getSwappedConsumeParts(int productId, int repairId) {
        return getParts(PART_COLUMNS + ACTIVE_PART + " AND " + REPAIR_PART + " AND " + PART_ID + " IN (SELECT " + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel()
                + " FROM " + Tables.PRODUCT_MASTER.getLabel() + ")", new String[]{String.valueOf(repairId)});
    }

    /**
     * The parent part of the product on the job sheet: what comes back when the unit is swapped.
     */
    public ArrayList<PendingPartData> getDefectiveDataForSwapped(int jobId) {
        return getParts(PART_COLUMNS + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + Tables.PRODUCT_MASTER.getLabel() + "." + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " = " + PART_ID
                + " INNER JOIN " + Tables.CUSTOMER_PRODUCT.getLabel() + " ON " + Tables.CUSTOMER_PRODUCT.getLabel() + "." + Tables.CustomerProduct.COL_PRODUCT_ID.getLabel()
                + " = " + Tables.PRODUCT_MASTER.getLabel() + "." + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + JOB_PRODUCT + JOB_ID, new String[]{String.valueOf(jobId)});
    }

    /**
     * The active accessories (BOM 2 parts) recorded on the job sheet's customer product, when the
     * job sheet has the given type.
     */
    public ArrayList<PendingPartData> getDefectiveDataForBom2(int jobSheetTypeId, int jobId) {
        return getParts(PART_COLUMNS + " INNER JOIN " + Tables.ACCESSORY_DETAIL.getLabel() + " ON " + Tables.ACCESSORY_DETAIL.getLabel() + "." + Tables.AccessoryDetail.COL_PART_ID.getLabel() + " = " + PART_ID
                + JOB_ACCESSORY + JOB_ID + " AND " + Tables.JOB_SHEET.getLabel() + "." + Tables.JobSheet.COL_JOB_SHEET_TYPE_ID.getLabel() + " = ? AND "
                + Tables.ACCESSORY_DETAIL.getLabel() + "." + Tables.AccessoryDetail.COL_ACTIVE.getLabel() + " = 1", new String[]{String.valueOf(jobId), String.valueOf(jobSheetTypeId)});
    }

    /**
     * Serial numbers of the active accessories recorded on the job sheet's customer product.
     */
    public ArrayList<String> getDefectivePartSerialForBom2(int jobsheetId) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<String> serials = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT " + Tables.ACCESSORY_DETAIL.getLabel() + "." + Tables.AccessoryDetail.COL_SERIAL_NO.getLabel() + " FROM " + Tables.ACCESSORY_DETAIL.getLabel()
                        + JOB_ACCESSORY + JOB_ID + " AND " + Tables.ACCESSORY_DETAIL.getLabel() + "." + Tables.AccessoryDetail.COL_ACTIVE.getLabel() + " = 1";
                Log.i(TAG, query);
                cursor = database.rawQuery(query, new String[]{String.valueOf(jobsheetId)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        serials.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return serials;
    }

    /**
     * Serial number of the customer product on the job sheet, the unit a swap takes back; null when
     * the job sheet is not stored.
     */
    public String getDefectSerialForSwappedConsumePart(int jobsheetId) {
        return getValue("SELECT " + Tables.CUSTOMER_PRODUCT.getLabel() + "." + Tables.CustomerProduct.COL_PRODUCT_SERIAL_NO.getLabel() + " FROM " + Tables.CUSTOMER_PRODUCT.getLabel()
                + JOB_PRODUCT + JOB_ID, new String[]{String.valueOf(jobsheetId)});
    }

    /**
     * Serialized flag of a part; the part number is the part id. 0 for an unknown part.
     */
    public int getIsSerialized(String partNo) {
        return getIntValue("SELECT " + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() + " FROM " + Tables.PART_MASTER.getLabel() + " WHERE "
                + Tables.PartMaster.COL_PART_ID.getLabel() + " = ?", new String[]{partNo});
    }

    /**
     * Part id for a SAP part code; 0 when unknown.
     */
    public int getPartId(String partNo) {
        return getIntValue("SELECT " + Tables.PartMaster.COL_PART_ID.getLabel() + " FROM " + Tables.PART_MASTER.getLabel() + " WHERE "
                + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + " = ?", new String[]{partNo});
    }

    public int getPartTypeMasterId(int partId) {
        return getIntValue("SELECT " + Tables.PartMaster.COL_PART_TYPE_MASTER_ID.getLabel() + " FROM " + Tables.PART_MASTER.getLabel() + " WHERE "
                + Tables.PartMaster.COL_PART_ID.getLabel() + " = ?", new String[]{String.valueOf(partId)});
    }

    /**
     * BOM of the part's first active product mapping; 0 when it is mapped nowhere.
     */
    public int getBomFromPartID(int partId) {
        return getIntValue("SELECT " + Tables.ProductPartMapping.COL_BOM.getLabel() + " FROM " + Tables.PRODUCT_PART_MAPPING.getLabel() + " WHERE "
                + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " = ? AND " + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1", new String[]{String.valueOf(partId)});
    }

    /**
     * Product of the part's first active product mapping; 0 when it is mapped nowhere.
     */
    public int getProductIdForPartId(int partId) {
        return getIntValue("SELECT " + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " FROM " + Tables.PRODUCT_PART_MAPPING.getLabel() + " WHERE "
                + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " = ? AND " + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1", new String[]{String.valueOf(partId)});
    }

    /**
     * Good (status 1) quantity of the part in the engineer's stock; 0 when he holds none.
     */
    public int getStockAvailable(int partId) {
        return getIntValue("SELECT SUM(" + Tables.EngineerStock.COL_QUANTITY.getLabel() + ") FROM " + Tables.GET_ENGINEER_STOCK.getLabel() + " WHERE "
                + Tables.EngineerStock.COL_PART_ID.getLabel() + " = ? AND " + Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel() + " = 1", new String[]{String.valueOf(partId)});
    }

    /**
     * True when the part is the parent part of some product, i.e. a whole unit.
     */
    public boolean isPartIsProduct(int partId) {
        return getIntValue("SELECT COUNT(*) FROM " + Tables.PRODUCT_MASTER.getLabel() + " WHERE " + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " = ?",
                new String[]{String.valueOf(partId)}) > 0;
    }
}
