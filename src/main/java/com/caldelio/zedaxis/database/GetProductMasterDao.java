package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.response.GetProductMasterResponse;

import java.util.ArrayList;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for product_master.
 */
public class GetProductMasterDao {

    public static final String TAG = GetProductMasterDao.class.getName();
    private static GetProductMasterDao _instance;
    private SQLiteHelper dbHelper = null;
    private SQLiteDatabase database;
    private Context _context = null;

    private GetProductMasterDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetProductMasterDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetProductMasterDao(mContext);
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
     * Writes the server's rows in one transaction; a stored key is replaced. A non-numeric key or a
     * null value rolls the batch back, and the error is only logged.
     */
    public void insertOrReplaceProductMaster(ArrayList<GetProductMasterResponse> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT OR REPLACE INTO " + Tables.PRODUCT_MASTER.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (GetProductMasterResponse item : list) {
                        statement.clearBindings();
                        statement.bindLong(1, Long.parseLong(item.getProductID()));
                        statement.bindString(2, item.getProductSapCode());
                        statement.bindString(3, item.getProductCategoryID());
                        statement.bindString(4, item.getCategoryDescription());
                        statement.bindString(5, item.getBrandID());
                        statement.bindString(6, item.getBrandName());
                        statement.bindString(7, item.getClassificationID());
                        statement.bindString(8, item.getClassificationDesc());
                        statement.bindString(9, item.getSubClassificationID());
                        statement.bindString(10, item.getSubClassificationDesc());
                        statement.bindString(11, item.getModelName());
                        statement.bindString(12, item.getPartIDParent());
                        statement.bindString(13, item.getPartIDBox());
                        statement.bindString(14, item.getStockMaintainBySystem());
                        statement.bindString(15, item.getActive());
                        statement.bindString(16, item.getLastUpdatedOn());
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
    public String getLastUpdatedOnProductMaster() {
        openDBIfClosed();
        return SQLiteHelper.firstValue(database, "SELECT IFNULL(MAX(" + Tables.ProductMaster.COL_LAST_UPDATE_ON.getLabel() + "), '') FROM " + Tables.PRODUCT_MASTER.getLabel(), null, "");
    }

    /**
     * Product category of a product; 0 when the product is not stored.
     */
    public int getProductCategoryId(int productId) {
        return getIntValue("SELECT " + Tables.ProductMaster.COL_PRODUCT_CATEGORY_ID.getLabel() + " FROM " + Tables.PRODUCT_MASTER.getLabel() + " WHERE " + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " = ?", new String[]{String.valueOf(productId)});
    }

    /**
     * The product whose parent part is the given part (the unit a swapped part stands for); 0 when
     * none.
     */
    public int getProductId(int partId) {
        return getIntValue("SELECT " + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " FROM " + Tables.PRODUCT_MASTER.getLabel() + " WHERE " + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " = ?", new String[]{String.valueOf(partId)});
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
