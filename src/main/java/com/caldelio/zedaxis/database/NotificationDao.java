/*
 * Stores the notification board in the SQLCipher database shared through SQLiteHelper. Server
 * batches are written as unread, screens read the list newest first, mark or delete single
 * messages and count the unread ones, and the highest stored id is handed back for the next fetch.
 * Every public method first reopens the handle when needed, directly or through getIntValue and
 * execute, which pass single-value reads and single changes to SQLiteHelper's static helpers.
 * Those helpers only log failures, so callers get 0, empty text or no change instead of an
 * exception.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.GetNotificationDatabase;
import com.caldelio.zedaxis.model.Notification;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for the Notification table: the message board and each message's read status.
 */
public class NotificationDao {

    public static final String TAG = NotificationDao.class.getName();
    private static NotificationDao _instance;
    private SQLiteHelper dbHelper = null;
    /**
     * Opened on demand by open(); reopened whenever isOpen finds it null or closed.
     */
    private SQLiteDatabase database;
    private Context _context = null;

    private NotificationDao(Context mContext) {
        if (dbHelper == null) {
            this._context = mContext;
            dbHelper = SQLiteHelper.getInstance(mContext);
        }
    }

    /**
     * The context passed by the first caller is the one kept.
     */
    public static NotificationDao getInstance(Context mContext) {
        if (_instance == null)
            _instance = new NotificationDao(mContext);
        return (_instance);
    }

    /**
     * False before the first open and after the handle has been closed, which makes openDBIfClosed
     * fetch it again.
     */
    private boolean isOpen() {
        return (database != null ? database.isOpen() : false);
    }

    private void open() throws SQLException {
        if (dbHelper == null) {
            dbHelper = SQLiteHelper.getInstance(this._context);
        } else
            database = dbHelper.getWritableDatabase("YOUR_DATABASE_PASSWORD");
    }

    public void openDBIfClosed() {
        if (!isOpen())
            this.open();
    }

    /**
     * Stores the server's notifications as unread (read status 0); a stored id is replaced. A null
     * value rolls the batch back, and the error is only logged.
     */
    public void insertOrReplaceNotification(ArrayList<Notification> list) {
        openDBIfClosed();
        try {
            if (database != null) {
                // The literal fifth value is the read status. INSERT OR REPLACE deletes the old
                // row and inserts a new one, so a notification already marked read (1) that the
                // server sends again comes back as unread (0).
                String query = "INSERT OR REPLACE INTO " + Tables.NOTIFICATION.getLabel() + " VALUES (?,?,?,?,0);";
                Log.i(TAG, query);
                SQLiteStatement statement = database.compileStatement(query);
                // All rows share one transaction: if any bind or execute throws, endTransaction
                // runs without setTransactionSuccessful and none of the batch is kept.
                database.beginTransaction();
                try {
                    for (Notification item : list) {
                        // Clears the previous item's values so that no bound value carries over
                        // between rows of the reused statement.
                        statement.clearBindings();
                        statement.bindLong(1, item.getNotificationId());
                        statement.bindString(2, item.getNotificationDate());
                        statement.bindString(3, item.getNotificationText());
                        statement.bindString(4, item.getTitle());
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
     * Returns 1 when read and 0 when unread. It also returns 0 for an id that is not stored,
     * because getIntValue falls back to 0 when no row exists.
     */
    public int getNotificationReadStatus(int notificationId) {
        return getIntValue("SELECT " + Tables.Notification.COL_READ_STATUS.getLabel() + " FROM " + Tables.NOTIFICATION.getLabel() + " WHERE " + Tables.Notification.COL_NOTIFICATION_ID.getLabel() + " = ?", new String[]{String.valueOf(notificationId)});
    }

    /**
     * Marks a notification read (status 1).
     */
    public void updateNotificationReadStatus(int notificationId) {
        execute("UPDATE " + Tables.NOTIFICATION.getLabel() + " SET " + Tables.Notification.COL_READ_STATUS.getLabel() + " = 1 WHERE " + Tables.Notification.COL_NOTIFICATION_ID.getLabel() + " = ?", new Object[]{notificationId});
    }

    /**
     * Every stored notification, newest (highest id) first.
     */
    public ArrayList<GetNotificationDatabase> getNotification() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<GetNotificationDatabase> list = new ArrayList<>();
        try {
            if (database != null) {
                String query = "SELECT * FROM " + Tables.NOTIFICATION.getLabel() + " ORDER BY " + Tables.Notification.COL_NOTIFICATION_ID.getLabel() + " DESC";
                Log.i(TAG, query);
                cursor = database.rawQuery(query, null);
                // The count check is needed because the do-while reads a row before testing
                // moveToNext; on an empty cursor it would read a row that does not exist.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        GetNotificationDatabase item = new GetNotificationDatabase();
                        // The column indexes follow the table order that
                        // insertOrReplaceNotification writes: id, date, text, title, read status.
                        item.setNotificationId(cursor.getInt(0));
                        item.setNotificationDate(cursor.getString(1));
                        item.setNotificationText(cursor.getString(2));
                        item.setTitle(cursor.getString(3));
                        item.setReadStatus(cursor.getInt(4));
                        list.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // Runs on success and on failure, so the cursor is closed even when reading a row
            // throws.
            SQLiteHelper.close(cursor);
        }
        return list;
    }

    public void deleteNotification(int notificationId) {
        // Deleting an id that is not stored changes no rows and raises no error.
        execute("DELETE FROM " + Tables.NOTIFICATION.getLabel() + " WHERE " + Tables.Notification.COL_NOTIFICATION_ID.getLabel() + " = ?", new Object[]{notificationId});
    }

    public int getUnreadNotificationCount() {
        // Passes no arguments because the query has no placeholders; the unread flag is the
        // literal 0 written on insert.
        return getIntValue("SELECT COUNT(*) FROM " + Tables.NOTIFICATION.getLabel() + " WHERE " + Tables.Notification.COL_READ_STATUS.getLabel() + " = 0", null);
    }

    /**
     * The highest notification id stored, sent as the cursor of the next request; empty text while
     * none is stored.
     */
    public String lastUpdatedNoitification() {
        openDBIfClosed();
        // MAX returns the id read as text: with ids 7 and 12 stored, the result is "12".
        return SQLiteHelper.firstValue(database, "SELECT IFNULL(MAX(" + Tables.Notification.COL_NOTIFICATION_ID.getLabel() + "), '') FROM " + Tables.NOTIFICATION.getLabel(), null, "");
    }

    /**
     * First column of the first row as a number; 0 when there is no row, the value is null or the
     * query fails.
     */
    private int getIntValue(String query, String[] args) {
        openDBIfClosed();
        return SQLiteHelper.firstInt(database, query, args);
    }

    /**
     * Runs one change statement with its bound values; a failure is only logged.
     */
    private void execute(String query, Object[] args) {
        openDBIfClosed();
        SQLiteHelper.execute(database, query, args);
    }
}
