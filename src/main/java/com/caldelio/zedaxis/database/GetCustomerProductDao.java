/*
 * Gives the app one shared access object for the encrypted customer product table and its joins
 * with the job sheet table. Each data method first calls openDBIfClosed, which gets a writable
 * SQLCipher database from the shared SQLiteHelper and keeps it in the database field for later
 * calls. The method then builds SQL from Tables labels, runs it and closes its cursor in a finally
 * block. Rows arrive as GetProductDetailResponse lists and leave as that type or as ViewMyProdInfo
 * and ProdAndJobSheetData rows. Failures are logged instead of thrown, so callers get a default
 * result instead of an exception. The bulk insert and the full read both depend on the table's
 * 19-column order.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.ProdAndJobSheetData;
import com.caldelio.zedaxis.model.ViewMyProdInfo;
import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.response.GetProductDetailResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Singleton whose only state is the helper, the open database handle and the context used to reach
 * the helper; every method shares that one handle.
 */
public class GetCustomerProductDao {
    /**
     * Log tag for every log call in this class; it holds the fully qualified class name.
     */
    public final static String TAG = GetCustomerProductDao.class.getName();

    /**
     * The single instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static GetCustomerProductDao _instance;


    /**
     * Source of the encrypted database handle; it is set in the constructor and again in open if
     * it is ever missing.
     */
    private SQLiteHelper dbHelper = null;
    /**
     * Handle shared by all queries; it stays null until open succeeds, and every method checks it
     * before touching SQL.
     */
    private SQLiteDatabase database;
    /**
     * Kept only so that open can fetch the helper again later.
     */
    private Context _context;

    /**
     * The helper is fetched here, so the first database call only needs to open the handle.
     */
    private GetCustomerProductDao(Context context) {
        if (dbHelper == null) {
            this._context = context;
            dbHelper = SQLiteHelper.getInstance(_context);
        }
    }

    /**
     * Only the context from the first call is kept. For example, a later call from another screen
     * with a different context gets the same object, still bound to the first context.
     */
    public static GetCustomerProductDao getInstance(Context context) {
        if (_instance == null)
            _instance = new GetCustomerProductDao(context);
        return _instance;
    }

    /**
     * Checks both conditions, so a handle that was never set and one that was closed elsewhere are
     * both treated as closed.
     */
    private boolean isOpen() {
        return (database != null && database.isOpen());
    }

    /**
     * When the helper is missing, this call only fetches it, and the database is opened on a later
     * call that finds the helper set. When the helper is present, it fetches the writable handle
     * into the database field.
     */
    private void open() throws SQLException {
        if (dbHelper == null)
            dbHelper = SQLiteHelper.getInstance(_context);
        else
            database = dbHelper.getWritableDatabase("DB_PASSPHRASE_PLACEHOLDER");
    }

    /**
     * Closes through the shared helper; the database field keeps its reference, and isOpen then
     * relies on the handle's own isOpen state.
     */
    private void close() {
        if (dbHelper != null)
            dbHelper.close();
    }

    /**
     * Called at the start of every query and update below, so callers never need to open the
     * database themselves, and a handle closed elsewhere is reopened on the next call.
     */
    public void openDBIfClosed() {
        if (!isOpen()) {
            open();
        }
    }


