/*
 * Keeps the local list of job ids that the server reports as open, in the shared encrypted
 * database. A sync replaces the whole list through insertOrReplaceOpenCallList, readers get it
 * back as OpenCallListResponse objects with only the job id set, and deleteAllOpenCalls empties
 * it. Each public method opens the database first when needed. Failures in the write and read
 * methods are logged and not passed to the caller.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.response.OpenCallListResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for open_call_list: the ids of the jobs the server still has open.
 */
public class GetOpenCallListDao {

    public static final String TAG = GetOpenCallListDao.class.getName();
    private static GetOpenCallListDao _instance;
    private SQLiteHelper dbHelper = null;
    /**
     * Null until opened; while it stays null the write method does nothing and the read method
     * returns an empty list.
     */
    private SQLiteDatabase database;
    private Context _context = null;

    private GetOpenCallListDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetOpenCallListDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetOpenCallListDao(mContext);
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
     * Replaces the stored open job ids with the given ones in one transaction. The table has no key,
     * so the old ids are deleted first; a job no longer listed is then no longer open.
     */
    public void insertOrReplaceOpenCallList(ArrayList<String> openCallList) {
        openDBIfClosed();
        try {
            if (database != null) {
                // A single placeholder: each execution stores one job id.
                String query = "INSERT INTO " + Tables.OPEN_CALLLIST.getLabel() + " VALUES (?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    // The delete runs in the same transaction as the inserts, so a failure partway
                    // restores the previous ids instead of leaving the table empty or half filled.
                    // Example: two ids are stored and the second insert of a new list fails; both
                    // stored ids remain. An empty input list leaves the table empty.
                    database.execSQL("DELETE FROM " + Tables.OPEN_CALLLIST.getLabel());
                    for (String jobId : openCallList) {
                        statement.clearBindings();
                        statement.bindString(1, jobId);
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
     * Returns every stored id in whatever order the database yields, since the query sets none; an
     * empty table gives an empty list.
     */
    public ArrayList<OpenCallListResponse> getAllOpenCallList() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<OpenCallListResponse> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT " + Tables.OpenCallList.COL_JOB_ID.getLabel() + " FROM " + Tables.OPEN_CALLLIST.getLabel();
                Log.i(TAG, query);
                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        OpenCallListResponse item = new OpenCallListResponse();
                        item.setJobId(cursor.getString(0));
                        list.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // Closes the cursor on every path, including after a failed read.
            SQLiteHelper.close(cursor);
        }
        return list;
    }

    /**
     * Empties the table, so until the next sync refills it no job counts as open.
     */
    public void deleteAllOpenCalls() {
        openDBIfClosed();
        SQLiteHelper.execute(database, "DELETE FROM " + Tables.OPEN_CALLLIST.getLabel(), new Object[0]);
    }
}
