/*
 * Caches the server's mapping of visit outcomes, defect codes and repair codes, and reads it back
 * filtered for the repair screens. One lazily built instance keeps the helper and the encrypted
 * database it opens on demand, and every public method calls openDBIfClosed first. Sync writes
 * batches through insertOrReplaceRepairDefectMaster and asks getLastUpdatedOnRepairDefectMaster
 * for the newest stored timestamp. All row reads go through getRows, which maps the sixteen
 * columns by position, so the insert's bind order, the table's column order and getRows must stay
 * aligned.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.response.GetRepairDefectMasterResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for get_repair_defect_master: the visit outcomes, their defect codes and the repair
 * codes of each defect. The callers pass the visit outcome as the first id.
 */
public class GetRepairDefectMasterDao {

    public static final String TAG = GetRepairDefectMasterDao.class.getName();
    private static GetRepairDefectMasterDao _instance;
    private SQLiteHelper dbHelper = null;
    /**
     * Null until the first open; it is replaced only when isOpen reports it missing or closed.
     */
    private SQLiteDatabase database;
    private Context _context = null;

    private GetRepairDefectMasterDao(Context mContext) {
        // The field initializer has just set dbHelper to null, so this branch always runs and
        // keeps the context that open falls back on.
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetRepairDefectMasterDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetRepairDefectMasterDao(mContext);
        return (_instance);
    }

    private boolean isOpen() {
        return (database != null ? database.isOpen() : false);
    }