    //Bind data in the customer product table.
    public void insertOrReplaceCustomerProduct(ArrayList<GetProductDetailResponse> arrGetProductDetailResponse) {
        // Makes sure the handle exists; if it still does not, the null check below turns the whole
        // call into a no-op.
        openDBIfClosed();
        try {
            if (database != null) {

                // No column list is named, so the 19 placeholders fill the table's columns in
                // declaration order. A row that clashes on a unique key is replaced, not rejected,
                // so sending the same product again overwrites it.
                String insertData = "INSERT OR REPLACE INTO " + Tables.CUSTOMER_PRODUCT.getLabel() + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                Log.i(TAG, insertData);
                // Compiled once and reused for every element; clearBindings at the top of the loop
                // keeps values from one product out of the next.
                SQLiteStatement statement = database.compileStatement(insertData);

                // One transaction covers the whole list, so either every product in this call is
                // stored or none is.
                database.beginTransaction();
                try {
                    for (int i = 0; i < arrGetProductDetailResponse.size(); i++) {
                        statement.clearBindings();
                        // Ids arrive as text and are stored as integers, for example "42" becomes
                        // 42. A non-numeric or null id throws here, setTransactionSuccessful is
                        // skipped, endTransaction rolls back the rows already executed in this
                        // call, and the outer catch logs the failure.
                        statement.bindLong(1, Long.parseLong(arrGetProductDetailResponse.get(i).getCustomerProductId()));
                        statement.bindString(2, arrGetProductDetailResponse.get(i).getCustomerProductCode());
                        statement.bindLong(3, Long.parseLong(arrGetProductDetailResponse.get(i).getProductId()));
                        statement.bindString(4, arrGetProductDetailResponse.get(i).getModelName());
                        statement.bindString(5, arrGetProductDetailResponse.get(i).getModelCode());
                        statement.bindString(6, arrGetProductDetailResponse.get(i).getProductOtherName());
                        statement.bindString(7, arrGetProductDetailResponse.get(i).getInvoiceNo());
                        statement.bindString(8, arrGetProductDetailResponse.get(i).getPurchaseDate());
                        statement.bindString(9, arrGetProductDetailResponse.get(i).getPurchaseFrom());
                        statement.bindString(10, arrGetProductDetailResponse.get(i).getSerialNumber());
                        statement.bindString(11, arrGetProductDetailResponse.get(i).getWarrantyValidUpto());
                        statement.bindString(12, arrGetProductDetailResponse.get(i).getAmcNumber());
                        statement.bindString(13, arrGetProductDetailResponse.get(i).getAmcType());
                        statement.bindString(14, arrGetProductDetailResponse.get(i).getAmcStartDate());
                        statement.bindString(15, arrGetProductDetailResponse.get(i).getAmcEndDate());
                        statement.bindString(16, arrGetProductDetailResponse.get(i).getAmcRemarks());
                        // The editable flag is stored as an integer, for example "1" becomes 1;
                        // getAllProductDetails later reads it back as the text "1".
                        statement.bindLong(17, Long.parseLong(arrGetProductDetailResponse.get(i).getIsEditable()));
                        statement.bindString(18, arrGetProductDetailResponse.get(i).getProductTagging());
                        statement.bindString(19, arrGetProductDetailResponse.get(i).getPackageName());
                        statement.execute();
                    }
                    // Reached only after every element has executed, which is what lets
                    // endTransaction commit instead of roll back.
                    database.setTransactionSuccessful();
                } finally {
                    // Runs on success and on failure alike, so the transaction always ends and the
                    // compiled statement is released even when a bind or parse throws.
                    database.endTransaction();
                    statement.close();
                }
                Log.i(TAG, "Date Saved Successfully");
            }
        } catch (Exception ex) {
            // Catches parse, bind and SQL failures; the caller gets no signal, so a failed save
            // looks the same as a successful one from outside.
            Log.e(TAG, "Enable to Add User in Database :", ex);
        }
    }


