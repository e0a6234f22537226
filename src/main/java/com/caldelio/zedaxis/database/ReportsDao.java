/*
 * Stores the reports screen's data in two tables: one row of totals per report, and under each
 * report's id one row per job sheet type. Each insert method writes its whole list in one
 * transaction through a reused compiled statement, so one failing row rolls back that batch and
 * the error is only logged. Reads open the database through openDBIfClosed, walk the cursor by
 * column position, and return an empty or partial list on failure. Each delete method empties one
 * whole table, so totals and details are cleared separately.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.ReportsDetailModelForDb;
import com.caldelio.zedaxis.model.ReportsModelForDb;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for the report totals (ReportsModelForDb) and their per job sheet type details
 * (report_details).
 */
public class ReportsDao {

    public static final String TAG = ReportsDao.class.getName();
    private static ReportsDao _instance;
    private SQLiteHelper dbHelper = null;
    /**
     * Handle shared by every method; while it is null (open() did not obtain it), inserts do
     * nothing and reads return empty lists.
     */
    private SQLiteDatabase database;
    private Context _context = null;

    private ReportsDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static ReportsDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new ReportsDao(mContext);
        return (_instance);
    }

    /**
     * False both when there is no handle and when the handle was closed elsewhere, for example
     * through the helper's shared handle, so the next call reopens it.
     */
    private boolean isOpen() {
        return (database != null ? database.isOpen() : false);
    }

    /**
     * With a helper, this opens the writable database with the fixed password, and the helper also
     * records that handle as its shared one; without a helper it only fetches the helper, leaving
     * database null for this call.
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
     * Stores report totals; each row gets the next ReportsId (1, 2, 3 ... after deleteReports), in
     * list order.
     */
    public void insertOrReplaceReports(ArrayList<ReportsModelForDb> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                // The leading null leaves ReportsId to the database, and the eight bound values
                // fill the remaining columns in table order, from assigned through toDate.
                String query = "INSERT OR REPLACE INTO " + Tables.REPORTS.getLabel() + " VALUES (null,?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (ReportsModelForDb item : list) {
                        // The compiled statement is reused, so the previous report's values are
                        // cleared before this one is bound.
                        statement.clearBindings();
                        statement.bindString(1, item.getAssigned());
                        statement.bindString(2, item.getAttended());
                        statement.bindString(3, item.getUnresolved());
                        statement.bindString(4, item.getClosed());
                        statement.bindString(5, item.getWt());
                        statement.bindString(6, item.getBt());
                        statement.bindString(7, item.getFromDate());
                        statement.bindString(8, item.getToDate());
                        statement.execute();
                    }
                    // Reached only when every row was written; otherwise endTransaction rolls back
                    // the whole list, and the exception reaches the catch below.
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
     * Stores the per job sheet type rows under their report's id.
     */
    public void insertOrReplaceReportDetails(ArrayList<ReportsDetailModelForDb> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                // All eight columns are bound with the report id first, so a detail row is found
                // by getReportsDetails only under the id that its report was given.
                String query = "INSERT OR REPLACE INTO " + Tables.REPORTS_DETAILS.getLabel() + " VALUES (?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (ReportsDetailModelForDb item : list) {
                        statement.clearBindings();
                        statement.bindLong(1, item.getReportsId());
                        statement.bindString(2, item.getAssigned());
                        statement.bindString(3, item.getAttended());
                        statement.bindString(4, item.getUnresolved());
                        statement.bindString(5, item.getClosed());
                        statement.bindString(6, item.getWt());
                        statement.bindString(7, item.getBt());
                        statement.bindString(8, item.getJobsheettype());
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
     * Every stored report, in ReportsId order.
     */
    public ArrayList<ReportsModelForDb> getReports() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<ReportsModelForDb> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT * FROM " + Tables.REPORTS.getLabel() + " ORDER BY " + Tables.Reports.COL_REPORTS_ID.getLabel();
                Log.i(TAG, query);
                cursor = database.rawQuery(query, null);
                // The count check keeps the do-while from reading a row of an empty cursor.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Column 0, the ReportsId, is not read, so the returned totals do not
                        // carry their id; positions 1 to 8 follow the insert's bind order.
                        list.add(new ReportsModelForDb(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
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

    public ArrayList<ReportsDetailModelForDb> getReportsDetails(int reportsId) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<ReportsDetailModelForDb> list = new ArrayList<>();
        try {
            if (database != null) {
                // Matches every detail row stored under this id; an id with no rows gives an empty
                // list.
                String query = "SELECT * FROM " + Tables.REPORTS_DETAILS.getLabel() + " WHERE " + Tables.ReportsDetails.COL_REPORTS_ID.getLabel() + " = ?";
                Log.i(TAG, query);
                cursor = database.rawQuery(query, new String[]{String.valueOf(reportsId)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Positions 0 to 7 follow the insert's bind order, and the id is read back
                        // as a number.
                        list.add(new ReportsDetailModelForDb(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // Closed on every path, and rows read before a failure stay in the returned list.
            SQLiteHelper.close(cursor);
        }
        return list;
    }

    /**
     * Empties the totals only: detail rows keep their ReportsId and would match a new report given
     * the same id, so clear both tables before storing a fresh set.
     */
    public void deleteReports() {
        openDBIfClosed();
        // The empty array binds nothing, and the helper only logs a failure, so the caller cannot
        // tell whether the rows are still there.
        SQLiteHelper.execute(database, "DELETE FROM " + Tables.REPORTS.getLabel(), new Object[0]);
    }

    /**
     * Removes the detail rows of every report at once; there is no delete for a single report id.
     */
    public void deleteReportDetails() {
        openDBIfClosed();
        SQLiteHelper.execute(database, "DELETE FROM " + Tables.REPORTS_DETAILS.getLabel(), new Object[0]);
    }
}
