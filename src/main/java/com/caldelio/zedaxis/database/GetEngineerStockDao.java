/*
 * Reads and writes an engineer's parts stock, and the serial numbers under each stock row, in an
 * SQLCipher database through one shared instance. Each data method first calls openDBIfClosed,
 * which opens the writable database through the helper when the cached handle is missing or
 * closed, and then does its work only if that handle is non-null. A stock row holds a part id, a
 * stock status and a quantity. The methods named for good parts filter on status '1' and those
 * named for defective parts on status '2'. A serial row points back at a stock row by its
 * inventory id and carries an in-stock flag. Some methods close the handle when they finish, so
 * the next call reopens it, and most failures are caught and logged, leaving the caller with 0,
 * false, null or an empty list.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.model.GetInventoryListModel;
import com.caldelio.zedaxis.model.UpdateEngineerInventory;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Singleton, so every caller goes through the same helper and the same cached database handle.
 */
public class GetEngineerStockDao {

    public static final String TAG = GetEngineerStockDao.class.getName();
    /**
     * Helper that hands out the encrypted database; it is fetched once from
     * SQLiteHelper.getInstance and kept for the life of the instance.
     */
    private SQLiteHelper dbHelper = null;

    /**
     * Kept so that open() can fetch the helper again with the same context.
     */
    private Context _context;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static GetEngineerStockDao _instance;
    /**
     * Cached handle used by every query. It stays null until open() reaches its else branch, and
     * after a method calls database.close() it is still non-null but reports closed, so
     * openDBIfClosed opens it again on the next call.
     */
    private SQLiteDatabase database;
    /**
     * dbHelper is always null when a new instance is built, so the context and helper are set on
     * every construction.
     */
    private GetEngineerStockDao(Context context) {
        // Only the first caller's context ever reaches the constructor, because getInstance builds
        // the instance once.
        if (dbHelper == null) {
            _context = context;
            dbHelper = SQLiteHelper.getInstance(context);
        }
    }
    /**
     * Creates the instance on the first call and returns that same object afterwards; the context
     * passed on later calls is ignored.
     */
    public static GetEngineerStockDao getInstance(Context context) {
        if (_instance == null) {
            _instance = new GetEngineerStockDao(context);
        }
        return _instance;
    }

    /**
     * Treats a handle that was never opened (null) the same as a closed one, so both lead
     * openDBIfClosed to call open().
     */
    private boolean isOpen() {
        return database != null ? database.isOpen() : false;
    }

    /**
     * When the helper is present, this fetches a writable handle with the passphrase. When the
     * helper is null, it only fetches the helper and leaves database as it was, so the caller's
     * null check decides whether any work happens.
     */
    private void open () throws SQLException {
        if (dbHelper == null) {
            dbHelper = SQLiteHelper.getInstance(_context);
        } else {
            database = dbHelper.getWritableDatabase("YOUR_DATABASE_PASSPHRASE");
        }
    }

    /**
     * Closes through the helper rather than through the cached handle directly.
     */
    private void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Every data method calls this first, so a handle closed by an earlier method is reopened
     * before the next query.
     */
    public void openDBIfClosed() {
        if (!isOpen()) {
            open();
        }
    }

    // ##################################################################     INSERT QUERY    ###########################################################

