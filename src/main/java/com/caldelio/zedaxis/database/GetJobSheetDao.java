/*
 * Stores job-sheet (call list) records in a local SQLCipher table and reads them back as
 * GetCallListResponse objects. Every public method first calls openDBIfClosed, so the writable
 * database is opened on first use and then reused through the shared database field. Each write
 * passes nineteen values by position, and each read pulls columns by index in that same order.
 * Failures are caught and logged rather than thrown, except in setJobIdAsActiveStatus. The result
 * then comes from the method's default: null, 0, an empty string, false, or a list filled up to
 * the point of failure.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.response.GetCallListResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class GetJobSheetDao {

    /**
     * Holds the fully qualified class name, used as the log tag for every query and error below.
     */
    public static final String TAG = GetJobSheetDao.class.getName();
    /**
     * Single shared instance; the Context passed on the first getInstance call is kept for the
     * life of the process.
     */
    private static GetJobSheetDao _instance;
    private SQLiteHelper dbHelper = null;
    /**
     * Stays null until open() succeeds; a null value here makes most methods skip their query and
     * return their default.
     */
    private SQLiteDatabase database;
    private Context _context = null;

    /**
     * Only resolves the helper; no database is opened until a public method runs.
     */
    private GetJobSheetDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * Later calls return the existing instance and ignore the Context they pass.
     */
    public static GetJobSheetDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetJobSheetDao(mContext);
        return (_instance);
    }

    /**
     * Reports false both before the first open and after the underlying database has been closed.
     */
    private boolean isOpen() {
        return (database != null ? database.isOpen() : false);
    }

    // Without a helper only the helper is fetched; the database is opened on a later call.
    private void open() throws SQLException {
        if (dbHelper == null) {
            dbHelper = SQLiteHelper.getInstance(this._context);
        } else
            database = dbHelper.getWritableDatabase("YOUR_DATABASE_PASSWORD");
    }

    private void close() {
        if (dbHelper != null)
            dbHelper.close();
    }

    /**
     * Entry guard for every public method; because the constructor already set dbHelper, open()
     * normally reaches the getWritableDatabase branch on the first call.
     */
    public void openDBIfClosed() {
        if (!isOpen())
            this.open();
    }

    /**
     * Writes every response in one transaction: either the whole list is committed together or, on
     * an exception, the loop stops, the batch is rolled back and the error is only logged.
     */
    public void insertOrReplaceCallList(ArrayList<GetCallListResponse> getCallListResponses) {

        openDBIfClosed();
        try {
            if (this.database != null) {

                // The nineteen placeholders carry no column list, so they map to the table's
                // columns in declared order and must match its column count.
                String query = "INSERT OR REPLACE INTO " + Tables.JOB_SHEET.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

                Log.i(TAG, query);

                // Compiling once and calling clearBindings per row reuses one statement for the
                // whole batch instead of parsing the SQL per item.
                SQLiteStatement statement = this.database.compileStatement(query);
                // The transaction starts before the loop, so a null list that throws on size()
                // still leaves nothing written.
                this.database.beginTransaction();
                try {

                    for (int i = 0; i < getCallListResponses.size(); i++) {

                        statement.clearBindings();

                        // Ids arrive as strings; a null or non-numeric id throws NumberFormatException
                        // here, which rolls the batch back and ends it through the catch below.
                        statement.bindLong(1, Long.parseLong(getCallListResponses.get(i).getJobId()));
                        statement.bindString(2, getCallListResponses.get(i).getJobNo());
                        statement.bindString(3, getCallListResponses.get(i).getJobType());
                        statement.bindLong(4, Long.parseLong(getCallListResponses.get(i).getJobAssignId()));
                        statement.bindLong(5, Long.parseLong(getCallListResponses.get(i).getCustomerId()));
                        statement.bindLong(6, Long.parseLong(getCallListResponses.get(i).getCustomerProductId()));
                        statement.bindString(7, getCallListResponses.get(i).getSymptomDesc());
                        statement.bindString(8, getCallListResponses.get(i).getAssignedDateStart());
                        statement.bindString(9, getCallListResponses.get(i).getAssignedDateEnd());
                        statement.bindString(10, getCallListResponses.get(i).getAssignedTimeSlot());
                        statement.bindString(11, getCallListResponses.get(i).getJobDate());
                        statement.bindString(12, getCallListResponses.get(i).getWarrantyStatus());
                        statement.bindString(13, getCallListResponses.get(i).getProblemDesc());
                        statement.bindString(14, getCallListResponses.get(i).getTargetCloseDate());
                        // Column 15 is always written as INACTIVE, and INSERT OR REPLACE swaps out
                        // any row with a conflicting key. Re-saving a job that was marked active
                        // therefore resets it to INACTIVE.
                        statement.bindString(15, "INACTIVE");
                        statement.bindString(16, getCallListResponses.get(i).getJobsheetTypeID());
                        statement.bindString(17, getCallListResponses.get(i).getPaperRollQty());
                        statement.bindString(18, getCallListResponses.get(i).getScheduleDate());
                        statement.bindString(19, getCallListResponses.get(i).getScheduleTime());

                        statement.execute();

                    }

                    // Reached only if every row executed; without it endTransaction rolls the
                    // batch back.
                    this.database.setTransactionSuccessful();
                } finally {
                    // Runs on success and on failure, so the transaction never stays open and the
                    // compiled statement is released either way.
                    this.database.endTransaction();
                    statement.close();
                }

                // Also logged for an empty list, where an empty transaction is committed.
                Log.i(TAG, "Date Saved Successfully");
            }
        } catch (Exception e) {
            // Catches parse and bind errors from the loop after the finally block has rolled back,
            // so callers get no signal that the save failed.
            Log.e(TAG, "Enable to Add User in Database :", e);
        }
    }

    /**
     * Counts rows by running a full SELECT and reading the cursor count; returns 0 when the
     * database is unavailable or the query fails.
     */
    public int getNumberOfRecords() {
        openDBIfClosed();
        Cursor dbCursor = null;
        int noOfRecords = 0;
        try {
            if (this.database != null) {
                String query = "SELECT * FROM " + Tables.JOB_SHEET.getLabel();
                Log.i(TAG, query);
                dbCursor = database.rawQuery(query, null);
                if (dbCursor != null) {
                    noOfRecords = dbCursor.getCount();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // Closes the cursor on every path, including when rawQuery itself threw and dbCursor
            // is still null.
            SQLiteHelper.close(dbCursor);
        }
        return noOfRecords;
    }

    /**
     * Returns null if the database is not open or the query throws before the list is created, an
     * empty list for an empty table, and otherwise one object per row. An error during the loop
     * returns the rows read so far.
     */
    public ArrayList<GetCallListResponse> getAllCallListDetails() {
        openDBIfClosed();
        Cursor dbCursor = null;
        ArrayList<GetCallListResponse> getCallListResponses = null;
        try {
            if (this.database != null) {
                String selectQuery = "SELECT * FROM " + Tables.JOB_SHEET.getLabel();
                Log.i(TAG, selectQuery);
                dbCursor = database.rawQuery(selectQuery, null);
                // The list is created only after rawQuery succeeds, which separates the null
                // result (no query ran) from the empty one (no rows).
                getCallListResponses = new ArrayList<>();
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    // The getCount check above guarantees a first row, so the do-while can read
                    // before calling moveToNext.
                    dbCursor.moveToFirst();
                    do {
                        GetCallListResponse callListItem = new GetCallListResponse();
                        callListItem.setJobId(dbCursor.getString(0));
                        callListItem.setJobNo(dbCursor.getString(1));
                        callListItem.setJobType(dbCursor.getString(2));
                        callListItem.setJobAssignId(dbCursor.getString(3));
                        callListItem.setCustomerId(dbCursor.getString(4));
                        callListItem.setCustomerProductId(dbCursor.getString(5));
                        callListItem.setSymptomDesc(dbCursor.getString(6));
                        callListItem.setAssignedDateStart(dbCursor.getString(7));
                        callListItem.setAssignedDateEnd(dbCursor.getString(8));
                        callListItem.setAssignedTimeSlot(dbCursor.getString(9));
                        callListItem.setJobDate(dbCursor.getString(10));
                        callListItem.setWarrantyStatus(dbCursor.getString(11));
                        callListItem.setProblemDesc(dbCursor.getString(12));
                        callListItem.setTargetCloseDate(dbCursor.getString(13));
                        // Columns 14 and 15 are copied, but 16 to 18 (paper roll quantity,
                        // schedule date and time) are left unset on these objects.
                        callListItem.setActive(dbCursor.getString(14));
                        callListItem.setJobsheetTypeID(dbCursor.getString(15));
                        getCallListResponses.add(callListItem);
                    } while (dbCursor.moveToNext());
                }
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        } finally {
            SQLiteHelper.close(dbCursor);
        }
        return getCallListResponses;
    }

    /**
     * Same null and empty-list rules as getAllCallListDetails, filtered to one customer id; the
     * active flag is not copied.
     */
    public ArrayList<GetCallListResponse> getCallListDetails(String _customerId) {
        openDBIfClosed();
        Cursor dbCursor = null;
        ArrayList<GetCallListResponse> getCallListResponses = null;
        try {
            if (this.database != null) {
                String selectQuery = "SELECT * FROM " + Tables.JOB_SHEET.getLabel() + " WHERE " + Tables.JobSheet.COL_CUSTOMER_ID.getLabel() + " = ?";
                Log.i(TAG, selectQuery);
                // Binding the customer id as an argument keeps its text out of the SQL string.
                dbCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(_customerId)});
                getCallListResponses = new ArrayList<>();
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    do {
                        GetCallListResponse callListItem = new GetCallListResponse();
                        callListItem.setJobId(dbCursor.getString(0));
                        callListItem.setJobNo(dbCursor.getString(1));
                        callListItem.setJobType(dbCursor.getString(2));
                        callListItem.setJobAssignId(dbCursor.getString(3));
                        callListItem.setCustomerId(dbCursor.getString(4));
                        callListItem.setCustomerProductId(dbCursor.getString(5));
                        callListItem.setSymptomDesc(dbCursor.getString(6));
                        callListItem.setAssignedDateStart(dbCursor.getString(7));
                        callListItem.setAssignedDateEnd(dbCursor.getString(8));
                        callListItem.setAssignedTimeSlot(dbCursor.getString(9));
                        callListItem.setJobDate(dbCursor.getString(10));
                        callListItem.setWarrantyStatus(dbCursor.getString(11));
                        callListItem.setProblemDesc(dbCursor.getString(12));
                        callListItem.setTargetCloseDate(dbCursor.getString(13));
                        // Column 14 is skipped and 16 is not read, while the schedule date and
                        // time at 17 and 18 are filled in, unlike the other list readers.
                        callListItem.setJobsheetTypeID(dbCursor.getString(15));
                        callListItem.setScheduleDate(dbCursor.getString(17));
                        callListItem.setScheduleTime(dbCursor.getString(18));
                        getCallListResponses.add(callListItem);
                    } while (dbCursor.moveToNext());
                }
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        } finally {
            SQLiteHelper.close(dbCursor);
        }
        return getCallListResponses;
    }

    /**
     * Returns objects that carry only the assign id, one per row, ordered by the assign-id column
     * from high to low. Null and empty results follow the same rules as the other list readers.
     */
    public ArrayList<GetCallListResponse> getAllAssignIdInDesc() {
        openDBIfClosed();
        Cursor dbCursor = null;
        GetCallListResponse getCallListResponse = null;
        ArrayList<GetCallListResponse> getCallListResponses = null;
        try {
            if (this.database != null) {
                // Selecting a single column makes index 0 in the loop below refer to the assign
                // id.
                String selectQuery = "SELECT " + Tables.JobSheet.COL_ASSIGN_ID.getLabel() + " FROM " + Tables.JOB_SHEET.getLabel() + " ORDER BY " + Tables.JobSheet.COL_ASSIGN_ID.getLabel() + " DESC;";
                Log.i(TAG, selectQuery);
                dbCursor = database.rawQuery(selectQuery, null);
                getCallListResponses = new ArrayList<>();
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    do {
                        getCallListResponse = new GetCallListResponse();
                        getCallListResponse.setJobAssignId(dbCursor.getString(0));
                        getCallListResponses.add(getCallListResponse);
                    } while (dbCursor.moveToNext());
                }
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        } finally {
            SQLiteHelper.close(dbCursor);
        }
        return getCallListResponses;
    }

    /**
     * Sets the active column of every row whose job-sheet id matches. The method has no try/catch,
     * so an exception from execSQL reaches the caller.
     */
    public void setJobIdAsActiveStatus(String _jobId, String _active) {
        openDBIfClosed();
        String query = "UPDATE " + Tables.JOB_SHEET.getLabel() + " SET " + Tables.JobSheet.COL_ACTIVE.getLabel() + " = ? WHERE " + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + " = ?";
        // Both values are passed through String.valueOf, so a null argument binds the text "null"
        // rather than SQL NULL.
        database.execSQL(query, new Object[]{String.valueOf(_active), String.valueOf(_jobId)});
    }

    /**
     * Filters on the exact active value, for example INACTIVE for rows saved by
     * insertOrReplaceCallList and never updated since. It fills the same fields as
     * getAllCallListDetails.
     */
    public ArrayList<GetCallListResponse> getJobIdAsActiveStatus(String _active) {
        openDBIfClosed();
        Cursor dbCursor = null;
        ArrayList<GetCallListResponse> getCallListResponses = null;
        try {
            if (this.database != null) {
                String selectQuery = "SELECT * FROM " + Tables.JOB_SHEET.getLabel() + " WHERE " + Tables.JobSheet.COL_ACTIVE.getLabel() + " = ?";
                Log.i(TAG, selectQuery);
                dbCursor = database.rawQuery(selectQuery, new String[]{String.valueOf(_active)});
                getCallListResponses = new ArrayList<>();
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    do {
                        GetCallListResponse callListItem = new GetCallListResponse();
                        callListItem.setJobId(dbCursor.getString(0));
                        callListItem.setJobNo(dbCursor.getString(1));
                        callListItem.setJobType(dbCursor.getString(2));
                        callListItem.setJobAssignId(dbCursor.getString(3));
                        callListItem.setCustomerId(dbCursor.getString(4));
                        callListItem.setCustomerProductId(dbCursor.getString(5));
                        callListItem.setSymptomDesc(dbCursor.getString(6));
                        callListItem.setAssignedDateStart(dbCursor.getString(7));
                        callListItem.setAssignedDateEnd(dbCursor.getString(8));
                        callListItem.setAssignedTimeSlot(dbCursor.getString(9));
                        callListItem.setJobDate(dbCursor.getString(10));
                        callListItem.setWarrantyStatus(dbCursor.getString(11));
                        callListItem.setProblemDesc(dbCursor.getString(12));
                        callListItem.setTargetCloseDate(dbCursor.getString(13));
                        callListItem.setActive(dbCursor.getString(14));
                        callListItem.setJobsheetTypeID(dbCursor.getString(15));
                        getCallListResponses.add(callListItem);
                    } while (dbCursor.moveToNext());
                }
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        } finally {
            SQLiteHelper.close(dbCursor);
        }
        return getCallListResponses;
    }

    /**
     * Asks SQLite for MAX of the assign-id column. An aggregate without GROUP BY yields one row
     * even for an empty table, and its value is then NULL, so this returns null both for no rows
     * and on error.
     */
    public String getLastAssignId() {
        openDBIfClosed();
        Cursor cursor = null;
        String lastAssignIdDetail = null;
        try {
            if (this.database != null) {
                // The selection is an expression, so column 0 of the result is the computed
                // maximum rather than a stored column.
                String fields[] = {"MAX(" + Tables.JobSheet.COL_ASSIGN_ID.getLabel() + ")"};
                cursor = database.query(Tables.JOB_SHEET.getLabel(), fields, null, null, null, null,
                        null);
                cursor.getCount();
                if (cursor != null && cursor.moveToFirst()) {
                    lastAssignIdDetail = cursor.getString(0);
                }
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return lastAssignIdDetail;
    }

    /**
     * Removes every row whose job-sheet id matches. If nothing matches, nothing changes, and
     * errors are only logged.
     */
    public void deleteJobList(String jobId) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "DELETE FROM " + Tables.JOB_SHEET.getLabel() + " WHERE " + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + " = ?";
                Log.i(TAG, query);
                database.execSQL(query, new Object[]{String.valueOf(jobId)});
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        }
    }

    /**
     * Returns an empty string when no row matches or the query fails.
     */
    public String getJobSheetTypeId(String jobSheetNo) {
        openDBIfClosed();
        String jobSheetTypeId = "";
        Cursor cursor = null;
        try {
            if (database != null) {
                String query = "SELECT " + Tables.JobSheet.COL_JOB_SHEET_TYPE_ID.getLabel() + " FROM " + Tables.JOB_SHEET.getLabel() + " WHERE " + Tables.JobSheet.COL_JOB_SHEET_NO.getLabel() + " = ?";
                Log.i(TAG, query);

                cursor = database.rawQuery(query, new String[]{String.valueOf(jobSheetNo)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // When several rows share the job-sheet number, the loop overwrites the value
                    // on each pass, so the last row returned wins.
                    do {
                        jobSheetTypeId = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return jobSheetTypeId;
    }

    /**
     * Returns the job-sheet number of the first matching row, or null when there is no match, no
     * open database or an error.
     */
    public String getJobSheetNo(String ajobId) {
        openDBIfClosed();
        Cursor dbCursor = null;

        try {
            if (this.database != null) {
                String query = "SELECT " + Tables.JobSheet.COL_JOB_SHEET_NO.getLabel() + " FROM " + Tables.JOB_SHEET.getLabel() + " WHERE " + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + " = ?";
                Log.i(TAG, query);
                dbCursor = database.rawQuery(query, new String[]{String.valueOf(ajobId)});
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    // The value is read before returning, so the finally block can still close the
                    // cursor safely after this return.
                    return dbCursor.getString(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            SQLiteHelper.close(dbCursor);
        }
        return null;
    }

    /**
     * Returns true when the job sheet exists with the given type id and its customer product links
     * to a product-master row classified as APOS, and false otherwise.
     */
    public boolean checkAPOS(String jobSheetId, int jobSheetTypeId) {
        openDBIfClosed();
        Cursor dbCursor = null;
        try {
            if (this.database != null) {
                // Joins job sheet to customer product and then to product master; the int type id
                // is written into the SQL text while the job-sheet id is bound as an argument.
                String query = "SELECT * FROM " + Tables.JOB_SHEET.getLabel() + " INNER JOIN " + Tables.CUSTOMER_PRODUCT.getLabel() + " ON " + Tables.CUSTOMER_PRODUCT.getLabel() + "." + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + Tables.JOB_SHEET.getLabel() + "." + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + Tables.PRODUCT_MASTER.getLabel() + "." + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " = " + Tables.CUSTOMER_PRODUCT.getLabel() + "." + Tables.CustomerProduct.COL_PRODUCT_ID.getLabel() + " WHERE " + Tables.JobSheet.COL_JOB_SHEET_TYPE_ID.getLabel() + " = " + jobSheetTypeId + " AND " + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + " = ? AND " + Tables.ProductMaster.COL_CLASSIFICATION_DESC.getLabel() + " = " + "'APOS'";
                Log.i(TAG, query);
                dbCursor = database.rawQuery(query, new String[]{String.valueOf(jobSheetId)});
                // Only the presence of a matching row matters; none of its columns are read.
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    return true;
                }
            }
        } catch (Exception error) {
            Log.e(TAG, "Unable to get data from database", error);
        } finally {
            SQLiteHelper.close(dbCursor);
        }
        return false;
    }

}
