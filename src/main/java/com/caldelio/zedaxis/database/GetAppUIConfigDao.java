/*
 * Stores and reads UI configuration rows in the encrypted local database through one shared
 * instance. Each public method first opens the database if it is closed. It then either writes a
 * batch through a compiled INSERT OR REPLACE statement inside a transaction, or reads rows through
 * getRows, which maps columns by position into GetAppUIConfig objects. Failures are caught and
 * logged, so a failed write leaves the table as it was and a failed read returns only the rows
 * mapped before the error, possibly none.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.GetAppUIConfig;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for AppUIConfig: per screen and field display settings.
 */
public class GetAppUIConfigDao {

    public static final String TAG = GetAppUIConfigDao.class.getName();
    /**
     * Created on the first getInstance call and kept in this static field; nothing in this class
     * resets it.
     */
    private static GetAppUIConfigDao _instance;
    private SQLiteHelper dbHelper = null;
    /**
     * Null until open obtains it; every method checks for null before use, so without an open
     * database writes do nothing and reads return an empty list.
     */
    private SQLiteDatabase database;
    private Context _context = null;

    private GetAppUIConfigDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static GetAppUIConfigDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new GetAppUIConfigDao(mContext);
        return (_instance);
    }

    private boolean isOpen() {
        return (database != null ? database.isOpen() : false);
    }

    private void open() throws SQLException {
        // The constructor already sets the helper, so the else branch is the one that normally
        // obtains the writable database.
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
     * Writes the rows in one transaction; a stored id is replaced. A null text rolls the batch back.
     */
    public void insertOrReplaceAppUIConfig(ArrayList<GetAppUIConfig> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                // Eight placeholders with no column list bind by position, so the values must
                // follow the table's column order: id, screen, field, display text, the visible,
                // edit and mandatory modes, then the dependency field.
                String query = "INSERT OR REPLACE INTO " + Tables.APP_UI_CONFIG.getLabel() + " VALUES (?,?,?,?,?,?,?,?);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {
                    for (GetAppUIConfig item : list) {
                        statement.clearBindings();
                        statement.bindLong(1, item.getAppUIConfigId());
                        statement.bindString(2, item.getUiScreen());
                        statement.bindString(3, item.getUiField());
                        statement.bindString(4, item.getDisplayText());
                        statement.bindLong(5, item.getVisibleMode());
                        statement.bindLong(6, item.getEditMode());
                        statement.bindLong(7, item.getMandatoryMode());
                        statement.bindString(8, item.getMandatoryDependencyField());
                        statement.execute();
                    }
                    // Reached only after every row has executed; an exception skips it, so
                    // endTransaction rolls back the whole batch.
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
     * The configuration rows of one screen.
     */
    public ArrayList<GetAppUIConfig> getAppUIConfigArrayList(String uiScreen) {
        // String.valueOf turns a null screen into the text "null", so such a call matches only
        // rows stored with that exact text.
        return getRows(" WHERE " + Tables.AppUIConfig.COL_UI_SCREEN.getLabel() + " = ?", new String[]{String.valueOf(uiScreen)});
    }

    /**
     * Every stored configuration row. The table records no modifier, so the argument does not narrow
     * the result.
     */
    public ArrayList<GetAppUIConfig> getAppUIConfigArrayListFromDb(String modifiedBy) {
        return getRows("", null);
    }

    /**
     * Reads the configuration rows that match the condition.
     */
    private ArrayList<GetAppUIConfig> getRows(String where, String[] args) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<GetAppUIConfig> list = new ArrayList<>();
        try {
            if (database != null) {
                // The condition is appended as text, while its values travel separately as bound
                // arguments.
                String query = "SELECT * FROM " + Tables.APP_UI_CONFIG.getLabel() + where;
                Log.i(TAG, query);
                cursor = database.rawQuery(query, args);
                // An empty result skips the do-while, whose body reads the current row before
                // moving on, so moveToFirst must come first.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        GetAppUIConfig item = new GetAppUIConfig();
                        item.setAppUIConfigId(cursor.getInt(0));
                        item.setUiScreen(cursor.getString(1));
                        item.setUiField(cursor.getString(2));
                        item.setDisplayText(cursor.getString(3));
                        item.setVisibleMode(cursor.getInt(4));
                        item.setEditMode(cursor.getInt(5));
                        item.setMandatoryMode(cursor.getInt(6));
                        item.setMandatoryDependencyField(cursor.getString(7));
                        list.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // Runs on success and failure alike, so the cursor is released even when mapping a row
            // throws.
            SQLiteHelper.close(cursor);
        }
        return list;
    }
}
