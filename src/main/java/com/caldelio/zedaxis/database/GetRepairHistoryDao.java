/*
 * Caches the repair history sent with a job in the encrypted repair_history table and reads it
 * back by job id. One shared instance holds one database handle, which each public method opens on
 * demand through openDBIfClosed before doing anything else. Records are written through one reused
 * compiled statement whose 11 positions follow the table's column order. They are read back by
 * column positions 0 to 10 in that same order, so the insert and the read must change together.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.response.RepairHistory;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for repair_history: the earlier repairs shown with a job.
 */
public class GetRepairHistoryDao {

    public static final String TAG = GetRepairHistoryDao.class.getName();
    private static GetRepairHistoryDao _instance;
    private SQLiteHelper dbHelper = null;
    /**
     * Handle used by both public methods; while it is null (open() did not obtain it), each method
     * skips its work and the read returns an empty list.
     */
    private SQLiteDatabase database;
    private Context _context = null;

    private GetRepairHistoryDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetRepairHistoryDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetRepairHistoryDao(mContext);
        return (_instance);
    }

    /**
     * A handle closed elsewhere, for example through the helper's shared handle, reads as not open
     * here, so the next call opens it again.
     */
    private boolean isOpen() {
        return (database != null ? database.isOpen() : false);
    }

    /**
     * With a helper, this opens the writable database with the fixed password, and the helper also
     * records that handle as its shared one; without a helper it only fetches the helper, so
     * database stays null for this call.
     */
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
     * Writes the records in one transaction; a stored job number is replaced. A null value rolls the
     * batch back, and the error is only logged.
     */
    public void insertOrReplaceRepairHistory(ArrayList<RepairHistory> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                // No column list is given, so the 11 bound values fill the columns in table order,
                // with the job number first and the job id last.
                String query = "INSERT OR REPLACE INTO " + Tables.REPAIR_HISTORY.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (RepairHistory item : list) {
                        // The compiled statement is reused for every record, so the previous
                        // record's values are cleared before this one is bound.
                        statement.clearBindings();
                        statement.bindString(1, item.getJobNo());
                        statement.bindString(2, item.getJobType());
                        statement.bindString(3, item.getJobDate());
                        statement.bindString(4, item.getCloseDate());
                        statement.bindString(5, item.getProblemDescription());
                        statement.bindString(6, item.getDefectInfo());
                        statement.bindString(7, item.getRepairInfo());
                        statement.bindString(8, item.getPartUsed());
                        statement.bindString(9, item.getTotalCharges());
                        statement.bindString(10, item.getRemarks());
                        statement.bindString(11, item.getJobId());
                        statement.execute();
                    }
                    // Reached only when every execute succeeded; otherwise endTransaction in the
                    // finally block rolls back all records, and the exception goes on to the catch
                    // below.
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
     * The repair records stored for a job id (the callers pass the job id), in storage order.
     */
    public ArrayList<RepairHistory> getRepairHistory(String jobId) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<RepairHistory> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT * FROM " + Tables.REPAIR_HISTORY.getLabel() + " WHERE " + Tables.RepairHistory.COL_JOB_ID.getLabel() + " = ?";
                Log.i(TAG, query);
                cursor = database.rawQuery(query, new String[]{String.valueOf(jobId)});
                // The count check keeps the do-while from reading a row of an empty cursor; a job
                // id with no rows gives an empty list.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Cursor position n holds the value bound at n + 1 by the insert; for
                        // example, position 10 is the job id bound at 11.
                        list.add(new RepairHistory(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10)));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // Runs after a failure too, and rows already read stay in the returned list.
            SQLiteHelper.close(cursor);
        }
        return list;
    }
}
