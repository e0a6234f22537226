/*
 * Reads and writes accessory records in a SQLCipher-encrypted SQLite database, for install and
 * de-install jobs on a customer product. One shared instance holds the database helper and a
 * writable handle that is opened lazily. Each data method first calls openDBIfClosed and then
 * builds SQL from the Tables labels. It runs the SQL, maps cursor rows by column position into
 * model objects, and releases the cursor or statement in a finally block. Errors raised inside
 * each method's try block are logged and swallowed, so callers get an empty list, null or 0 rather
 * than an exception. insertOrReplaceAccessories stores accessory detail rows that getAccessories
 * later reads back, and the join queries combine those rows with the part, product, mapping,
 * alternate-part and stock tables.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.ConsumePartDetailForInstallJob;
import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.response.GetAccessoryDetailResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Process-wide data access object reached through getInstance. The database field stays null until
 * open obtains a handle, and every method checks it for null before touching SQL.
 */
public class GetAccessoriesDao {
    public static final String TAG = GetAccessoriesDao.class.getName();
    /**
     * Created by the first getInstance call and then reused, so the Context given on that first
     * call is the one kept for later helper lookups.
     */
    private static GetAccessoriesDao _instance = null;
    /**
     * Writable handle shared by all methods. When it is null, the query methods skip their SQL and
     * return their empty default.
     */
    private SQLiteDatabase database;
    private SQLiteHelper dbHelper = null;
    private Context _context;

    /**
     * On a new object dbHelper is still null, so this branch runs every time: it keeps the context
     * and fetches the helper that open later asks for a database.
     */
    private GetAccessoriesDao(Context context) {
        if (dbHelper == null) {
            _context = context;
            dbHelper = SQLiteHelper.getInstance(_context);
        }
    }

    /**
     * Later calls return the existing instance and ignore the Context they pass in.
     */
    public static GetAccessoriesDao getInstance(Context context) {
        if (_instance == null)
            _instance = new GetAccessoriesDao(context);
        return _instance;
    }

    /**
     * Reports false both before any open attempt (handle still null) and after the handle has been
     * closed elsewhere, so openDBIfClosed will try to open again in either case.
     */
    private boolean isOpen() {
        if (database != null)
            return database.isOpen();
        else
            return false;
    }

    /**
     * When the helper is missing, this call only fetches it and leaves database untouched, so the
     * handle is obtained on the next call. In the usual path the constructor has already set the
     * helper, and the helper is asked for a writable database using the passphrase. An
     * SQLException from here is not caught by the calling methods, because they call
     * openDBIfClosed before their try block.
     */
    private void open() throws SQLException {
        if (dbHelper == null) {
            dbHelper = SQLiteHelper.getInstance(_context);
        } else
            database = dbHelper.getWritableDatabase("DATABASE_PASSPHRASE_PLACEHOLDER");
    }