    private void open() throws SQLException {
        // With a helper present, the else branch opens the writable database; when the helper is
        // missing this call only restores it and leaves database untouched, so the database is
        // opened on the next openDBIfClosed.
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
     * SELECT * yields the columns in table order, which is what getRows reads as positions 0 to
     * 15.
     */
    private static final String SELECT_ALL = "SELECT * FROM " + Tables.GET_REPAIR_DEFECT_MASTER.getLabel();
    /**
     * Binds the visit outcome first and the defect code second; callers append further conditions
     * with AND and add their arguments after these two.
     */
    private static final String OUTCOME_DEFECT = " WHERE " + Tables.RepairDefectMaster.COL_VISIT_OUTCOME_ID.getLabel() + " = ? AND "
            + Tables.RepairDefectMaster.COL_DEFECT_CODE_MASTER_ID.getLabel() + " = ?";

    /**
     * Writes the server's rows in one transaction; a stored key is replaced. A non-numeric key or a
     * null value rolls the batch back, and the error is only logged.
     */
    public void insertOrReplaceRepairDefectMaster(ArrayList<GetRepairDefectMasterResponse> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                // Sixteen placeholders, one per table column, filled in the same order as getRows
                // reads them.
                String query = "INSERT OR REPLACE INTO " + Tables.GET_REPAIR_DEFECT_MASTER.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                // Compiled once and reused for every row; clearBindings at the top of each pass
                // drops the previous row's values.
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (GetRepairDefectMasterResponse item : list) {
                        statement.clearBindings();
                        // Long.parseLong throws on null or text such as "12a"; the throw leaves
                        // the loop before setTransactionSuccessful, so every row of the batch is
                        // discarded, not just this one.
                        statement.bindLong(1, Long.parseLong(item.getRepairCodeDefectMapID()));
                        statement.bindString(2, item.getRepairCodeMasterID());
                        statement.bindString(3, item.getRepairDescription());
                        statement.bindString(4, item.getDefectCodeMasterID());
                        statement.bindString(5, item.getDefectDescription());
                        statement.bindString(6, item.getIsPartRequired());
                        statement.bindString(7, item.getIsJobClose());
                        statement.bindString(8, item.getIsRTB());
                        statement.bindString(9, item.getIsNewVersionRequired());
                        statement.bindString(10, item.getServiceLevelMasterID());
                        statement.bindString(11, item.getIsProductSwapped());
                        statement.bindString(12, item.getVisitOutcomeID());
                        statement.bindString(13, item.getVisitOutcomeDesc());
                        statement.bindString(14, item.getActive());
                        statement.bindString(15, item.getLastUpdatedOn());
                        // Bound last, at position 16, after lastUpdatedOn; getRows reads it back
                        // from index 15.
                        statement.bindString(16, item.getIsRevisitTimeRequired());
                        statement.execute();
                    }
                    // Reached only after every row has executed, which is what lets endTransaction
                    // commit.
                    database.setTransactionSuccessful();
                } finally {
                    // In finally so the transaction is closed even when a row throws; the
                    // exception then reaches the outer catch.
                    database.endTransaction();
                }
                Log.i(TAG, "Data Saved Successfully");
            }
        } catch (Exception e) {
            // The caller gets no signal; the stored maximum timestamp stays at its earlier value
            // because nothing from the batch was kept.
            Log.e(TAG, "Unable to add data in database :", e);
        }
    }

    /**
     * The newest lastUpdatedOn stored, the cursor for the next sync; empty text while the table
     * is empty.
     */
    public String getLastUpdatedOnRepairDefectMaster() {
        openDBIfClosed();
        // MAX on text compares lexicographically, so the newest value is found only when the
        // stored timestamps sort correctly as text.
        return SQLiteHelper.firstValue(database, "SELECT IFNULL(MAX(" + Tables.RepairDefectMaster.COL_LAST_UPDATED_ON.getLabel() + "), '') FROM " + Tables.GET_REPAIR_DEFECT_MASTER.getLabel(), null, "");
    }

    /**
     * Reads every row of the query, columns in table order.
     */
    private ArrayList<GetRepairDefectMasterResponse> getRows(String query, String[] args) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<GetRepairDefectMasterResponse> list = new ArrayList<>();
        try {
            if (database != null) {
                Log.i(TAG, query);
                cursor = database.rawQuery(query, args);
                // The count check keeps the do-while from reading an empty cursor, since the loop
                // body runs before the first moveToNext test.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        GetRepairDefectMasterResponse item = new GetRepairDefectMasterResponse();
                        // Position n here is bind index n+1 in the insert, for example the key
                        // bound at 1 is read from 0.
                        item.setRepairCodeDefectMapID(cursor.getString(0));
                        item.setRepairCodeMasterID(cursor.getString(1));
                        item.setRepairDescription(cursor.getString(2));
                        item.setDefectCodeMasterID(cursor.getString(3));
                        item.setDefectDescription(cursor.getString(4));
                        item.setIsPartRequired(cursor.getString(5));
                        item.setIsJobClose(cursor.getString(6));
                        item.setIsRTB(cursor.getString(7));
                        item.setIsNewVersionRequired(cursor.getString(8));
                        item.setServiceLevelMasterID(cursor.getString(9));
                        item.setIsProductSwapped(cursor.getString(10));
                        item.setVisitOutcomeID(cursor.getString(11));
                        item.setVisitOutcomeDesc(cursor.getString(12));
                        item.setActive(cursor.getString(13));
                        item.setLastUpdatedOn(cursor.getString(14));
                        item.setIsRevisitTimeRequired(cursor.getString(15));
                        list.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // The cursor is released even after a failed read; in that case the list still holds
            // the rows read before the error.
            SQLiteHelper.close(cursor);
        }
        return list;
    }

    /**
     * No filter at all: inactive rows are returned as well.
     */
    public ArrayList<GetRepairDefectMasterResponse> getRepairDefectMasterResponses() {
        return getRows(SELECT_ALL, null);
    }

    /**
     * One row per defect code offered for the visit outcome that is mapped, active, both to the
     * product category and to the job sheet type.
     */
    public ArrayList<GetRepairDefectMasterResponse> getDefectCode(int visitOutcomeId, int productCategoryId, int jobSheetTypeId) {
        // The same column is used in both IN tests and in GROUP BY.
        String defect = Tables.RepairDefectMaster.COL_DEFECT_CODE_MASTER_ID.getLabel();
        // The three arguments fill the placeholders in text order: outcome, then product category,
        // then job sheet type. GROUP BY collapses a defect's several repair rows into one, so
        // under outcome 2 a defect 7 with repairs 3 and 9 returns a single row, and the repair
        // fields on it come from whichever of those rows SQLite keeps.
        return getRows(SELECT_ALL + " WHERE " + Tables.RepairDefectMaster.COL_VISIT_OUTCOME_ID.getLabel() + " = ? AND " + Tables.RepairDefectMaster.COL_ACTIVE.getLabel() + " = 1 AND "
                + defect + " IN (SELECT " + Tables.DefectProductCategoryMapping.COL_DEFECT_CODE_MASTER_ID.getLabel() + " FROM " + Tables.GET_DEFECT_PRODUCT_CATEGORY_MAPPING.getLabel()
                + " WHERE " + Tables.DefectProductCategoryMapping.COL_PRODUCT_CATEGORY_ID.getLabel() + " = ? AND " + Tables.DefectProductCategoryMapping.COL_ACTIVE.getLabel() + " = 1) AND "
                + defect + " IN (SELECT " + Tables.DefectJobSheetTypeMapping.COL_DEFECT_CODE_MASTER_ID.getLabel() + " FROM " + Tables.GET_DEFECT_JOB_SHEET_TYPE_MAPPING.getLabel()
                + " WHERE " + Tables.DefectJobSheetTypeMapping.COL_JOB_SHEET_TYPE_MASTER_ID.getLabel() + " = ? AND " + Tables.DefectJobSheetTypeMapping.COL_ACTIVE.getLabel() + " = 1)"
                + " GROUP BY " + defect, new String[]{String.valueOf(visitOutcomeId), String.valueOf(productCategoryId), String.valueOf(jobSheetTypeId)});
    }

    /**
     * The active repair codes for a defect code under the visit outcome.
     */
    public ArrayList<GetRepairDefectMasterResponse> getRepairCode(int visitOutcomeId, int defectCodeId) {
        // The argument order matches OUTCOME_DEFECT, outcome then defect; no GROUP BY, so each
        // active repair row comes back.
        return getRows(SELECT_ALL + OUTCOME_DEFECT + " AND " + Tables.RepairDefectMaster.COL_ACTIVE.getLabel() + " = 1",
                new String[]{String.valueOf(visitOutcomeId), String.valueOf(defectCodeId)});
    }

    /**
     * The isPartRequired flag of the outcome/defect/repair combination (4 pending parts, 1 consumed
     * parts, 5 remarks); 0 when the combination is not stored.
     */
    public int getIsPartRequired(int visitOutcomeId, int defectCodeMasterId, int repairCodeMasterId) {
        openDBIfClosed();
        // The repair-code placeholder is appended after OUTCOME_DEFECT, so the arguments run
        // outcome, defect, repair; if several rows match, the flag comes from the first one
        // returned.
        return SQLiteHelper.firstInt(database, "SELECT " + Tables.RepairDefectMaster.COL_IS_PART_REQUIRED.getLabel() + " FROM " + Tables.GET_REPAIR_DEFECT_MASTER.getLabel() + OUTCOME_DEFECT + " AND " + Tables.RepairDefectMaster.COL_REPAIR_CODE_MASTER_ID.getLabel() + " = ?", new String[]{String.valueOf(visitOutcomeId), String.valueOf(defectCodeMasterId), String.valueOf(repairCodeMasterId)});
    }
}
