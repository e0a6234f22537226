package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for the visit being recorded: its defect/repair pairs (visit_data), their part rows
 * (visit_detail) and the accessories installed or taken off.
 */
public class VisitDetaildao {

    public static final String TAG = VisitDetaildao.class.getName();
    private static VisitDetaildao _instance;
    private SQLiteHelper dbHelper = null;
    private SQLiteDatabase database;
    private Context _context = null;

    /**
     * A detail row's id: the visit id paired with the row's 0-based position (Cantor pairing), so
     * visits never share an id, however many parts each holds. For example, visit 1 with three
     * parts gives 1, 4 and 8, and visit 2 gives 3, 7 and 12.
     */
    public static int detailId(int visitDataId, int position) {
        return (visitDataId + position) * (visitDataId + position + 1) / 2 + position;
    }

    private VisitDetaildao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static VisitDetaildao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new VisitDetaildao(mContext);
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
     * Stores one defect/repair pair of the visit under its id, replacing a pair stored there.
     */
    public void insertVisitData(VisitDataDaoModel visitData) {
        execute("INSERT OR REPLACE INTO " + Tables.VISIT_DATA.getLabel() + " VALUES (?,?,?);",
                new Object[]{visitData.getPrimaryKey(), visitData.getDefectCode(), visitData.getRepairCode()});
    }