    /**
     * Delegates to the helper's close and leaves the database field set, so the next isOpen call
     * relies on the handle's own isOpen to notice the closure.
     */
    private void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Called first by every query and insert method here; it reopens only when there is no handle
     * yet or the existing one reports closed.
     */
    public void openDBIfClosed() {
        if (!isOpen()) {
            open();
        }
    }
    /**
     * Writes each response as one ACCESSORY_DETAIL row inside a single transaction. A row whose
     * key conflicts with an existing one replaces it. Numeric fields arrive as strings and are
     * parsed with Long.parseLong, so a null or non-numeric value such as "" or "12a" throws. That
     * skips setTransactionSuccessful, endTransaction rolls back the whole batch, and the exception
     * is only logged. An empty list commits an empty transaction.
     */
    public void insertOrReplaceAccessories(ArrayList<GetAccessoryDetailResponse> accessoryDetailResponse) {
        openDBIfClosed();
        try {
            String query = null;
            // A null handle means nothing is written and nothing is logged, so the caller cannot
            // tell this case from success.
            if (database != null) {

                // The seven placeholders are positional, so the bind order below must match the
                // table's column order, the same order getAccessories reads back by index 0 to 6.
                query = "INSERT OR REPLACE INTO " + Tables.ACCESSORY_DETAIL.getLabel() + " VALUES (?,?,?,?,?,?,?);";

                Log.i(TAG, query);


                // Compiled once and rebound for every element instead of preparing a new statement
                // per row.
                SQLiteStatement stmt = database.compileStatement(query);
                // One transaction makes the batch all-or-nothing and avoids a separate commit for
                // each row.
                database.beginTransaction();
                try {
                    for (int i = 0; i < accessoryDetailResponse.size(); i++) {
                        // Clearing first ensures no value from the previous element is carried
                        // into this row's execution.
                        stmt.clearBindings();
                        // For example, "42" binds as the integer 42; the same parse applies to
                        // columns 2, 3, 6 and 7.
                        stmt.bindLong(1, Long.parseLong(accessoryDetailResponse.get(i).getCustomerProductDetailID()));
                        stmt.bindLong(2, Long.parseLong(accessoryDetailResponse.get(i).getCustomerProductId()));
                        stmt.bindLong(3, Long.parseLong(accessoryDetailResponse.get(i).getPartId()));
                        stmt.bindString(4, accessoryDetailResponse.get(i).getSerialNo());
                        stmt.bindString(5, accessoryDetailResponse.get(i).getSerialNo2());
                        stmt.bindLong(6, Long.parseLong(accessoryDetailResponse.get(i).getQty()));
                        stmt.bindLong(7, Long.parseLong(accessoryDetailResponse.get(i).getActive()));

                        stmt.execute();
                    }
                    // Reached only after every element has executed, which is what lets
                    // endTransaction commit instead of roll back.
                    database.setTransactionSuccessful();
                } finally {
                    // Ends the transaction in every case (commit if marked successful, otherwise
                    // roll back) and closes the compiled statement even when a bind or parse
                    // failed.
                    database.endTransaction();
                    stmt.close();
                }
                Log.i(TAG, "Date Saved Successfully");
            }
        } catch (Exception ex) {
            // Catches compile, parse and execute failures alike; the method returns normally
            // either way.
            Log.e(TAG, "Unable to Add User in Database :", ex);
        }
    }

    /**
     * Lists what a de-install job can remove from one customer product. It is a UNION of two
     * selects. The first gives the product's active accessory rows, joined to PART_MASTER for
     * name, code and serialised flag, with VisibleActualSrNo 0. The second gives one row for the
     * product's own parent part, carrying the product serial number, detail id 0, quantity 1 and
     * VisibleActualSrNo 1. UNION also drops exact duplicate rows. Result columns are: 0 detail id,
     * 1 part name, 2 part id, 3 SAP code, 4 serial, 5 quantity, 6 serialised flag, 7
     * VisibleActualSrNo.
     */
    public ArrayList<DeInstallAccessory> getAccessoryForDeInstallJob(int customerProductId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        // Table-name prefixes such as "Table." used to qualify each column, because the joins
        // bring in several tables.
        String accessoryDetail = Tables.ACCESSORY_DETAIL.getLabel() + ".";
        String partMaster = Tables.PART_MASTER.getLabel() + ".";
        String customerProduct = Tables.CUSTOMER_PRODUCT.getLabel() + ".";
        String productMaster = Tables.PRODUCT_MASTER.getLabel() + ".";
        ArrayList<DeInstallAccessory> deInstallAccessories = new ArrayList<>();
        try {
            if (database != null) {

                // The customer product id is an int pasted into the SQL; the first branch compares
                // it unquoted and the second compares it as a quoted literal.
                query = "SELECT " + accessoryDetail + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_DETAIL_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_PART_NAME.getLabel() + " , " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() +
                        " , " + partMaster + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + " , " + accessoryDetail + Tables.AccessoryDetail.COL_SERIAL_NO.getLabel() +
                        " , " + accessoryDetail + Tables.AccessoryDetail.COL_QUANTITY.getLabel() + " , " + partMaster + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() +
                        " ,  0 AS VisibleActualSrNo FROM " + Tables.ACCESSORY_DETAIL.getLabel() + " INNER JOIN " + Tables.PART_MASTER.getLabel() + " ON " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() +
                        " = " + accessoryDetail + Tables.AccessoryDetail.COL_PART_ID.getLabel() + " WHERE " + accessoryDetail + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProductId +
                        " AND " + accessoryDetail + Tables.AccessoryDetail.COL_ACTIVE.getLabel() + " = " + 1 + " " +
                        " UNION " +
                        "SELECT 0 AS " + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_DETAIL_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_PART_NAME.getLabel() + "," +
                        "" + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + " , " + customerProduct + Tables.CustomerProduct.COL_PRODUCT_SERIAL_NO.getLabel() + " , 1 AS Qty , " +
                        "" + partMaster + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() + " ,  1 AS VisibleActualSrNo FROM " + Tables.CUSTOMER_PRODUCT.getLabel() + " " +
                        "INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + customerProduct + Tables.CustomerProduct.COL_PRODUCT_ID.getLabel() + " = " +
                        "" + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " INNER JOIN " + Tables.PART_MASTER.getLabel() + " ON " + productMaster +
                        "" + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " = " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " WHERE " + customerProduct +
                        "" + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = '" + customerProductId + "'";

                Log.i(TAG, query);


                // No selection arguments are passed, because every value is already embedded in
                // the query text.
                cursor = database.rawQuery(query, null);
                // An empty result leaves the list empty. Otherwise moveToFirst plus the do-while
                // visits every row exactly once.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Column 7 (VisibleActualSrNo) is selected but not read; every row gets
                        // the fixed values true, "", "Select" and 3 alongside the cursor columns.
                        DeInstallAccessory deInstallAccessory = new DeInstallAccessory(true, cursor.getInt(0),
                                cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4),
                                cursor.getString(5), cursor.getInt(6), "", "Select",3);
                        deInstallAccessories.add(deInstallAccessory);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get Deista Job Accessory:", ex);
        } finally {
            // Runs even after an exception; cursor is still null when the query was never issued.
            SQLiteHelper.close(cursor);
        }
        return deInstallAccessories;
    }

