package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.response.GetAlternatePartMappingResponse;

import java.util.ArrayList;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for get_alternate_part_mapping: which part may stand in for which.
 */
public class GetAlternatePartMappingDao {

    public static final String TAG = GetAlternatePartMappingDao.class.getName();
    private static GetAlternatePartMappingDao _instance;
    private SQLiteHelper dbHelper = null;
    private SQLiteDatabase database;
    private Context _context = null;

    private GetAlternatePartMappingDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetAlternatePartMappingDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetAlternatePartMappingDao(mContext);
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
     * Writes the server's rows in one transaction; a row with a stored key replaces it. The key
     * must be a number and no value may be null, or the batch is rolled back and only logged.
     */
    public void insertOrReplaceAlternatePartMapping(ArrayList<GetAlternatePartMappingResponse> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT OR REPLACE INTO " + Tables.GET_ALTERNATE_PART_MAPPING.getLabel() + " VALUES (?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (GetAlternatePartMappingResponse item : list) {
                        statement.clearBindings();
                        statement.bindLong(1, Long.parseLong(item.getPartAlternateMappingId()));
                        statement.bindString(2, item.getPartID());
                        statement.bindString(3, item.getAlternatePartID());
                        statement.bindString(4, item.getActive());
                        statement.bindString(5, item.getLastUpdatedOn());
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
    public String getLastUpdatedOnAlternetPartMapping() {
        openDBIfClosed();
        return SQLiteHelper.firstValue(database, "SELECT IFNULL(MAX(" + Tables.AlternatePartMapping.COL_LAST_UPDATED_ON.getLabel() + "), '') FROM " + Tables.GET_ALTERNATE_PART_MAPPING.getLabel(), null, "");
    }
}
