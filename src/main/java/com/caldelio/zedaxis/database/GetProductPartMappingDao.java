package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.response.GetProductPartMappingResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for prod_part_mapping: which parts, and how many, each product holds.
 */
public class GetProductPartMappingDao {

    public static final String TAG = GetProductPartMappingDao.class.getName();
    private static GetProductPartMappingDao _instance;
    private SQLiteHelper dbHelper = null;
    private SQLiteDatabase database;
    private Context _context = null;

    private GetProductPartMappingDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetProductPartMappingDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetProductPartMappingDao(mContext);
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

    /**
     * The product's active BOM 2 parts with BOM type 2 or 3: the interchangeable parts (for
     * example SIMs) whose total on the product is limited by their spares quantity. The product id
     * is bound at the "?".
     */
    private static final String VALIDATION_PARTS = " FROM " + Tables.PRODUCT_PART_MAPPING.getLabel() + " WHERE " + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " = ? AND "
            + Tables.ProductPartMapping.COL_BOM.getLabel() + " = 2 AND " + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " IN (2,3) AND " + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1";

    /**
     * Writes the server's rows in one transaction; a stored key is replaced. A non-numeric key or a
     * null value rolls the batch back, and the error is only logged.
     */
    public void insertOrReplaceProductPartMapping(ArrayList<GetProductPartMappingResponse> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT OR REPLACE INTO " + Tables.PRODUCT_PART_MAPPING.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (GetProductPartMappingResponse item : list) {
                        statement.clearBindings();
                        statement.bindLong(1, Long.parseLong(item.getProductPartId()));
                        statement.bindString(2, item.getProductID());
                        statement.bindString(3, item.getPartID());
                        statement.bindString(4, item.getPartTypeMasterID());
                        statement.bindString(5, item.getSparesQty());
                        statement.bindString(6, item.getBom());
                        statement.bindString(7, item.getServiceLevelMasterID());
                        statement.bindString(8, item.getIsApprovalRequired());
                        statement.bindString(9, item.getMappingType());
                        statement.bindString(10, item.getBomType());
                        statement.bindString(11, item.getActive());
                        statement.bindString(12, item.getLastUpdatedOn());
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
    public String getLastUpdatedOnProductPartMapping() {
        openDBIfClosed();
        return SQLiteHelper.firstValue(database, "SELECT IFNULL(MAX(" + Tables.ProductPartMapping.COL_LAST_UPDATED_ON.getLabel() + "), '') FROM " + Tables.PRODUCT_PART_MAPPING.getLabel(), null, "");
    }

    /**
     * How many of the part the product holds (its spares quantity); 0 when the part is not mapped.
     */
    public int getProductQty(int productId, int partId) {
        return getIntValue("SELECT " + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + " FROM " + Tables.PRODUCT_PART_MAPPING.getLabel() + " WHERE " + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " = ? AND " + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " = ? AND " + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1", new String[]{String.valueOf(productId), String.valueOf(partId)});
    }

    /**
     * Number of the product's quantity-limited parts; 0 means there is nothing to validate.
     */
    public int countForValidation(int productId) {
        return getIntValue("SELECT COUNT(*)" + VALIDATION_PARTS, new String[]{String.valueOf(productId)});
    }

    /**
     * Part ids of the product's quantity-limited parts.
     */
    public ArrayList<String> partsForValidation(int productId) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<String> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT " + Tables.ProductPartMapping.COL_PART_ID.getLabel() + VALIDATION_PARTS;
                Log.i(TAG, query);
                cursor = database.rawQuery(query, new String[]{String.valueOf(productId)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        list.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return list;
    }

    /**
     * The most of the quantity-limited parts the product may hold together.
     */
    public int qtyForComparison(int productId) {
        return getIntValue("SELECT MAX(" + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + ")" + VALIDATION_PARTS, new String[]{String.valueOf(productId)});
    }

    /**
     * First column of the first row as a number; 0 when there is no row, the value is null or the
     * query fails.
     */
    private int getIntValue(String query, String[] args) {
        openDBIfClosed();
        return SQLiteHelper.firstInt(database, query, args);
    }
}
