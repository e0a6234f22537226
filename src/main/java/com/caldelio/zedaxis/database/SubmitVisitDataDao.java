package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Data access for submit_visit_data: visits saved as JSON until the server has taken them.
 */
public class SubmitVisitDataDao {

    public static final String TAG = SubmitVisitDataDao.class.getName();
    private static SubmitVisitDataDao _instance;
    private SQLiteHelper dbHelper = null;
    private SQLiteDatabase database;
    private Context _context = null;

    private SubmitVisitDataDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static SubmitVisitDataDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new SubmitVisitDataDao(mContext);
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
     * Stores a visit's JSON under its job sheet id; a second visit of the same job replaces it.
     */
    public void insertVisitData(int jobSheetId, String json) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT OR REPLACE INTO " + Tables.SUBMIT_VISIT_DATA.getLabel() + " VALUES (?,?);";
                Log.i(TAG, query);
                database.execSQL(query, new Object[]{jobSheetId, json});
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to add data in database :", e);
        }
    }

    /**
     * The stored visit JSON texts, in job sheet id order.
     */
    public ArrayList<String> getJobVisitData() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<String> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT " + Tables.SubmitVisitData.COL_JOB_SHEET_VISIT_DATA.getLabel() + " FROM " + Tables.SUBMIT_VISIT_DATA.getLabel();
                Log.i(TAG, query);
                cursor = database.rawQuery(query, null);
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
     * Number of visits still waiting to be sent.
     */
    public int getSubmitData() {
        openDBIfClosed();
        return SQLiteHelper.firstInt(database, "SELECT COUNT(*) FROM " + Tables.SUBMIT_VISIT_DATA.getLabel(), null);
    }

    public void deleteJobList() {
        openDBIfClosed();
        SQLiteHelper.execute(database, "DELETE FROM " + Tables.SUBMIT_VISIT_DATA.getLabel(), new Object[0]);
    }

    /**
     * Deletes one stored visit by its JSON text, once the server has taken it
     * (SubmitVisitDataService).
     */
    public void deleteVisitData(String json) {
        openDBIfClosed();
        SQLiteHelper.execute(database, "DELETE FROM " + Tables.SUBMIT_VISIT_DATA.getLabel() + " WHERE " + Tables.SubmitVisitData.COL_JOB_SHEET_VISIT_DATA.getLabel() + " = ?", new Object[]{json});
    }
}