    /**
     * Lists the parts to fit for an install job. It takes the mapping rows whose product has the
     * given productId as its parent part, keeping only those with BOM 2, MappingType 1 and Active
     * 1, each joined to PART_MASTER. Result columns are: 0 part id, 1 name, 2 SAP code, 3 spares
     * quantity, 4 BOM type, 5 serialised flag. The order matters because
     * getAccessoryForInstallPanel builds the same object with columns 4 and 5 swapped.
     */
    public ArrayList<InstallAccessory> getAccessoryForInstallJob(int productId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String productPartMapping = Tables.PRODUCT_PART_MAPPING.getLabel() + ".";
        String partMaster = Tables.PART_MASTER.getLabel() + ".";
        String productMaster = Tables.PRODUCT_MASTER.getLabel() + ".";
        ArrayList<InstallAccessory> installAccessories = new ArrayList<>();
        try {
            if (database != null) {
                // The mapping's Active = 1 test appears both in the join condition and in the
                // WHERE clause; either one alone would filter the same rows.
                query = "SELECT " + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_PART_NAME.getLabel() + " ," +
                        " " + partMaster + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + " , " +
                        productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " , " + partMaster + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() + " " +
                        "FROM " + Tables.PRODUCT_PART_MAPPING.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " " +
                        "= " + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " AND " + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " " +
                        "= " + 1 + " INNER JOIN " + Tables.PART_MASTER.getLabel() + " ON " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " = " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " WHERE " + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " " +
                        "= " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM.getLabel() +
                        " = " + 2 + " AND " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() +
                        " = " + 1 + " AND " + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() +
                        " = " + 1;

                Log.i(TAG, query);


                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // The flag is true only when BOM type is 1, for example 1 gives true and 2
                        // or 3 gives false. The BOM type is also passed again as text in the sixth
                        // argument, and the part id is passed twice.
                        InstallAccessory installAccessory = new InstallAccessory(cursor.getInt(4) == 1 ? true : false, cursor.getInt(0),
                                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), "", cursor.getInt(0),"");
                        installAccessories.add(installAccessory);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get install Job Accessory:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return installAccessories;
    }

    /**
     * Returns partId followed by its active alternate parts that are mapped, with BOM 2 and BOM
     * type 2 or 3, under a product whose parent part is newProductId. The leading "SELECT partId"
     * always contributes one row, so a working database yields at least that id. UNION removes an
     * alternate equal to partId or listed twice. For example, part 15 with alternates 21 and 21
     * gives "15" and "21". There is no ORDER BY, so the query does not fix the order. The list
     * feeds getPartConsumedDetailsForInstallAccessory.
     */
    public ArrayList<String> getPartConsumedForInstallAccessory(int partId, int newProductId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String productPartMapping = Tables.PRODUCT_PART_MAPPING.getLabel() + ".";
        String alternatePartMappingMaster = Tables.GET_ALTERNATE_PART_MAPPING.getLabel() + ".";
        String productMaster = Tables.PRODUCT_MASTER.getLabel() + ".";
        ArrayList<String> installPartIds = new ArrayList<>();
        try {
            if (database != null) {
                query = "SELECT " + partId + " UNION SELECT " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_ALTERNATE_PART_ID.getLabel() + " " +
                        "FROM " + Tables.GET_ALTERNATE_PART_MAPPING.getLabel() + " INNER JOIN " + Tables.PRODUCT_PART_MAPPING.getLabel() + " ON " + alternatePartMappingMaster +
                        "" + Tables.AlternatePartMapping.COL_ALTERNATE_PART_ID.getLabel() + " = " + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " " +
                        "INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " = " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " WHERE " + alternatePartMappingMaster +
                        "" + Tables.AlternatePartMapping.COL_PART_ID.getLabel() + " = " + partId + " AND " + productMaster +
                        "" + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " = " + newProductId + " AND " + productPartMapping +
                        "" + Tables.ProductPartMapping.COL_BOM.getLabel() + "  = 2 AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " IN (2,3) AND " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + "  = 1 AND " + alternatePartMappingMaster +
                        "" + Tables.AlternatePartMapping.COL_ACTIVE.getLabel() + "  = 1";

                Log.i(TAG, query);


                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Ids are read as strings, so the integer 15 arrives as "15", the form the
                        // details method pastes back into SQL.
                        installPartIds.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get getPartConsumedForInstallaccessory:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return installPartIds;
    }

    /**
     * Runs one PART_MASTER lookup per id and collects every matching row. Ids are pasted unquoted,
     * so a non-numeric string makes that query fail, and the list gathered so far is returned. An
     * id with no part row adds nothing, and a repeated id adds its part again. An empty input list
     * returns an empty list without running any query.
     */
    public ArrayList<ConsumePartDetailForInstallJob> getPartConsumedDetailsForInstallAccessory(ArrayList<String> installPartIds) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String partMaster = Tables.PART_MASTER.getLabel() + ".";
        ArrayList<ConsumePartDetailForInstallJob> consumePartForInstallJob = new ArrayList<>();
        try {
            if (database != null) {
                // Ids are processed in list order, so the output follows the input order.
                for (int i = 0; i < installPartIds.size(); i++) {
                    query = "SELECT " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_PART_NAME.getLabel() + " , " + partMaster + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + " , " +
                            "" + partMaster + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() + " FROM " + Tables.PART_MASTER.getLabel() + " WHERE " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " " +
                            "= " + installPartIds.get(i);

                    Log.i(TAG, query);


                    // The previous pass's cursor is closed here; the finally closes the last one.
                    SQLiteHelper.close(cursor);
                    // Each pass replaces the cursor, which is why the earlier close is needed
                    // before this assignment.
                    cursor = database.rawQuery(query, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            // The serialised flag is read as a string here, while the other
                            // methods read it as an int.
                            ConsumePartDetailForInstallJob consumePartDetailForInstallJob = new ConsumePartDetailForInstallJob(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                            consumePartForInstallJob.add(consumePartDetailForInstallJob);
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get getPartConsumedDetailsForInstallAccessory:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }

        return consumePartForInstallJob;
    }

    /**
     * Lists parts still to be installed on a customer product. Set t1 holds the active mapped
     * parts of the parent part productId with BOM 2 and MappingType 1. A LEFT JOIN with "detail id
     * IS NULL" keeps only t1 parts with no active accessory row on customerProductId. EXCEPT then
     * removes t1 parts that have an active alternate which is mapped under the same product (BOM
     * type 1 or 2) and already fitted to this customer product. For example, if t1 holds parts 7
     * and 8, part 8 is fitted, and part 7's alternate 9 is fitted, the result is empty. What
     * remains (tPart) is joined to PART_MASTER.
     */
    public ArrayList<InstallAccessory> getAccessoryForInstallPanel(int productId, int customerProductId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String productPartMapping = Tables.PRODUCT_PART_MAPPING.getLabel() + ".";
        String partMaster = Tables.PART_MASTER.getLabel() + ".";
        String productMaster = Tables.PRODUCT_MASTER.getLabel() + ".";
        String accessoryDetail = Tables.ACCESSORY_DETAIL.getLabel() + ".";
        String alternatePartMappingMaster = Tables.GET_ALTERNATE_PART_MAPPING.getLabel() + ".";
        ArrayList<InstallAccessory> installAccessories = new ArrayList<>();
        try {
            if (database != null) {
                // The select list is: 0 part id, 1 name, 2 SAP code, 3 SparesQty, 4 serialised
                // flag, 5 BOMType, the order the cursor reads below.
                query = "SELECT " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_PART_NAME.getLabel() + " , " +
                        "" + partMaster + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + " , tPart.SparesQty , " + partMaster + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() + " , tPart.BOMType FROM " +
                        "" + Tables.PART_MASTER.getLabel() + " INNER JOIN  (" +
                        "SELECT t1.PartID , t1.SparesQty, t1.BOMType FROM (" +
                        " SELECT " + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " , " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " FROM " +
                        "" + Tables.PRODUCT_PART_MAPPING.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " " +
                        "= " + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " WHERE " + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " " +
                        "= " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM.getLabel() + " = 2  " +
                        "AND " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " = 1  AND ";

                // EXCEPT compares whole rows. The subtracted side takes SparesQty and BOMType from
                // the same t1 row as the alternate's base part, so the rows line up exactly, and
                // EXCEPT also drops duplicates.
                query = query
                        + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1 " +
                        ") t1 LEFT OUTER JOIN " + Tables.ACCESSORY_DETAIL.getLabel() + " ON " + accessoryDetail + Tables.AccessoryDetail.COL_PART_ID.getLabel() + " = " +
                        "t1.PartID AND " + accessoryDetail + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProductId + " AND " +
                        "" + accessoryDetail + Tables.AccessoryDetail.COL_ACTIVE.getLabel() + " = 1  WHERE " + accessoryDetail + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_DETAIL_ID.getLabel() + " " +
                        " IS NULL  EXCEPT SELECT " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_PART_ID.getLabel() + " , t1.SparesQty , " +
                        "t1.BOMType FROM " + Tables.GET_ALTERNATE_PART_MAPPING.getLabel() + " INNER JOIN (SELECT " + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " , " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " FROM " +
                        "" + Tables.PRODUCT_PART_MAPPING.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " " +
                        "= " + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " WHERE " + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " " +
                        "= " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM.getLabel() + " = 2  AND " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " = 1  AND " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1 ) t1 ON " + " t1.PartID = " +
                        "" + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_PART_ID.getLabel() + " AND " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_ACTIVE.getLabel() + " = 1 " +
                        "INNER JOIN " + Tables.PRODUCT_PART_MAPPING.getLabel() + " ON " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_ALTERNATE_PART_ID.getLabel() + " = " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + productMaster +
                        "" + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " = " + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " AND " + productPartMapping +
                        "" + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1  AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM.getLabel() + " = 2  AND " + productMaster +
                        "" + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " = " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " IN (1,2)  " +
                        "INNER JOIN " + Tables.ACCESSORY_DETAIL.getLabel() + " ON " + accessoryDetail + Tables.AccessoryDetail.COL_PART_ID.getLabel() + " = " +
                        "" + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_ALTERNATE_PART_ID.getLabel() + " AND " + accessoryDetail + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProductId + " AND " +
                        "" + accessoryDetail + Tables.AccessoryDetail.COL_ACTIVE.getLabel() + " = 1 )" +
                        "tPart" + " ON " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " = tPart.PartID";

                Log.i(TAG, query);


                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // The flag is true when BOMType (column 5) is 1. Here the serialised flag
                        // is column 4 and BOMType column 5, the reverse of
                        // getAccessoryForInstallJob.
                        InstallAccessory installAccessory = new InstallAccessory(cursor.getInt(5) == 1 ? true : false, cursor.getInt(0),
                                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5), cursor.getInt(4), "", cursor.getInt(0),"");
                        installAccessories.add(installAccessory);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get getAccessoryForInstallPanel:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return installAccessories;
    }

    /**
     * Lists fitted accessories that a de-install panel may offer. It takes the active accessory
     * rows of customerProductId and drops any part found in tPart. tPart is the union of parts
     * mapped under productId with BOM 2, MappingType 1 and BOM type 1, and of their active
     * alternates mapped with BOM 2 and MappingType 2. A second LEFT JOIN, tPartMapping, finds any
     * active mapping of the part under productId. It sets Checked to 1 when there is no mapping or
     * the BOM type is 1, and to 0 otherwise.
     */
    public ArrayList<DeInstallAccessory> getAccessoryForDeInstallPanel(int productId, int customerProductId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String productPartMapping = Tables.PRODUCT_PART_MAPPING.getLabel() + ".";
        String partMaster = Tables.PART_MASTER.getLabel() + ".";
        String productMaster = Tables.PRODUCT_MASTER.getLabel() + ".";
        String accessoryDetail = Tables.ACCESSORY_DETAIL.getLabel() + ".";
        String alternatePartMappingMaster = Tables.GET_ALTERNATE_PART_MAPPING.getLabel() + ".";
        ArrayList<DeInstallAccessory> deInstallAccessories = new ArrayList<>();
        try {
            if (database != null) {
                // DISTINCT collapses the copies produced when tPartMapping matches several mapping
                // rows with the same outcome. Columns 9 and 10 come from tPart, which the final IS
                // NULL filter forces to be absent, and they are not read.
                query = "SELECT DISTINCT " + accessoryDetail + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_DETAIL_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_PART_NAME.getLabel() + " , " +
                        "" + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " , " + partMaster + Tables.PartMaster.COL_SAP_PART_CODE.getLabel() + " , " + accessoryDetail + Tables.AccessoryDetail.COL_SERIAL_NO.getLabel() + " ," +
                        " " + accessoryDetail + Tables.AccessoryDetail.COL_QUANTITY.getLabel() + " , " + partMaster + Tables.PartMaster.COL_IS_SERIALIZED.getLabel() + " , 0 AS VisibleActualSrNo , CASE WHEN tPartMapping.BOMType IS NULL THEN 1 WHEN tPartMapping.BOMType = 1 THEN 1 ELSE 0 END AS Checked ,tPart.BOMType , tPart.mappingType " +
                        "FROM " + Tables.ACCESSORY_DETAIL.getLabel() + " INNER JOIN " + Tables.PART_MASTER.getLabel() + " ON " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " = " +
                        "" + accessoryDetail + Tables.AccessoryDetail.COL_PART_ID.getLabel() + " LEFT OUTER JOIN(" +
                        "SELECT t1.PartID , t1.SparesQty , t1.BOMType , t1.mappingType FROM(SELECT " + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " , " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " FROM " +
                        "" + Tables.PRODUCT_PART_MAPPING.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " " +
                        "= " + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " WHERE " + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " " +
                        "= " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM.getLabel() + " = 2 AND " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " = 1 AND " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " = 1 AND " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1 )t1 UNION SELECT " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_ALTERNATE_PART_ID.getLabel() + " , " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " FROM " +
                        "" + Tables.GET_ALTERNATE_PART_MAPPING.getLabel() + " INNER JOIN (SELECT " + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " , " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_SPARES_QTY.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " , " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " FROM " + Tables.PRODUCT_PART_MAPPING.getLabel() + " INNER JOIN " +
                        "" + Tables.PRODUCT_MASTER.getLabel() + " ON " + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " = " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " WHERE " + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " " +
                        "= " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM.getLabel() + " = 2 AND " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " = 1 AND " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " = 1 AND " + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1 )t1 ON t1.PartID " +
                        "= " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_PART_ID.getLabel() + " AND " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_ACTIVE.getLabel() + " " +
                        "= 1 INNER JOIN " + Tables.PRODUCT_PART_MAPPING.getLabel() + " ON " + alternatePartMappingMaster + Tables.AlternatePartMapping.COL_ALTERNATE_PART_ID.getLabel() + " = " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " ON " +
                        "" + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " = " + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " AND " +
                        "" + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1 AND " + productPartMapping + Tables.ProductPartMapping.COL_BOM.getLabel() + " = 2 AND " +
                        "" + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " = " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_MAPPING_TYPE.getLabel() + " = 2 )" +
                        "tPart ON " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " = tPart.PartID " +
                        "" + " LEFT OUTER JOIN ( SELECT " + productPartMapping + Tables.ProductPartMapping.COL_PART_ID.getLabel() + " , " + productPartMapping + Tables.ProductPartMapping.COL_BOM_TYPE.getLabel() + " FROM " +
                        "" + Tables.PRODUCT_PART_MAPPING.getLabel() + " INNER JOIN " + Tables.PRODUCT_MASTER.getLabel() + " " +
                        "ON " + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " = " + productPartMapping + Tables.ProductPartMapping.COL_PRODUCT_ID.getLabel() + " " +
                        "WHERE " + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + "  = " + productId + " AND " + productPartMapping + Tables.ProductPartMapping.COL_ACTIVE.getLabel() + " = 1 )" +
                        "tPartMapping ON " + accessoryDetail + Tables.AccessoryDetail.COL_PART_ID.getLabel() + " = tPartMapping.partId WHERE " + accessoryDetail + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProductId + " " +
                        "AND " + accessoryDetail + Tables.AccessoryDetail.COL_ACTIVE.getLabel() + " = 1  AND tPart.PartID IS NULL";

                Log.i(TAG, query);


                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Column 8 is Checked. For example, a fitted part whose only mapping has
                        // BOM type 3 gives 0 and false, while a part with no mapping at all gives
                        // 1 and true.
                        DeInstallAccessory deInstallAccessory = new DeInstallAccessory(cursor.getInt(8) == 1, cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), "", "Select",3);
                        deInstallAccessories.add(deInstallAccessory);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get getAccessoryForDeInstallPanel:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return deInstallAccessories;
    }

    /**
     * Follows job sheet to customer product to product master and returns that product's parent
     * part id as text. It returns null when the job sheet has no match, the handle is null, or the
     * query fails.
     */
    public String getJobSheetPartId(String jobSheetId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String productMaster = Tables.PRODUCT_MASTER.getLabel() + ".";
        String customerProduct = Tables.CUSTOMER_PRODUCT.getLabel() + ".";
        String jobSheet = Tables.JOB_SHEET.getLabel() + ".";
        String partId = null;
        try {
            if (database != null) {
                query = "SELECT " + productMaster + Tables.ProductMaster.COL_PART_ID_PARENT.getLabel() + " FROM " + Tables.PRODUCT_MASTER.getLabel() + " INNER JOIN " +
                        "" + Tables.CUSTOMER_PRODUCT.getLabel() + " ON " + customerProduct + Tables.CustomerProduct.COL_PRODUCT_ID.getLabel() + " = " +
                        "" + productMaster + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " INNER JOIN " + Tables.JOB_SHEET.getLabel() + " ON " + jobSheet +
                        "" + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProduct + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " WHERE " +
                        "" + jobSheet + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + " = ?";

                Log.i(TAG, query);


                // The job sheet id is bound as a parameter rather than pasted into the SQL, unlike
                // most queries here.
                cursor = database.rawQuery(query, new String[]{jobSheetId});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Only the first row is read; any further matches are ignored.
                    partId = cursor.getString(0);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get getJobSheetPartId:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return partId;
    }

    /**
     * Finds the product ID of the customer product on a job sheet. Null means no match or an
     * error.
     */
    public String getProductIdForUnswap(String jobSheetId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String jobSheet = Tables.JOB_SHEET.getLabel() + ".";
        String customerProduct = Tables.CUSTOMER_PRODUCT.getLabel() + ".";
        String productId = null;
        try {
            if (database != null) {
                // The column label comes from ProductMaster's product id but is prefixed with the
                // customer product table, so it selects the customer product's own column of that
                // name. With no product master join, this returns the product id itself, not the
                // parent part.
                query = "SELECT " + customerProduct + Tables.ProductMaster.COL_PRODUCT_ID.getLabel() + " FROM " + Tables.CUSTOMER_PRODUCT.getLabel() + " INNER JOIN " +
                        "" + Tables.JOB_SHEET.getLabel() + " ON " + jobSheet +
                        "" + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProduct + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " WHERE " +
                        "" + jobSheet + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + " = ?";

                Log.i(TAG, query);


                cursor = database.rawQuery(query, new String[]{jobSheetId});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // First matching row only, returned as text such as "310".
                    productId = cursor.getString(0);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get getJobSheetPartId:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return productId;
    }

    /**
     * Reads the in-stock value for one part through PART_MASTER, then engineer stock, then stock
     * serial, joined with LEFT JOINs. A part with several stock or serial rows produces several
     * rows, and only the first is read; there is no ORDER BY, so the query does not fix which one.
     * A part id absent from PART_MASTER yields no row, so the result stays 0, which is also the
     * value returned on any error.
     */
    public int getPartConsumedInStockForInstallAccessory(int consumePartId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;
        String partMaster = Tables.PART_MASTER.getLabel() + ".";
        String getEngineerStock = Tables.GET_ENGINEER_STOCK.getLabel() + ".";
        String engineerStockSerial = Tables.ENGINEER_STOCK_SERIAL.getLabel() + ".";
        int inStock = 0;
        try {
            if (database != null) {
                query = "SELECT " + engineerStockSerial + Tables.EngineerStockSerial.COL_INSTOCK.getLabel() + " FROM " + Tables.PART_MASTER.getLabel() + " LEFT JOIN " +
                        "" + Tables.GET_ENGINEER_STOCK.getLabel() + " ON " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " = " + getEngineerStock + Tables.EngineerStock.COL_PART_ID.getLabel() + " " +
                        "LEFT JOIN " + Tables.ENGINEER_STOCK_SERIAL.getLabel() + " ON " + getEngineerStock + Tables.EngineerStock.COL_ENGINEER_INVENTORY_ID.getLabel() + " = " +
                        "" + engineerStockSerial + Tables.EngineerStockSerial.COL_ENGINEER_INVENTORY_ID.getLabel() + " WHERE " + partMaster + Tables.PartMaster.COL_PART_ID.getLabel() + " = " + consumePartId;

                Log.i(TAG, query);


                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    inStock = cursor.getInt(0);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get getPartConsumedInStockForInstallAccessory:", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return inStock;
    }

    /**
     * Reads back active ACCESSORY_DETAIL rows for one customer product in the column order that
     * insertOrReplaceAccessories writes. DISTINCT * drops rows identical in every column. Every
     * value is read as a string, so a stored integer 42 comes back as "42", ready to be parsed
     * again by the insert method. Active is compared with the text '1' rather than a number,
     * unlike the other queries.
     */
    public ArrayList<GetAccessoryDetailResponse> getAccessories(int customerProductId) {
        openDBIfClosed();
        Cursor cursor = null;
        String query = null;

        ArrayList<GetAccessoryDetailResponse> accessories = new ArrayList<>();
        try {
            if (database != null) {
                query = "SELECT DISTINCT * FROM " + Tables.ACCESSORY_DETAIL.getLabel() + " WHERE " +
                        "" + Tables.AccessoryDetail.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProductId + " AND " + Tables.AccessoryDetail.COL_ACTIVE.getLabel() + " = '1'";

                Log.i(TAG, query);


                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Positions 0 to 6 must match both the table's column order and the VALUES
                        // order of insertOrReplaceAccessories.
                        GetAccessoryDetailResponse accessory = new GetAccessoryDetailResponse();
                        accessory.setCustomerProductDetailID(cursor.getString(0));
                        accessory.setCustomerProductId(cursor.getString(1));
                        accessory.setPartId(cursor.getString(2));
                        accessory.setSerialNo(cursor.getString(3));
                        accessory.setSerialNo2(cursor.getString(4));
                        accessory.setQty(cursor.getString(5));
                        accessory.setActive(cursor.getString(6));
                        accessories.add(accessory);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get Deista Job Accessory:", ex);
        } finally {
            // Releases the cursor whether the loop finished or threw, so the list holds whatever
            // rows were mapped before a failure.
            SQLiteHelper.close(cursor);
        }
        return accessories;
    }


}