    /**
     * Returns the number of stored customer products. It returns 0 when the database is
     * unavailable or the query fails, which callers cannot tell apart from an empty table.
     */
    public int getNumberOfRecords() {
        openDBIfClosed();
        Cursor cursor = null;
        int record_count = 0;
        try {
            if (database != null) {
                // Counts by loading every row and asking the cursor for its size, not by running a
                // COUNT query.
                String selectQuery = "SELECT * FROM " + Tables.CUSTOMER_PRODUCT.getLabel();
                Log.i(TAG, selectQuery);
                cursor = database.rawQuery(selectQuery, null);
                if (cursor != null)
                    record_count = cursor.getCount();
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to get data from database", e);
        } finally {
            // Closes the cursor on every path, including when the query threw before the cursor
            // was assigned.
            SQLiteHelper.close(cursor);
        }
        return record_count;
    }

    //Fetch job sheet and product details joined on the given customer product id
    public ArrayList<ViewMyProdInfo> getProductInfo(String customerProdId) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<ViewMyProdInfo> arrViewMyProdInfo = null;
        try {
            if (database != null) {
                String jobSheetTableLabel = Tables.JOB_SHEET.getLabel() + ".";
                String customerProductTableLabel = Tables.CUSTOMER_PRODUCT.getLabel() + ".";
                // The select order fixes the indices read below: 0 to 2 are job sheet symptom,
                // warranty status and problem text, and 3 to 5 are model name, model code and
                // serial number. The inner join drops job sheets that have no matching product
                // row.
                String selectQuery = "SELECT" + " " +
                        jobSheetTableLabel + Tables.JobSheet.COL_SYMPTOMS_DESCRIPTION.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_WARRANTY_STATUS_MASTER_ID.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_PROBLEM_DESC.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_MODEL_NAME.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_MODEL_CODE.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_PRODUCT_SERIAL_NO.getLabel() +
                        " FROM " + Tables.JOB_SHEET.getLabel() +
                        " INNER JOIN " + Tables.CUSTOMER_PRODUCT.getLabel() + " ON " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + jobSheetTableLabel + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel() +
                        " WHERE " + customerProductTableLabel + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = ?";

                Log.i(TAG, selectQuery);
                // The id is bound as an argument, not spliced into the SQL. String.valueOf turns a
                // null id into the text "null", which is then matched literally.
                cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(customerProdId)});
                try {
                    // The list is created before reading, so rows collected before a read failure
                    // are still returned.
                    arrViewMyProdInfo = new ArrayList<>();
                    if (cursor != null) {
                        // The loop reads the current row before it checks for more. Any read
                        // failure, for example a missing first row, is caught by the inner catch,
                        // and the list is returned as far as it got.
                        cursor.moveToFirst();
                        do {
                            ViewMyProdInfo viewMyProdInfo = new ViewMyProdInfo();
                            viewMyProdInfo.setSymptomDesc(cursor.getString(0));
                            viewMyProdInfo.setWarrantyStatus(cursor.getString(1));
                            viewMyProdInfo.setProblemDesc(cursor.getString(2));
                            viewMyProdInfo.setModelName(cursor.getString(3));
                            viewMyProdInfo.setModelCode(cursor.getString(4));
                            viewMyProdInfo.setSerialNo(cursor.getString(5));
                            arrViewMyProdInfo.add(viewMyProdInfo);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unable to get data from database", e);
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get data from database", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return arrViewMyProdInfo;
    }

    //Update the modelName, modelCode, serialNumber of a customer product
    public void editProductInfo(String customerProductId, String modelName, String modelCode, String serialNo) {
        openDBIfClosed();
        Cursor cursor = null;
        try {
            if (database != null) {
                String updateQuery = " UPDATE " + Tables.CUSTOMER_PRODUCT.getLabel() +
                        " SET " + Tables.CustomerProduct.COL_MODEL_NAME.getLabel() + " = ? , "
                        + Tables.CustomerProduct.COL_MODEL_CODE.getLabel() + " = ? , "
                        + Tables.CustomerProduct.COL_PRODUCT_SERIAL_NO.getLabel() + " = ?" +
                        " WHERE " + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = ?";

                Log.i(TAG, updateQuery);
                // Values bind by position: the three SET markers take modelName, modelCode and
                // serialNo in that order, and the WHERE marker takes customerProductId. Reordering
                // the SQL means reordering this array too. A null argument is passed as the text
                // "null".
                cursor = database.rawQuery(updateQuery, new String[]{String.valueOf(modelName),
                        String.valueOf(modelCode), String.valueOf(serialNo), String.valueOf(customerProductId)});
                try {
                    if (cursor != null) {
                        cursor.moveToFirst();
                        GetProductDetailResponse getProductDetailResponse = new GetProductDetailResponse();
                        getProductDetailResponse.setModelName(cursor.getString(0));
                        getProductDetailResponse.setModelCode(cursor.getString(1));
                        getProductDetailResponse.setSerialNumber(cursor.getString(2));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unable to get data from database", e);
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get data from database", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
    }

    //Update the symptom description, warranty status and problem description of the job sheet
    public void editProductInfoCallList(String CustomerProdId, String symptomDesc, String warrantyStatus, String problemDesc) {
        openDBIfClosed();
        Cursor cursor = null;
        try {
            if (database != null) {
                String updateQuery = " UPDATE " + Tables.JOB_SHEET.getLabel() +
                        " SET " + Tables.JobSheet.COL_SYMPTOMS_DESCRIPTION.getLabel() + " = ? , "
                        + Tables.JobSheet.COL_WARRANTY_STATUS_MASTER_ID.getLabel()
                        + " = ? , "
                        + Tables.JobSheet.COL_PROBLEM_DESC.getLabel() + " = ?" +
                        " WHERE " + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = ?";

                Log.i(TAG, updateQuery);
                // Positional binding: symptomDesc, warrantyStatus and problemDesc fill the SET
                // markers in order, and CustomerProdId fills the WHERE marker.
                cursor = database.rawQuery(updateQuery, new String[]{String.valueOf(symptomDesc),
                        String.valueOf(warrantyStatus), String.valueOf(problemDesc), String.valueOf(CustomerProdId)});
                try {
                    if (cursor != null) {
                        cursor.moveToFirst();
                        GetCallListResponse getCallListResponse = new GetCallListResponse();
                        getCallListResponse.setSymptomDesc(cursor.getString(0));
                        getCallListResponse.setWarrantyStatus(cursor.getString(1));
                        getCallListResponse.setProblemDesc(cursor.getString(2));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unable to get data from database", e);
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get data from database", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
    }

    /**
     * Reads every stored customer product back into response objects. The result is null when the
     * database is unset or the query throws, and otherwise a list that may be partial.
     */
    public ArrayList<GetProductDetailResponse> getAllProductDetails() {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<GetProductDetailResponse> arrGetProductDetailResponse = null;
        try {
            if (database != null) {
                // SELECT * returns columns in table order, and the indices below follow it: each
                // index is the insert's bind position minus one, so a new column must be added in
                // both places at the same position.
                String selectQuery = "SELECT * FROM " + Tables.CUSTOMER_PRODUCT.getLabel();
                Log.i(TAG, selectQuery);
                cursor = database.rawQuery(selectQuery, null);

                try {
                    arrGetProductDetailResponse = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        do {
                            GetProductDetailResponse getProductDetailResponse = new GetProductDetailResponse();
                            // Integer columns come back as text, for example a stored id 42 is set
                            // as "42".
                            getProductDetailResponse.setCustomerProductId(cursor.getString(0));
                            getProductDetailResponse.setCustomerProductCode(cursor.getString(1));
                            getProductDetailResponse.setProductId(cursor.getString(2));
                            getProductDetailResponse.setModelName(cursor.getString(3));
                            getProductDetailResponse.setModelCode(cursor.getString(4));
                            getProductDetailResponse.setProductOtherName(cursor.getString(5));
                            getProductDetailResponse.setInvoiceNo(cursor.getString(6));
                            getProductDetailResponse.setPurchaseDate(cursor.getString(7));
                            getProductDetailResponse.setPurchaseFrom(cursor.getString(8));
                            getProductDetailResponse.setSerialNumber(cursor.getString(9));
                            getProductDetailResponse.setWarrantyValidUpto(cursor.getString(10));
                            getProductDetailResponse.setAmcNumber(cursor.getString(11));
                            getProductDetailResponse.setAmcType(cursor.getString(12));
                            getProductDetailResponse.setAmcStartDate(cursor.getString(13));
                            getProductDetailResponse.setAmcEndDate(cursor.getString(14));
                            getProductDetailResponse.setAmcRemarks(cursor.getString(15));
                            // Read back as text from the integer flag written by the insert.
                            getProductDetailResponse.setIsEditable(cursor.getString(16));
                            getProductDetailResponse.setProductTagging(cursor.getString(17));
                            getProductDetailResponse.setPackageName(cursor.getString(18));
                            arrGetProductDetailResponse.add(getProductDetailResponse);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unable to get data from database", e);
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get data from database", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return arrGetProductDetailResponse;
    }

    /*Fetch data from customerproduct and jobsheet*/
    public ArrayList<ProdAndJobSheetData> getCustProdInfo(String jobSheetNo) {
        openDBIfClosed();
        Cursor cursor = null;
        ArrayList<ProdAndJobSheetData> arrProdAndJobSheetData = null;
        try {
            if (database != null) {
                String jobSheetTableLabel = Tables.JOB_SHEET.getLabel() + ".";
                String customerProductTableLabel = Tables.CUSTOMER_PRODUCT.getLabel() + ".";
                // Twenty-two columns alternate between the two tables, and the setters below read
                // them by this order. For example, index 17 is the job sheet's paper roll
                // quantity, placed between the product code and the product tagging. The job sheet
                // number test sits in the ON clause, which for an inner join filters rows just as
                // a WHERE would.
                String selectQuery = "SELECT" + " " +
                        jobSheetTableLabel + Tables.JobSheet.COL_SYMPTOMS_DESCRIPTION.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_WARRANTY_STATUS_MASTER_ID.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_PROBLEM_DESC.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_JOB_SHEET_ID.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_ASSIGN_ID.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_JOB_SHEET_TYPE_ID.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_MODEL_NAME.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_MODEL_CODE.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_PRODUCT_SERIAL_NO.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_AMC_NUMBER.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_AMC_START_DATE.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_AMC_END_DATE.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_AMC_TYPE_DESC.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_PRODUCT_ID.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_IS_EDITABLE.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_WARRANTY_VALID_UPTO.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_CODE.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_PAPER_ROLL_QTY.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_PRODUCT_TAGGING.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_SCHEDULE_DATE.getLabel() + ", " +
                        jobSheetTableLabel + Tables.JobSheet.COL_SCHEDULE_TIME.getLabel() + ", " +
                        customerProductTableLabel + Tables.CustomerProduct.COL_PACKAGE_NAME.getLabel() +
                        " FROM " + Tables.JOB_SHEET.getLabel() +
                        " INNER JOIN " + Tables.CUSTOMER_PRODUCT.getLabel() + " ON (" +
                        customerProductTableLabel + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + jobSheetTableLabel + Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel() +
                        " AND " + jobSheetTableLabel + Tables.JobSheet.COL_JOB_SHEET_NO.getLabel() + " = ? )";
                Log.i(TAG, selectQuery);
                // The job sheet number is bound as the single argument; a null number is matched
                // as the text "null".
                cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(jobSheetNo)});

                try {
                    arrProdAndJobSheetData = new ArrayList<>();
                    // The same read loop as getProductInfo: the first row is read before checking,
                    // and failures are logged by the inner catch while collected rows are kept.
                    if (cursor != null) {
                        cursor.moveToFirst();
                        do {
                            ProdAndJobSheetData prodAndJobSheetData = new ProdAndJobSheetData();
                            prodAndJobSheetData.setSymptomDesc(cursor.getString(0));
                            prodAndJobSheetData.setWarrantyStatus(cursor.getString(1));
                            prodAndJobSheetData.setProblemDesc(cursor.getString(2));
                            prodAndJobSheetData.setJobId(cursor.getString(3));
                            prodAndJobSheetData.setJobAssignId(cursor.getString(4));
                            prodAndJobSheetData.setJobSheetTypeId(cursor.getString(5));
                            prodAndJobSheetData.setModelName(cursor.getString(6));
                            prodAndJobSheetData.setModelCode(cursor.getString(7));
                            prodAndJobSheetData.setSerialNo(cursor.getString(8));
                            prodAndJobSheetData.setAmcNumber(cursor.getString(9));
                            prodAndJobSheetData.setAmcStartDate(cursor.getString(10));
                            prodAndJobSheetData.setAmcEndDate(cursor.getString(11));
                            prodAndJobSheetData.setAmcType(cursor.getString(12));
                            prodAndJobSheetData.setProductId(cursor.getString(13));
                            prodAndJobSheetData.setIsEditable(cursor.getString(14));
                            prodAndJobSheetData.setWarrantyValidUpto(cursor.getString(15));
                            prodAndJobSheetData.setCustomerProductCode(cursor.getString(16));
                            prodAndJobSheetData.setPaperRollQty(cursor.getString(17));
                            prodAndJobSheetData.setProductTagging(cursor.getString(18));
                            prodAndJobSheetData.setScheduleDate(cursor.getString(19));
                            prodAndJobSheetData.setScheduleTime(cursor.getString(20));
                            prodAndJobSheetData.setPackageName(cursor.getString(21));
                            arrProdAndJobSheetData.add(prodAndJobSheetData);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Unable to get data from database", e);
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get data from database", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return arrProdAndJobSheetData;
    }


    //Fetch the customer product code for the given customerProductId
    public String getCustomerProductCodeForCustomerId(int customerProductId) {
        openDBIfClosed();
        Cursor cursor = null;
        String product_code = "";
        try {
            if (database != null) {
                // The id is an int, so the concatenated text is always a plain number; for
                // example, 7 produces "... = 7".
                String selectQuery = "SELECT " + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_CODE.getLabel()
                        + " FROM " + Tables.CUSTOMER_PRODUCT.getLabel() +
                        " WHERE " + Tables.CustomerProduct.COL_CUSTOMER_PRODUCT_ID.getLabel() + " = " + customerProductId;
                Log.i(TAG, selectQuery);
                cursor = database.rawQuery(selectQuery, null);
                cursor.moveToFirst();
                // The count check decides between the first row's code and the default empty
                // string.
                if (cursor != null && cursor.getCount() > 0) {
                    product_code = cursor.getString(0);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Unable to get data from database", ex);
        } finally {
            SQLiteHelper.close(cursor);
        }
        return product_code;
    }
}