    /**
     * The visit's defect/repair pairs in id order.
     */
    public ArrayList<VisitDataDaoModel> getVisitData() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<VisitDataDaoModel> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT * FROM " + Tables.VISIT_DATA.getLabel() + " ORDER BY " + Tables.visitData.COL_VISIT_DATA_ID.getLabel();
                Log.i(TAG, query);
                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        list.add(new VisitDataDaoModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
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
     * The part rows of one defect/repair pair.
     */
    public ArrayList<VisitDatadetailDaoModel> getVisitDetailData(int visitDataId) {
        return getDetails(" WHERE " + Tables.visitDetail.COL_VISIT_DATA_ID.getLabel() + " = ?", new String[]{String.valueOf(visitDataId)});
    }

    /**
     * The part rows of the whole visit.
     */
    public ArrayList<VisitDatadetailDaoModel> getAllVisitDetailData() {
        return getDetails("", null);
    }

    /**
     * Reads the part rows that match the condition, in detail id order.
     */
    private ArrayList<VisitDatadetailDaoModel> getDetails(String where, String[] args) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<VisitDatadetailDaoModel> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT * FROM " + Tables.VISIT_DETAIL.getLabel() + where + " ORDER BY " + Tables.visitDetail.COL_VISIT_DATA_DETAIL_ID.getLabel();
                Log.i(TAG, query);
                cursor = database.rawQuery(query, args);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        list.add(new VisitDatadetailDaoModel(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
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
     * Stores part rows in one transaction; a stored detail id is replaced. A null text rolls the
     * batch back, and the error is only logged.
     */
    public void insertVisitDataDetail(ArrayList<VisitDatadetailDaoModel> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT OR REPLACE INTO " + Tables.VISIT_DETAIL.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (VisitDatadetailDaoModel item : list) {
                        statement.clearBindings();
                        statement.bindLong(1, item.getVisitDetailId());
                        statement.bindLong(2, item.getVisitDataId());
                        statement.bindString(3, item.getPartId());
                        statement.bindString(4, item.getPartName());
                        statement.bindLong(5, item.getQuantity());
                        statement.bindString(6, item.getPartSerial());
                        statement.bindString(7, item.getChargeable());
                        statement.bindString(8, item.getDefectivePartName());
                        statement.bindString(9, item.getDefectivePartID());
                        statement.bindString(10, item.getDefectiveQty());
                        statement.bindString(11, item.getDefectivePartSerial());
                        statement.bindString(12, item.getActualSerialNo());
                        statement.bindString(13, item.getPartCode());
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
     * Id of the visit's n-th stored defect/repair pair (n counted from 1, in id order), as the
     * defect/repair rows on screen are numbered; 0 when fewer pairs are stored.
     */
    public int getVisitDataPrimaryKeyId(int rowNumber) {
        return getIntValue("SELECT " + Tables.visitData.COL_VISIT_DATA_ID.getLabel() + " FROM " + Tables.VISIT_DATA.getLabel() + " ORDER BY " + Tables.visitData.COL_VISIT_DATA_ID.getLabel() + " LIMIT 1 OFFSET ?",
                new String[]{String.valueOf(rowNumber - 1)});
    }

    /**
     * Highest defect/repair pair id stored; 0 when none is stored.
     */
    public int getMaxVisitDataId() {
        return getIntValue("SELECT MAX(" + Tables.visitData.COL_VISIT_DATA_ID.getLabel() + ") FROM " + Tables.VISIT_DATA.getLabel(), null);
    }

    /**
     * Highest part row id stored under a defect/repair pair; 0 when it has none.
     */
    public int getVisitDetailPrimaryKeyId(int visitDataId) {
        return getIntValue("SELECT MAX(" + Tables.visitDetail.COL_VISIT_DATA_DETAIL_ID.getLabel() + ") FROM " + Tables.VISIT_DETAIL.getLabel() + " WHERE " + Tables.visitDetail.COL_VISIT_DATA_ID.getLabel() + " = ?",
                new String[]{String.valueOf(visitDataId)});
    }

    /**
     * First column of the first row as a number; 0 when there is no row, the value is null or the
     * query fails.
     */
    private int getIntValue(String query, String[] args) {
        openDBIfClosed();
        return SQLiteHelper.firstInt(database, query, args);
    }

    public void deleteVisitData(int visitDataId) {
        execute("DELETE FROM " + Tables.VISIT_DATA.getLabel() + " WHERE " + Tables.visitData.COL_VISIT_DATA_ID.getLabel() + " = ?", new Object[]{visitDataId});
    }

    /**
     * Deletes every part row of a defect/repair pair.
     */
    public void deleteVisitDetail(int visitDataId) {
        execute("DELETE FROM " + Tables.VISIT_DETAIL.getLabel() + " WHERE " + Tables.visitDetail.COL_VISIT_DATA_ID.getLabel() + " = ?", new Object[]{visitDataId});
    }

    /**
     * Same as deleteVisitDetail: the pair's part rows go when its defect or repair code changes.
     */
    public void deleteVisitDetailForVisiId(int visitDataId) {
        deleteVisitDetail(visitDataId);
    }

    /**
     * Runs one change statement with its bound values; a failure is only logged.
     */
    private void execute(String query, Object[] args) {
        openDBIfClosed();
        SQLiteHelper.execute(database, query, args);
    }

    public void deletevisitData() {
        execute("DELETE FROM " + Tables.VISIT_DATA.getLabel(), new Object[0]);
    }

    public void deletevisitDetailData() {
        execute("DELETE FROM " + Tables.VISIT_DETAIL.getLabel(), new Object[0]);
    }

    /**
     * Stores the ticked install accessories as the part actually fitted, its serial and quantity;
     * unticked ones are not installed and are left out.
     */
    public void insertInstallAccessory(ArrayList<InstallAccessory> installAccessories) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT OR REPLACE INTO " + Tables.INSTALL_ACCESSORY.getLabel() + " VALUES (?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (InstallAccessory item : installAccessories) {
                        if (item.isChecked()) {
                            statement.clearBindings();
                            statement.bindLong(1, item.getConsumedPartId());
                            statement.bindString(2, item.getEnteredConsumedPartSerialNo());
                            statement.bindString(3, item.getQty());
                            statement.execute();
                        }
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
     * Stores the ticked de-install accessories (the parts taken off); unticked ones stay on the
     * product and are left out.
     */
    public void insertDeInstallAccessory(ArrayList<DeInstallAccessory> deInstallAccessories) {
        openDBIfClosed();
        try {
            if (database != null) {
                String query = "INSERT INTO " + Tables.DEINSTALL_ACCESSORY.getLabel() + " VALUES (?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (DeInstallAccessory item : deInstallAccessories) {
                        if (item.isChecked()) {
                            statement.clearBindings();
                            statement.bindLong(1, item.getPartId());
                            statement.bindString(2, item.getSerialNumber());
                            statement.bindString(3, item.getQty());
                            statement.bindLong(4, item.getCollectionStatusId());
                            statement.bindString(5, item.getActualSerialNumber());
                            statement.execute();
                        }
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
     * The stored installs as (fitted part id, serial, quantity).
     */
    public ArrayList<InstallAccessory> getInstallAccessory() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<InstallAccessory> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT * FROM " + Tables.INSTALL_ACCESSORY.getLabel();
                Log.i(TAG, query);
                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        list.add(new InstallAccessory(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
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
     * The stored removals; only part id, serial, quantity, collection status id and actual serial
     * are kept, the other fields come back empty.
     */
    public ArrayList<DeInstallAccessory> getDeInstallAccessory() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<DeInstallAccessory> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT * FROM " + Tables.DEINSTALL_ACCESSORY.getLabel();
                Log.i(TAG, query);
                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        list.add(new DeInstallAccessory(true, 0, "", cursor.getInt(0), "", cursor.getString(1), cursor.getString(2), 0, cursor.getString(4), "", cursor.getInt(3)));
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

    public void deleteDeinstallAccessory() {
        execute("DELETE FROM " + Tables.DEINSTALL_ACCESSORY.getLabel(), new Object[0]);
    }

    public void deleteInstallAccessory() {
        execute("DELETE FROM " + Tables.INSTALL_ACCESSORY.getLabel(), new Object[0]);
    }
}