    public void insertOrReplaceEngineerInventory(ArrayList<EngineerInventory> engineerInventories){
        //To open the Connection
        openDBIfClosed();
        // Writes the whole list in one transaction with one precompiled statement. If any row
        // fails, setTransactionSuccessful is skipped, endTransaction rolls back every row of the
        // batch, and the outer catch logs the error. An empty list commits an empty transaction.
        try {
            if(database != null) {

                // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique
                // constraint before inserting. The first column gets null, and the three bound
                // values fill the next three columns in table order.
                String query = "INSERT OR REPLACE INTO " + Tables.GET_ENGINEER_STOCK.getLabel() + " VALUES (null,?,?,?);";
                Log.i(TAG, query);

                // Compiled once and reused for every row; clearBindings at the top of each pass
                // stops values from the previous row carrying over.
                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {

                    for(int i=0 ; i < engineerInventories.size(); i++){
                        statement.clearBindings();
                        statement.bindString(1, String.valueOf(engineerInventories.get(i).getPartId()));
                        // Integer.valueOf parses the status into an int before binding, so a
                        // status that is not numeric throws here and rolls back the whole batch.
                        statement.bindLong(2, Integer.valueOf(engineerInventories.get(i).getStockStatusId()));
                        statement.bindLong(3, engineerInventories.get(i).getQuantity());
                        statement.execute();
                        Log.i("configsize===", engineerInventories.size()+"  qwterqte"+engineerInventories.get(i).getPartId());
                    }
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction and the statement close run even when a row throws, so the
                    // transaction is never left open and the statement is not leaked.
                    database.endTransaction();
                    statement.close();
                }
                // Closes the shared handle after the commit, so the next method call reopens it
                // through openDBIfClosed.
                database.close();

                Log.i(TAG, "Date Saved Successfully");
                Log.d( "saved===", "Date Saved Successfully");
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to Add User in Database :", e);
        }

    }

    /**
     * Same batch pattern as the stock insert: one transaction, one reused statement, and a full
     * rollback if any row fails. Unlike the stock insert it leaves the handle open afterwards.
     */
    public void insertOrReplaceEngineerSerial(ArrayList<EngineerInventorySerial> engineerInventorySerials){
        //To open the Connection
        openDBIfClosed();
        try {
            if(database != null) {

                String query = "INSERT OR REPLACE INTO " + Tables.ENGINEER_STOCK_SERIAL.getLabel() + " VALUES (null,?,?,?);";
                Log.i(TAG, query);

                SQLiteStatement statement = database.compileStatement(query);
                database.beginTransaction();
                try {

                    for(int i=0 ; i < engineerInventorySerials.size(); i++){
                        statement.clearBindings();

                        // Binding order follows the table's column order after the leading null:
                        // inventory id, serial number, in-stock flag.
                        statement.bindLong(1, engineerInventorySerials.get(i).getEngineerInventoryId());
                        statement.bindString(2, engineerInventorySerials.get(i).getStockSerialNumber());
                        statement.bindLong(3, engineerInventorySerials.get(i).getInstock());
                        statement.execute();

                    }

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    statement.close();
                }
                Log.i(TAG, "Date Saved Successfully");
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to Add User in Database :", e);
        }

    }


    // ##################################################################     GET QUERY    ###########################################################


    public int getActualEnginnerInventoryId(int partID, String stockStatusID){
        //To open the Connection
        openDBIfClosed();
        // Returns the inventory id of the first stock row that matches both the part id and the
        // given status. It returns 0 when no row matches, when the handle is null or when the
        // query fails, so a 0 result cannot tell those cases apart.
        Cursor cursor = null;
        int inventoryID = 0;
        try {
            if(database != null) {

                // The part id is concatenated into the SQL as a quoted literal, while the status
                // is bound as the single ? argument.
                String query = "SELECT " +Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel() +
                        " WHERE " + Tables.EngineerStock.COL_PART_ID.getLabel() +" = '"+partID+"' AND "+Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel()
                        +" = ?";

                cursor = database.rawQuery(query, new String[]{stockStatusID});

                if (cursor != null && cursor.getCount() > 0) {

                    // Only the first matching row is read; if several rows share the part and
                    // status, the others are ignored.
                    cursor.moveToFirst();

                    inventoryID = cursor.getInt(0);
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "Unable to Add User in Database :", e);
        } finally {
            // The cursor is closed through the helper in finally, both on success and after a
            // logged exception.
            SQLiteHelper.close(cursor);
        }
        return inventoryID;
    }
    /**
     * Same lookup as getActualEnginnerInventoryId, but with the status fixed to '1' and no bound
     * arguments. It returns 0 when there is no match or an error occurs.
     */
    public int getEnginnerInventoryId(int partId){
        //To open the Connection
        openDBIfClosed();
        Cursor cursor = null;
        int inventoryID = 0;
        try {
            if(database != null) {

                String query = "SELECT " +Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel() +
                        " WHERE " + Tables.EngineerStock.COL_PART_ID.getLabel() +" = '"+partId+"' AND "+Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel()
                        +" = '1'";

                cursor = database.rawQuery(query, null);

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    inventoryID = cursor.getInt(0);
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "Unable to Add User in Database :", e);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return inventoryID;
    }



    /**
     * Sets the quantity on the status '2' row of the given part, then closes the handle. Any
     * exception is only logged.
     */
    public void updateEngineerInventory(String partId, int quantity){
        //To open the Connection
        openDBIfClosed();
        // The quantity is written into the SQL as a quoted literal, and only the part id is bound.
        // Every status-2 row for that part is updated, not just the first one.
        try {
            if(database != null) {

                String query = "UPDATE "+ Tables.GET_ENGINEER_STOCK.getLabel() +
                        " SET "+Tables.EngineerStock.COL_QUANTITY.getLabel()+" = '"+quantity+"'"+
                        " WHERE "+Tables.EngineerStock.COL_PART_ID.getLabel()+" = ?"+
                        " AND "+Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel()+" = '2'";

                Log.i(TAG, query);
                database.execSQL(query, new Object[]{partId});
                // Closes the handle after the update, so the next call to any method reopens it.
                database.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        }

    }

    /**
     * Resolves the part's status-1 inventory id through getEnginnerInventoryId, then lists the
     * serial numbers linked to that id whose in-stock flag is 1. It returns an empty list, never
     * null, when nothing matches or an error occurs.
     */
    public ArrayList<String> getSerial(int partId){
        ArrayList<String> listSerial = new ArrayList<>();
        //To open the Connection
        openDBIfClosed();
        Cursor cursor = null;
        try {
            if(database != null) {
                // When the part has no status-1 row this id is 0, and the query then looks for
                // serials linked to inventory id 0.
                int id = getEnginnerInventoryId(partId);
                String query = "SELECT "+Tables.EngineerStockSerial.COL_STOCK_SERAIL_NO.getLabel()+
                        " FROM "+Tables.ENGINEER_STOCK_SERIAL.getLabel()+
                        " WHERE "+Tables.EngineerStockSerial.COL_ENGINEER_INVENTORY_ID.getLabel()+" = '"+id+"'"+
                        " AND "+Tables.EngineerStockSerial.COL_INSTOCK.getLabel()+" = '1'";

                cursor = database.rawQuery(query, null);

                if(cursor != null && cursor.getCount() > 0){
                    cursor.moveToFirst();
                    // The do/while starts on the row that moveToFirst selected and appends one
                    // serial per row until moveToNext runs past the end.
                    do{
                        String serial = cursor.getString(0);
                        listSerial.add(serial);
                    }while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to Add User in Database :", e);
        } finally {
            SQLiteHelper.close(cursor);
        }

        return listSerial;
    }

    /**
     * Matches on part id only, with no status filter. It builds the result from the first row the
     * query returns, passing quantity and then inventory id to the constructor. It returns null
     * when no row matches, the handle is null, or the query throws.
     */
    public UpdateEngineerInventory getQuantity(String partID){
        //To open the Connection
        openDBIfClosed();
        Cursor cursor = null;
        UpdateEngineerInventory inventory = null ;
        try {
            if(database != null) {

                String query = "SELECT " +Tables.EngineerStock.COL_QUANTITY.getLabel()+" , "+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel() +
                        " WHERE " + Tables.EngineerStock.COL_PART_ID.getLabel() +" = ?";

                Log.i(TAG, query);
                cursor = database.rawQuery(query, new String[]{partID});

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    // Column order follows the SELECT list: index 0 is the quantity and index 1 is
                    // the inventory id.
                    inventory = new UpdateEngineerInventory(cursor.getInt(0), cursor.getInt(1));

                }

            }

        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return inventory;
    }
    /**
     * Same as getQuantity, but restricted to status-2 rows. The status column name is written
     * literally here instead of being read from Tables.
     */
    public UpdateEngineerInventory getDefectiveQuantity(String partID){
        //To open the Connection
        openDBIfClosed();
        Cursor cursor = null;
        UpdateEngineerInventory inventory = null ;
        try {
            if(database != null) {

                String query = "SELECT " +Tables.EngineerStock.COL_QUANTITY.getLabel()+" , "+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel() +
                        " WHERE " + Tables.EngineerStock.COL_PART_ID.getLabel() +" = ?"+" and stockStatusID = '2'";

                Log.i(TAG, query);
                Log.d("getQuantity====", query);

                cursor = database.rawQuery(query, new String[]{partID});

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    inventory = new UpdateEngineerInventory(cursor.getInt(0), cursor.getInt(1));

                }

            }

        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return inventory;
    }

    /**
     * Rewrites both the quantity and the status of the one row chosen by inventory id. All three
     * values are concatenated into the SQL as quoted literals, and the handle is left open.
     */
    public void updateEngineerInventory(int engineerInventoryID, int quantity, int  stockStatusID){
        //To open the Connection
        openDBIfClosed();
        try {
            if(database != null) {

                String query = "UPDATE "+ Tables.GET_ENGINEER_STOCK.getLabel() +
                        " SET "+Tables.EngineerStock.COL_QUANTITY.getLabel()+" = '"+quantity+"' , "+Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel()+" = '"+stockStatusID+"'"+
                        " WHERE "+Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+" = '"+engineerInventoryID+"'";

                Log.i(TAG, query);
                database.execSQL(query);

            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        }
    }

    /**
     * Removes every serial row whose serial number equals the bound value, whatever its inventory
     * id or in-stock flag.
     */
    public void deleteSerialFromEngineerInventorySerial(String stockSerialNumber){
        //To open the Connection
        openDBIfClosed();
        try {
            if(database != null) {
                String query = "DELETE FROM "+ Tables.ENGINEER_STOCK_SERIAL.getLabel()+
                        " WHERE "+Tables.EngineerStockSerial.COL_STOCK_SERAIL_NO.getLabel()
                        +" = ?";
                Log.i(TAG, query);
                database.execSQL(query, new Object[]{stockSerialNumber});
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        }
    }

    /**
     * Deletes only the part's status-1 row, so a status-2 row for the same part survives. The part
     * id is concatenated unquoted into the SQL.
     */
    public void deleteEngineerInventory(int partID){
        //To open the Connection
        openDBIfClosed();
        try {
            if(database != null) {

                String query = "DELETE FROM "+ Tables.GET_ENGINEER_STOCK.getLabel()+
                        " WHERE "+Tables.EngineerStock.COL_PART_ID.getLabel()+" = "+partID+
                        " and stockStatusID = '1'";

                Log.i(TAG, query);
                database.execSQL(query);

            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        }
    }
    /**
     * Builds one list item per status-1 part, ordered by SAP part code. The LEFT JOIN on serials
     * keeps parts that have no in-stock serial, and for them the serial is null. The INNER JOIN on
     * the part master drops stock rows that have no master entry. The list is null if the handle
     * is null or an exception is thrown before it is created, for example a null sort argument.
     */
    public ArrayList<GetInventoryListModel> getGoodParts(String sort) {
        Cursor cursor = null;
        ArrayList<GetInventoryListModel> inventoryList = null;

        openDBIfClosed();

        try {
            if (database != null) {
                String sortType = "";
                // Only the exact strings "ascending" and "descending" choose a sort direction; any
                // other value leaves sortType empty.
                if (sort.equals("ascending")) {
                    sortType = " ASC";
                } else if (sort.equals("descending")) {
                    sortType = " DESC";
                }
                // an unknown sort order leaves the query empty
                String query = "";
                if (!sortType.isEmpty()) {
                    // GROUP BY part id folds a part's many serial rows into one result row. SQLite
                    // then takes the serial column from one of the grouped rows, so each item
                    // shows at most one serial.
                    query = "SELECT " + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_PART_ID.getLabel()+", "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_QUANTITY.getLabel()+ ", " +
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+ ", " +
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "."+ Tables.EngineerStockSerial.COL_STOCK_SERAIL_NO.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_NAME.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel()  +
                        " LEFT JOIN " + Tables.ENGINEER_STOCK_SERIAL.getLabel() + " ON (" + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+" = "+
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_ENGINEER_INVENTORY_ID.getLabel()  +
                        " AND " +  Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_INSTOCK.getLabel()  +" =  1 )" +
                        " INNER JOIN " + Tables.PART_MASTER.getLabel() + " ON (" +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_ID.getLabel()+" = "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "." +Tables.EngineerStock.COL_PART_ID.getLabel()
                        + " " + ")" +
                        " WHERE " + Tables.GET_ENGINEER_STOCK.getLabel() + "." + Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel() + " = " +
                        "'1'"+
                        " GROUP BY " + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_PART_ID.getLabel()   +
                        " ORDER BY "+Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel() +sortType;
                }

                // The query is logged only for the ascending order.
                if (sort.equals("ascending")) {
                    Log.i("Data", query);
                }
                cursor = database.rawQuery(query, null);
                // The list is created once the query has run, so a query that returns no rows
                // yields an empty list rather than null.
                inventoryList = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        GetInventoryListModel inventoryItem = new GetInventoryListModel();
                        String partId = cursor.getString(0);
                        int quantity = cursor.getInt(1);
                        // Index 2, the inventory id, is selected but not read into the item.
                        String serialNo = cursor.getString(3);
                        String partName = cursor.getString(4);
                        String sapPartCode = cursor.getString(5);
                        inventoryItem.setPartNumber(partId);
                        // The quantity is read as an int and stored as text; a NULL quantity comes
                        // back from getInt as 0.
                        inventoryItem.setQuantity(String.valueOf(quantity));
                        inventoryItem.setSerialNo(serialNo);
                        inventoryItem.setPartDescription(partName);
                        inventoryItem.setPartSapCode(sapPartCode);
                        inventoryList.add(inventoryItem);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data :", e);
        } finally {
            SQLiteHelper.close(cursor);
        }


        return inventoryList;
    }

    /**
     * Mirrors getGoodParts for status-2 rows, with one difference: the part master is LEFT JOINed.
     * Defective stock with no master entry is still listed, with null part name and SAP code.
     */
    public ArrayList<GetInventoryListModel> getDefectiveParts(String sort) {
        Cursor cursor = null;
        ArrayList<GetInventoryListModel> inventoryList = null;

        openDBIfClosed();

        try {
            if (database != null) {
                String sortType = "";
                if (sort.equals("ascending")) {
                    sortType = " ASC";
                } else if (sort.equals("descending")) {
                    sortType = " DESC";
                }
                // an unknown sort order leaves the query empty
                String query = "";
                if (!sortType.isEmpty()) {
                    query = "SELECT " + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_PART_ID.getLabel()+", "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_QUANTITY.getLabel()+ ", " +
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+ ", " +
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "."+ Tables.EngineerStockSerial.COL_STOCK_SERAIL_NO.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_NAME.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel()  +
                        " LEFT JOIN " + Tables.ENGINEER_STOCK_SERIAL.getLabel() + " ON (" + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+" = "+
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_ENGINEER_INVENTORY_ID.getLabel()  +
                        " AND " +  Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_INSTOCK.getLabel()  +" =  1 )" +
                        " LEFT JOIN " + Tables.PART_MASTER.getLabel() + " ON (" +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_ID.getLabel()+" = "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "." +Tables.EngineerStock.COL_PART_ID.getLabel()
                        + " " + ")" +
                        " WHERE " + Tables.GET_ENGINEER_STOCK.getLabel() + "." + Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel() + " = " +
                        "'2'"+
                        " GROUP BY " + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_PART_ID.getLabel()   +
                        " ORDER BY "+Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel() +sortType;
                }

                if (sort.equals("ascending")) {
                    Log.i("Data", query);
                }
                cursor = database.rawQuery(query, null);
                inventoryList = new ArrayList<>();
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        GetInventoryListModel inventoryItem = new GetInventoryListModel();
                        String partId = cursor.getString(0);
                        int quantity = cursor.getInt(1);
                        String serialNo = cursor.getString(3);
                        String partName = cursor.getString(4);
                        String sapPartCode = cursor.getString(5);
                        inventoryItem.setPartNumber(partId);
                        inventoryItem.setQuantity(String.valueOf(quantity));
                        inventoryItem.setSerialNo(serialNo);
                        inventoryItem.setPartDescription(partName);
                        inventoryItem.setPartSapCode(sapPartCode);
                        inventoryList.add(inventoryItem);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data :", e);
        } finally {
            SQLiteHelper.close(cursor);
        }


        return inventoryList;
    }

    /**
     * Lists one row per in-stock serial of status-1 stock, using DISTINCT instead of GROUP BY, so
     * a part with three in-stock serials gives three items. Both joins are INNER: parts with no
     * in-stock serial, parts missing from the master, and parts whose master row is not serialized
     * are all left out.
     */
    public ArrayList<GetInventoryListModel> getGoodSerialNo(String sort) {
        Cursor cursor = null;
        ArrayList<GetInventoryListModel> inventoryList = null;

        openDBIfClosed();

        try {
            if (database != null) {
                String sortType = "";
                if (sort.equals("ascending")) {
                    sortType = " ASC";
                } else if (sort.equals("descending")) {
                    sortType = " DESC";
                }
                // an unknown sort order leaves the query empty
                String query = "";
                if (!sortType.isEmpty()) {
                    query = "SELECT DISTINCT " + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_PART_ID.getLabel()+", "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_QUANTITY.getLabel()+ ", " +
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+ ", " +
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "."+ Tables.EngineerStockSerial.COL_STOCK_SERAIL_NO.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_NAME.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel()  +
                        " INNER JOIN " + Tables.ENGINEER_STOCK_SERIAL.getLabel() + " ON (" + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+" = "+
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_ENGINEER_INVENTORY_ID.getLabel()  +
                        " AND " +  Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_INSTOCK.getLabel()  +" =  1 )" +
                        " INNER JOIN " + Tables.PART_MASTER.getLabel() + " ON (" +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_ID.getLabel()+" = "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "." +Tables.EngineerStock.COL_PART_ID.getLabel()
                        + " AND " + Tables.PART_MASTER.getLabel() + "." + Tables.PartMaster.COL_IS_SERIALIZED.getLabel()  +" = 1 )" +
                        " WHERE " + Tables.GET_ENGINEER_STOCK.getLabel() + "." + Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel() + " = " +
                        "'1'"+
                        " ORDER BY " + Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel() +sortType;
                }

                // Unlike getGoodParts, nothing here logs the query.
                cursor = database.rawQuery(query, null);
                inventoryList = new ArrayList<>();
                if (cursor != null) {
                    cursor.moveToFirst();
                    // Each pass copies the six selected columns of the current row into a new list
                    // item, then moves to the next row.
                    do {
                        GetInventoryListModel inventoryItem = new GetInventoryListModel();
                        String partId = cursor.getString(0);
                        int quantity = cursor.getInt(1);
                        String serialNo = cursor.getString(3);
                        String partName = cursor.getString(4);
                        String sapPartCode = cursor.getString(5);
                        inventoryItem.setPartNumber(partId);
                        inventoryItem.setQuantity(String.valueOf(quantity));
                        inventoryItem.setSerialNo(serialNo);
                        inventoryItem.setPartDescription(partName);
                        inventoryItem.setPartSapCode(sapPartCode);
                        inventoryList.add(inventoryItem);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data :", e);
        } finally {
            SQLiteHelper.close(cursor);

        }


        return inventoryList;
    }


    /**
     * Mirrors getGoodSerialNo for status-2 stock. It returns one item per in-stock serial of
     * serialized parts, ordered by SAP part code, and returns null on an early failure.
     */
    public ArrayList<GetInventoryListModel> getDefectiveSerialNo(String sort) {
        Cursor cursor = null;
        ArrayList<GetInventoryListModel> inventoryList = null;

        openDBIfClosed();

        try {
            if (database != null) {
                String sortType = "";

                if (sort.equals("ascending")) {
                    sortType = " ASC";
                } else if (sort.equals("descending")) {
                    sortType = " DESC";
                }

                // an unknown sort order leaves the query empty
                String query = "";
                if (!sortType.isEmpty()) {
                    query = "SELECT DISTINCT " + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_PART_ID.getLabel()+", "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_QUANTITY.getLabel()+ ", " +
                        Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+ ", " +
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "."+ Tables.EngineerStockSerial.COL_STOCK_SERAIL_NO.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_NAME.getLabel()+ ", " +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel()+
                        " FROM " + Tables.GET_ENGINEER_STOCK.getLabel()  +
                        " INNER JOIN " + Tables.ENGINEER_STOCK_SERIAL.getLabel() + " ON (" + Tables.GET_ENGINEER_STOCK.getLabel() + "."+ Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel()+" = "+
                        Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_ENGINEER_INVENTORY_ID.getLabel()  +
                        " AND " +  Tables.ENGINEER_STOCK_SERIAL.getLabel() + "." + Tables.EngineerStockSerial.COL_INSTOCK.getLabel()  +" =  1 )" +
                        " INNER JOIN " + Tables.PART_MASTER.getLabel() + " ON (" +
                        Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_PART_ID.getLabel()+" = "+
                        Tables.GET_ENGINEER_STOCK.getLabel() + "." +Tables.EngineerStock.COL_PART_ID.getLabel()
                        + " AND " + Tables.PART_MASTER.getLabel() + "." + Tables.PartMaster.COL_IS_SERIALIZED.getLabel()  +" = 1 )" +
                        " WHERE " + Tables.GET_ENGINEER_STOCK.getLabel() + "." + Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel() + " = " +
                        "'2'"+
                        " ORDER BY " + Tables.PART_MASTER.getLabel() + "."+ Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + sortType;
                }

                cursor = database.rawQuery(query, null);
                inventoryList = new ArrayList<>();
                // The row-count check makes a query with no rows produce an empty list without
                // entering the loop.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        GetInventoryListModel inventoryItem = new GetInventoryListModel();
                        String partId = cursor.getString(0);
                        int quantity = cursor.getInt(1);
                        String serialNo = cursor.getString(3);
                        String partName = cursor.getString(4);
                        String sapPartCode = cursor.getString(5);
                        inventoryItem.setPartNumber(partId);
                        inventoryItem.setQuantity(String.valueOf(quantity));
                        inventoryItem.setSerialNo(serialNo);
                        inventoryItem.setPartDescription(partName);
                        inventoryItem.setPartSapCode(sapPartCode);
                        inventoryList.add(inventoryItem);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Unable to get data :", e);
        } finally {
            SQLiteHelper.close(cursor);
        }


        return inventoryList;
    }

    /**
     * Reports whether the part has at least one status-2 row. It returns false when there is none,
     * when the handle is null or when the query fails.
     */
    public boolean getDefectiveStatus(int partId){
        //To open the Connection
        openDBIfClosed();
        Cursor cursor = null;
        boolean  defectiveStatus = false;
        try {
            if(database != null) {

                String query = "SELECT * FROM " + Tables.GET_ENGINEER_STOCK.getLabel() +
                " WHERE " + Tables.EngineerStock.COL_PART_ID.getLabel() +" = '"+partId+"' AND "+Tables.EngineerStock.COL_STOCK_STATUS_ID.getLabel()
                        +" = '2'";


                cursor = database.rawQuery(query, null);

                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    // Any row found sets the flag to true; walking the remaining rows does not
                    // change the result.
                    do{
                        defectiveStatus = true;
                    }while (cursor.moveToNext());
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "Unable to Add User in Database :", e);
        } finally {
            SQLiteHelper.close(cursor);
        }

        return defectiveStatus;
    }



    /**
     * Returns the part id and quantity of every status-2 row. There is no try/catch here, so a
     * null handle or a failing query throws to the caller instead of being logged.
     */
    public ArrayList<EngineerInventory> getAllDefectiveStocks(){
        openDBIfClosed();
        ArrayList<EngineerInventory> listEngineerInventory = new ArrayList<>();

        String allStocks = "SELECT  * FROM " + Tables.GET_ENGINEER_STOCK.getLabel() + " where stockStatusID = '2'";
        // Uses the cached handle directly, without the null check the other methods apply.
        Cursor cursor = database.rawQuery(allStocks, null);

        if(cursor.moveToFirst()){
            do{
                EngineerInventory engineerInventory = new EngineerInventory();
                // Columns are looked up by the literal names "quantity" and "partID" rather than
                // through Tables. If a name is missing, getColumnIndex returns -1 and reading that
                // index fails.
                engineerInventory.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
                engineerInventory.setPartId(cursor.getInt(cursor.getColumnIndex("partID")));

                listEngineerInventory.add(engineerInventory);
            }while (cursor.moveToNext());
        }
        // The handle is closed before the cursor, and the next method call reopens it through
        // openDBIfClosed.
        database.close();
        SQLiteHelper.close(cursor);
        return listEngineerInventory;
    }

    // used to delete getEngineerStock Table
    public void deleteEngineerStockInventory() {
        // Empties the stock table first and then the serial table through
        // deleteEngineerStockSerial. If the first delete throws, the catch is reached before the
        // serial table is touched.
        openDBIfClosed();

        try {
            if(database != null) {

                String query = "DELETE FROM " + Tables.GET_ENGINEER_STOCK.getLabel();
                Log.i(TAG, query);
                database.execSQL(query);
                // Runs only after the stock delete succeeds; the nested call opens the database
                // again only if the handle is closed, so it normally reuses the open one.
                deleteEngineerStockSerial();
            }
        }
        catch (Exception e) {
            // Only the exception message is logged; the stack trace is dropped.
            Log.i("Error", e.getMessage());
        }
    }
    //used to delete engineer stock serial table

    public void deleteEngineerStockSerial() {
        // Removes every serial row regardless of inventory id or in-stock flag, and leaves the
        // handle open.
        openDBIfClosed();

        try {
            if(database != null) {

                String query = "DELETE FROM " + Tables.ENGINEER_STOCK_SERIAL.getLabel();
                Log.i(TAG, query);
                database.execSQL(query);
            }
        }
        catch (Exception e) {
            Log.i("Error", e.getMessage());
        }
    }

    /**
     * Deletes only the serial rows whose serial number column holds the empty string, compared
     * against the literal column name rather than one from Tables.
     */
    public void deleteUnuserEngineerStockSerial() {
        openDBIfClosed();

        try {
            if(database != null) {

                String query = "DELETE FROM " + Tables.ENGINEER_STOCK_SERIAL.getLabel()+" WHERE stockSerailNumber = ''";
                Log.i(TAG, query);
                database.execSQL(query);
            }
        }
        catch (Exception e) {
            // Failures are logged under the generic "Error" tag with only their message, the same
            // as the other delete methods.
            Log.i("Error", e.getMessage());
        }
    }



}
