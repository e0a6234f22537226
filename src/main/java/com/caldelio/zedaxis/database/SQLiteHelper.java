package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens the SQLCipher database that every DAO shares and creates its tables. The version written
 * here is also recorded in the preferences, where the splash screen checks it.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    public static final String TAG = SQLiteHelper.class.getName();
    private static final String DATABASE_NAME = "zedaxis.db";
    public static final int DATABASE_VERSION = 3;
    private static SQLiteHelper _instance;
    /**
     * The handle last opened through any helper, so a helper made only to close it (as
     * ZedAxisApplication does) can reach it.
     */
    private static SQLiteDatabase database;
    private Context _context;

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        _context = context;
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * The first caller's context is kept; later calls return the same helper.
     */
    public static synchronized SQLiteHelper getInstance(Context context) {
        if (_instance == null) {
            _instance = new SQLiteHelper(context);
        }
        return _instance;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        database = super.getWritableDatabase(password);
        return database;
    }

    /**
     * The last opened handle, or null when none was opened yet; it may have been closed since.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Creates every table of Tables. All statements use IF NOT EXISTS, so this also runs on an open
     * database after GetCustomerMasterDao.onDelete has dropped the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Tables.AppUIConfig.createTableQuery());
        db.execSQL(Tables.CustomerMaster.createTableQuery());
        db.execSQL(Tables.CustomerProduct.createTableQuery());
        db.execSQL(Tables.JobSheet.createTableQuery());
        db.execSQL(Tables.RepairHistory.createTableQuery());
        db.execSQL(Tables.OpenCallList.createTableQuery());
        db.execSQL(Tables.ProductPartMapping.createTableQuery());
        db.execSQL(Tables.PartMaster.createTableQuery());
        db.execSQL(Tables.ProductMaster.createTableQuery());
        db.execSQL(Tables.RepairPartMapping.createTableQuery());
        db.execSQL(Tables.DefectJobSheetTypeMapping.createTableQuery());
        db.execSQL(Tables.DefectProductCategoryMapping.createTableQuery());
        db.execSQL(Tables.RepairDefectMaster.createTableQuery());
        db.execSQL(Tables.AlternatePartMapping.createTableQuery());
        db.execSQL(Tables.EngineerStock.createTableQuery());
        db.execSQL(Tables.EngineerStockSerial.createTableQuery());
        db.execSQL(Tables.SubmitVisitData.createTableQuery());
        db.execSQL(Tables.visitData.createTableQuery());
        db.execSQL(Tables.visitDetail.createTableQuery());
        db.execSQL(Tables.AccessoryDetail.createTableQuery());
        db.execSQL(Tables.InstallAccessory.createTableQuery());
        db.execSQL(Tables.DeInstallAccessory.createTableQuery());
        db.execSQL(Tables.Notification.createTableQuery());
        db.execSQL(Tables.Reports.createTableQuery());
        db.execSQL(Tables.ReportsDetails.createTableQuery());
        // The splash screen sends the user to the introduction until this version is recorded.
        new SecurePreferences(_context, ConstantUtils.preferenceName, true).putInt(ConstantUtils.PREF_DB_VERSION, DATABASE_VERSION);
        Log.i(TAG, "Tables created");
    }

    /**
     * Tables missing in an older database are added; existing tables and rows are kept.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Null-safe close of a cursor, used by every DAO in its finally block.
     */
    public static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * First column of the first row of a query as text, for the DAOs' one-value lookups; the given
     * value when the database is not open, there is no row or the query fails.
     */
    public static String firstValue(SQLiteDatabase database, String query, String[] args, String none) {
        Cursor cursor = null;
        try {
            if (database != null) {
                Log.i(TAG, query);
                cursor = database.rawQuery(query, args);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            close(cursor);
        }
        return none;
    }

    /**
     * As firstValue, read as a number; 0 when there is no row, the value is null or the query fails.
     */
    public static int firstInt(SQLiteDatabase database, String query, String[] args) {
        Cursor cursor = null;
        try {
            if (database != null) {
                Log.i(TAG, query);
                cursor = database.rawQuery(query, args);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    /**
     * Runs one change statement with its bound values, for the DAOs; a failure is only logged.
     */
    public static void execute(SQLiteDatabase database, String query, Object[] args) {
        try {
            if (database != null) {
                Log.i(TAG, query);
                database.execSQL(query, args);
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to change data in database", e);
        }
    }
}
