/*
 * Keeps a local SQLCipher-encrypted copy of the customer master and reads it back, either alone or
 * joined with job sheets for the call-list screens. One shared instance holds the helper and a
 * writable database that is opened lazily: each data method first calls openDBIfClosed and then
 * checks that the database field is non-null. Rows are written by one positional 30-value INSERT
 * OR REPLACE inside a transaction and read back by cursor column index, so the table's column
 * order, the bind positions and the read indices must all agree. The readers return a new list,
 * which is empty when nothing matches, or null when no database handle exists or a failure occurs
 * before the list is built. Most methods log failures instead of throwing them.
 */
package com.caldelio.zedaxis.database;

import android.content.Context;
import android.util.Log;

import com.caldelio.zedaxis.model.ViewMyCallListDetails;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * There is one instance per process, created through getInstance, and every caller shares the same
 * database handle and helper.
 */
public class GetCustomerMasterDao
{
    /**
     * Holds the writable encrypted handle. It stays null until open() runs with a helper already
     * present, which is why every data method checks it before querying.
     */
    private SQLiteDatabase database;

    /**
     * The shared helper, obtained from SQLiteHelper.getInstance. open() uses it to get the
     * writable database, and close() closes it.
     */
    private SQLiteHelper dbHelper = null;

    /**
     * The lazily created singleton. The context of the first getInstance call is the one this
     * object keeps for its lifetime.
     */
    private static GetCustomerMasterDao _instance;

    /**
     * The full class name serves as the log tag for every query and error line written here.
     */
    public static final String TAG = GetCustomerMasterDao.class.getName();
    /**
     * Kept so that open() can fetch the helper again if it is missing, and so that onDelete can
     * build a fresh SQLiteHelper for recreating the tables.
     */
    private Context _context;

    /**
     * The constructor only stores the context and fetches the helper. No database is opened here,
     * so the first open happens on the first data call.
     */
    private GetCustomerMasterDao(Context context)
    {
        if (dbHelper == null)
        {
            _context = context;
            dbHelper = SQLiteHelper.getInstance(context);
        }
    }

    /**
     * Class Instance.
     *
     * @param context the context
     * @return the customer master dao
     */
    public static GetCustomerMasterDao getInstance(Context context)
    {

        // The instance is created on the first call only. Later calls return it unchanged, and any
        // different context they pass is ignored.
        if (_instance == null)
        {
            _instance = new GetCustomerMasterDao(context);

        }
        return _instance;
    }

    /**
     * Checks if is open.
     *
     * @return true, if is open
     */
    private boolean isOpen()
    {
        // Reports false while the handle is null, so a DAO that has never opened its database is
        // treated as closed.
        boolean open = false;
        // Checking for null first avoids calling isOpen on a handle that was never assigned.
        if (database != null)
        {
            open = database.isOpen();
        }
        return open;
    }
    /**
     * Open the database, or fetch the helper if it is missing.
     *
     * @throws SQLException
     *             the sQL exception
     */
    private void open() throws SQLException
    {
        // When the helper is missing, this branch only fetches it and leaves database null. The
        // current call then sees null and does nothing, and the next openDBIfClosed finds a helper
        // and opens the database.
        if(dbHelper == null)
            dbHelper = SQLiteHelper.getInstance(_context);
        else {
            // SQLCipher passphrase
            database = dbHelper.getWritableDatabase("DATABASE_PASSPHRASE");
        }
    }
    /**
     * Close the sqLiteHelper.
     */
    private void close()
    {
        // Closes through the helper and does not clear the database field. Afterwards,
        // openDBIfClosed depends on isOpen() of the old handle to decide whether to reopen.
        if (dbHelper != null)
        {
            dbHelper.close();
        }
    }

    /**
     * Each query and write method in this class calls this first, so callers never have to open
     * the database themselves.
     */
    public void openDBIfClosed()
    {
        // Opening happens only when there is no handle or the handle reports closed, which avoids
        // asking the helper for a new writable database on every call.
        if (!isOpen())
        {
            open();
        }
    }

    public void insertOrReplaceCustomerMaster(ArrayList<GetCustomerDetailResponse> customerMaster)
    {
        // Opens the database before the try block, so an exception thrown while opening is not
        // caught by the handler below.
        openDBIfClosed();
        try
        {
            // If open() only fetched the helper, database is still null and the whole batch is
            // skipped without any logging.
            if (database != null)
            {
                // No column list is given, so the 30 placeholders fill the table's columns in
                // their declared order. Adding, removing or reordering a column breaks this
                // statement and the index-based readers further down.
                String insertQuery = "INSERT OR REPLACE INTO " + Tables.CUSTOMER_MASTER.getLabel() + " VALUES " + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" + ";";
                Log.i(TAG, insertQuery);
                // The statement is compiled once and reused for every row, so only the bindings
                // change from one loop pass to the next.
                SQLiteStatement statement = database.compileStatement(insertQuery);
                // One transaction covers the whole batch. Either every row lands or, if any row
                // throws, none of them do.
                database.beginTransaction();
                try
                {
                    // With an empty list, nothing is bound. The empty transaction is still
                    // committed and the success message is still logged.
                    for(int i =0;i< customerMaster.size();i++)
                    {
                        // Clears the previous row's values first, so a slot that is not bound this
                        // time cannot carry an old value forward.
                        statement.clearBindings();
                        // The customer id is parsed to a long. For example, "0042" is stored as
                        // 42. A null or non-numeric id throws NumberFormatException, which aborts
                        // the batch.
                        statement.bindLong(1, Long.parseLong(customerMaster.get(i).getCustomerId()));
                        statement.bindString(2, emptyIfNull(customerMaster.get(i).getCustomerCode()));
                        statement.bindString(3, emptyIfNull(customerMaster.get(i).getCustomerType()));
                        statement.bindString(4, emptyIfNull(customerMaster.get(i).getFirstName()));
                        statement.bindString(5, emptyIfNull(customerMaster.get(i).getMiddleName()));
                        statement.bindString(6, emptyIfNull(customerMaster.get(i).getLastName()));
                        statement.bindString(7, emptyIfNull(customerMaster.get(i).getCompanyName()));
                        statement.bindString(8, emptyIfNull(customerMaster.get(i).getStateId()));
                        statement.bindString(9, emptyIfNull(customerMaster.get(i).getCityId()));
                        statement.bindString(10, emptyIfNull(customerMaster.get(i).getLocalityId()));
                        statement.bindString(11, emptyIfNull(customerMaster.get(i).getStateName()));
                        statement.bindString(12, emptyIfNull(customerMaster.get(i).getCityName()));
                        statement.bindString(13, emptyIfNull(customerMaster.get(i).getLocalityName()));
                        statement.bindString(14, emptyIfNull(customerMaster.get(i).getFullAddress()));
                        statement.bindString(15, emptyIfNull(customerMaster.get(i).getAddress1()));
                        statement.bindString(16, emptyIfNull(customerMaster.get(i).getAddress2()));
                        statement.bindString(17, emptyIfNull(customerMaster.get(i).getAddress3()));
                        statement.bindString(18, emptyIfNull(customerMaster.get(i).getPincode()));
                        statement.bindString(19, emptyIfNull(customerMaster.get(i).getMobileNo()));
                        statement.bindString(20, emptyIfNull(customerMaster.get(i).getAltMobileNo()));
                        statement.bindString(21, emptyIfNull(customerMaster.get(i).getPhoneNo()));
                        statement.bindString(22, emptyIfNull(customerMaster.get(i).getAltPhoneNo()));
                        statement.bindString(23, emptyIfNull(customerMaster.get(i).getEmailAddress()));
                        statement.bindString(24, emptyIfNull(customerMaster.get(i).getCountryId()));
                        statement.bindString(25, emptyIfNull(customerMaster.get(i).getCustomerCategory()));
                        // The editable flag is parsed the same way, so "1" is stored as 1. A null
                        // flag throws NumberFormatException here, because emptyIfNull is not
                        // applied to this field.
                        statement.bindLong(26, Long.parseLong(customerMaster.get(i).getIsEditable()));
                        statement.bindString(27, emptyIfNull(customerMaster.get(i).getLat()));
                        statement.bindString(28, emptyIfNull(customerMaster.get(i).getLong()));
                        statement.bindString(29, emptyIfNull(customerMaster.get(i).getCustomerCategoryType()));
                        statement.bindString(30, emptyIfNull(customerMaster.get(i).getWeeklyOff()));
                        // Runs the insert for this row. When a row clashes with an existing key,
                        // INSERT OR REPLACE replaces the old row instead of failing.
                        statement.execute();


                    }
                    // This is reached only after every row has executed. If it is skipped,
                    // endTransaction rolls back all rows written earlier in the loop.
                    database.setTransactionSuccessful();
                }
                finally
                {
                    // endTransaction runs in finally, so the transaction is always closed: it
                    // commits if marked successful and rolls back otherwise. The statement is
                    // closed afterwards.
                    database.endTransaction();
                    statement.close();
                }

                // Logged only when the loop and the commit finished without throwing.
                Log.i(TAG, "Date Saved Successfully");
            }
        }
        catch (Exception ex)
        {
            // Parse and SQL errors end up here after the finally block has already rolled back.
            // The caller gets no signal apart from this log line.
            Log.e(TAG, "Unable to Add User in Database :", ex);
        }
    }

    /**
     * bindString refuses null, so a text the server leaves out (a middle name, an alternate
     * phone) is stored as the empty text the screens test for.
     */
    private static String emptyIfNull(String value)
    {
        return value == null ? "" : value;
    }

    /**
     * Counts rows by fetching the whole table and taking the cursor count. It returns 0 when there
     * is no database handle, when the table is empty, or when the query fails.
     */
    public int getNumberOfRecords()
    {
        openDBIfClosed();
        int cursorCount = 0;
        Cursor cursor = null;
        try
        {
            if (database != null)
            {
                // SELECT * is run only to obtain the count, so every column of every row is
                // queried.
                String selectQuery = "SELECT * FROM " + Tables.CUSTOMER_MASTER.getLabel();
                Log.i(TAG, selectQuery);
                cursor = database.rawQuery(selectQuery, null);
                if (cursor != null)
                {
                    // getCount makes the cursor run the query, so an error in the query would
                    // surface here and be caught below.
                    cursorCount = cursor.getCount();
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Unable to get data from database", e);
        }
        finally
        {
            // The cursor is released in finally on both the success and failure paths.
            // SQLiteHelper.close receives a null cursor when the query never ran.
            SQLiteHelper.close(cursor);
        }
        return cursorCount;
    }


    /**
     * Returns every row whose customer id matches, mapped into response objects. The result is an
     * empty list when nothing matches and null when there is no handle or the query fails before
     * the list is created.
     */
    public ArrayList<GetCustomerDetailResponse> getCustomerDetails(String customerID)
    {
        openDBIfClosed();
        Cursor cursor = null;
        GetCustomerDetailResponse customerDetail;
        ArrayList<GetCustomerDetailResponse> customerDetailResponses = null;
        try
        {
            if (database != null)
            {
                // String.valueOf turns a null id into the four-letter text "null", which is bound
                // as text rather than as SQL NULL.
                String idValue=  String.valueOf(customerID);
                // The id is passed as a bound parameter instead of being concatenated into the
                // SQL, so quotes in the value do not change the query.
                String selectQuery = "SELECT * FROM " + Tables.CUSTOMER_MASTER.getLabel()
                        + " WHERE "+Tables.CustomerMaster.COL_CUSTOMER_ID.getLabel()
                        + " = ?";
                Log.i(TAG, selectQuery);
                cursor = database.rawQuery(selectQuery, new String[]{idValue});
                // The list is created only after rawQuery returns. If the query throws, the method
                // returns null rather than an empty list.
                customerDetailResponses = new ArrayList<GetCustomerDetailResponse>();
                // The count check prevents reading from an empty cursor, because the do/while
                // below reads a row before testing moveToNext.
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    do
                    {
                        customerDetail = new GetCustomerDetailResponse();
                        // Cursor indices are zero-based while bind positions start at 1, so column
                        // 0 here is bind slot 1. The id is read as an int and turned back into
                        // text, so an id stored as 42 comes back as "42".
                        customerDetail.setCustomerId(String.valueOf(cursor.getInt(0)));
                        customerDetail.setCustomerCode(cursor.getString(1));
                        customerDetail.setCustomerType(cursor.getString(2));
                        customerDetail.setFirstName(cursor.getString(3));
                        customerDetail.setMiddleName(cursor.getString(4));
                        customerDetail.setLastName(cursor.getString(5));
                        customerDetail.setCompanyName(cursor.getString(6));
                        customerDetail.setStateId(cursor.getString(7));
                        customerDetail.setCityId(cursor.getString(8));
                        customerDetail.setLocalityId(cursor.getString(9));
                        customerDetail.setStateName(cursor.getString(10));
                        customerDetail.setCityName(cursor.getString(11));
                        customerDetail.setLocalityName(cursor.getString(12));
                        customerDetail.setFullAddress(cursor.getString(13));
                        customerDetail.setAddress1(cursor.getString(14));
                        customerDetail.setAddress2(cursor.getString(15));
                        customerDetail.setAddress3(cursor.getString(16));
                        customerDetail.setPincode(cursor.getString(17));
                        customerDetail.setMobileNo(cursor.getString(18));
                        customerDetail.setAltMobileNo(cursor.getString(19));
                        customerDetail.setPhoneNo(cursor.getString(20));
                        customerDetail.setAltPhoneNo(cursor.getString(21));
                        customerDetail.setEmailAddress(cursor.getString(22));
                        customerDetail.setCountryId(cursor.getString(23));
                        customerDetail.setCustomerCategory(cursor.getString(24));
                        // Index 25 holds the editable flag bound at position 26. It is read as an
                        // int, so a stored 1 becomes "1".
                        customerDetail.setIsEditable(String.valueOf(cursor.getInt(25)));
                        customerDetail.setLat(cursor.getString(26));
                        customerDetail.setLong(cursor.getString(27));
                        customerDetail.setCustomerCategoryType(cursor.getString(28));
                        // Index 29 is the last of the 30 columns, matching bind slot 30 in the
                        // insert. Adding a column means extending the insert and both readers.
                        customerDetail.setWeeklyOff(cursor.getString(29));

                        // A failure partway through the loop leaves the rows already added in the
                        // list, and that partial list is returned.
                        customerDetailResponses.add(customerDetail);
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Unable to get data from database", e);
        }
        finally
        {
            SQLiteHelper.close(cursor);
        }
        // May be null, empty or partial, depending on where the method stopped, so callers must
        // check for null before iterating.
        return customerDetailResponses;
    }

    /**
     * Uses the same 30-column mapping as getCustomerDetails but with no filter. Because the query
     * has no ORDER BY, the row order is whatever SQLite returns.
     */
    public ArrayList<GetCustomerDetailResponse> getAllCustomerDetails()
    {
        openDBIfClosed();
        Cursor cursor = null;
        GetCustomerDetailResponse customerDetail;
        ArrayList<GetCustomerDetailResponse> customerDetailResponses = null;
        try
        {
            if (database != null)
            {
                // Reading the whole table means every customer row is materialised as an object in
                // memory.
                String selectQuery = "SELECT * FROM " + Tables.CUSTOMER_MASTER.getLabel();
                Log.i(TAG, selectQuery);
                cursor = database.rawQuery(selectQuery, null);
                customerDetailResponses = new ArrayList<GetCustomerDetailResponse>();
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    do
                    {
                        customerDetail = new GetCustomerDetailResponse();
                        customerDetail.setCustomerId(String.valueOf(cursor.getInt(0)));
                        customerDetail.setCustomerCode(cursor.getString(1));
                        customerDetail.setCustomerType(cursor.getString(2));
                        customerDetail.setFirstName(cursor.getString(3));
                        customerDetail.setMiddleName(cursor.getString(4));
                        customerDetail.setLastName(cursor.getString(5));
                        customerDetail.setCompanyName(cursor.getString(6));
                        customerDetail.setStateId(cursor.getString(7));
                        customerDetail.setCityId(cursor.getString(8));
                        customerDetail.setLocalityId(cursor.getString(9));
                        customerDetail.setStateName(cursor.getString(10));
                        customerDetail.setCityName(cursor.getString(11));
                        customerDetail.setLocalityName(cursor.getString(12));
                        customerDetail.setFullAddress(cursor.getString(13));
                        customerDetail.setAddress1(cursor.getString(14));
                        customerDetail.setAddress2(cursor.getString(15));
                        customerDetail.setAddress3(cursor.getString(16));
                        customerDetail.setPincode(cursor.getString(17));
                        customerDetail.setMobileNo(cursor.getString(18));
                        customerDetail.setAltMobileNo(cursor.getString(19));
                        customerDetail.setPhoneNo(cursor.getString(20));
                        customerDetail.setAltPhoneNo(cursor.getString(21));
                        customerDetail.setEmailAddress(cursor.getString(22));
                        customerDetail.setCountryId(cursor.getString(23));
                        customerDetail.setCustomerCategory(cursor.getString(24));
                        customerDetail.setIsEditable(String.valueOf(cursor.getInt(25)));
                        customerDetail.setLat(cursor.getString(26));
                        customerDetail.setLong(cursor.getString(27));
                        customerDetail.setCustomerCategoryType(cursor.getString(28));
                        customerDetail.setWeeklyOff(cursor.getString(29));

                        customerDetailResponses.add(customerDetail);
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Unable to get data from database", e);
        }
        finally
        {
            SQLiteHelper.close(cursor);
        }
        return customerDetailResponses;
    }

    /**
     * Builds the call list: one entry per active job sheet, joined to its customer, in ascending
     * order of the assignment start column. The inner join drops job sheets that have no matching
     * customer row.
     */
    public ArrayList<ViewMyCallListDetails> getAllCallListDetailsWithPinAndCity()
    {
        openDBIfClosed();
        Cursor cursor = null;
        ViewMyCallListDetails callListDetail;
        ArrayList<ViewMyCallListDetails> callListDetails= null;
        try
        {
            if (database != null)
            {
                // The table-name prefixes qualify each column, because the customer id column name
                // appears in both tables and would otherwise be ambiguous.
                String jobSheetTableName = Tables.JOB_SHEET.getLabel() + ".";
                String customerMasterTableName = Tables.CUSTOMER_MASTER.getLabel() + ".";
                // Selects 19 columns in a fixed order that the mapping below reads by index. The
                // active filter compares against the literal text ACTIVE, so rows stored with a
                // different spelling or case are excluded.
                String selectQuery = "SELECT "
                        + jobSheetTableName+ Tables.JobSheet.COL_JOB_SHEET_NO.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_JOB_SHEET_TYPE_DESC.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_JOB_CREATION_DATE.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_CUSTOMER_ID.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_FIRST_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_MIDDLE_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_LAST_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_FULL_ADDRESS.getLabel()+" , "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_MOBILE_NO.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_LAT.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_LONG.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_ACTIVE.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_PIN_CODE.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_CITY_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_COMPANY_NAME.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_TARGET_CLOSE_DATE.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_CUSTOMER_CATEGORY.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_CUSTOMER_CATEGORY_TYPE.getLabel()

                        + " FROM " + Tables.CUSTOMER_MASTER.getLabel()
                        + " INNER JOIN "
                        +Tables.JOB_SHEET.getLabel()
                        + " ON " + customerMasterTableName
                        +Tables.CustomerMaster.COL_CUSTOMER_ID.getLabel()
                        + " = "+jobSheetTableName+Tables.JobSheet.COL_CUSTOMER_ID.getLabel()
                        + " WHERE " + jobSheetTableName
                        + Tables.JobSheet.COL_ACTIVE.getLabel()
                        + " = '"+"ACTIVE"
                        + "' ORDER BY " +jobSheetTableName
                        + Tables.JobSheet.COL_ASSIGNED_DATE_START.getLabel()
                        + " ASC";
                Log.i(TAG, selectQuery);
                // No arguments are bound, because the query has no placeholders and the ACTIVE
                // text is written into the SQL itself.
                cursor = database.rawQuery(selectQuery, null);
                // As in the other readers, the list exists only if the query returned without
                // throwing.
                callListDetails = new ArrayList<ViewMyCallListDetails>();
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    do
                    {
                        callListDetail = new ViewMyCallListDetails();
                        // Index 0 is the job sheet number, the first selected column. Each
                        // following index follows the SELECT order, not the table's column order.
                        callListDetail.setJobNo(cursor.getString(0));
                        callListDetail.setJobType(cursor.getString(1));
                        callListDetail.setJobDate(cursor.getString(2));
                        callListDetail.setCustomerProductId(cursor.getString(3));
                        // Index 4 is the customer id taken from the job sheet side of the join,
                        // read here as text.
                        callListDetail.setCustomerId(cursor.getString(4));
                        callListDetail.setFirstName(cursor.getString(5));
                        callListDetail.setMiddleName(cursor.getString(6));
                        callListDetail.setLastName(cursor.getString(7));
                        callListDetail.setCustomerAddress(cursor.getString(8));
                        callListDetail.setMobileNo(cursor.getString(9));
                        callListDetail.setLat(cursor.getString(10));
                        callListDetail.setLong(cursor.getString(11));
                        // Index 12 is the job sheet's active column. Because of the WHERE clause,
                        // every returned row holds the ACTIVE text here.
                        callListDetail.setActive(cursor.getString(12));
                        callListDetail.setPinCode(cursor.getString(13));
                        callListDetail.setCityName(cursor.getString(14));
                        callListDetail.setCompanyName(cursor.getString(15));
                        callListDetail.setTargetCloseDate(cursor.getString(16));
                        callListDetail.setCustomerCategory(cursor.getString(17));
                        // Index 18 is the last selected column, the customer category type. A new
                        // column appended to the SELECT needs the next index here.
                        callListDetail.setCustomerCategoryType(cursor.getString(18));

                        callListDetails.add(callListDetail);
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Unable to get data from database", e);
        }
        finally
        {
            SQLiteHelper.close(cursor);
        }
        return callListDetails;
    }

    /**
     * Overwrites seven contact fields of the customer row with the given id. The remaining
     * columns, including the editable flag, are left untouched.
     */
    public void editCustomerDetails(String customerID,String firstName,String middleName,String lastName,String address1,String address2,String mobNo,String eMail)
    {
        openDBIfClosed();
        Cursor cursor = null;
        GetCustomerDetailResponse customerDetail;
        try
        {
            if (database != null)
            {
                // Each argument goes through String.valueOf, so a null argument is bound as the
                // text "null" rather than SQL NULL.
                String idValue=  String.valueOf(customerID);
                String fNameValue=  String.valueOf(firstName);
                String mNameValue=  String.valueOf(middleName);
                String lNameValue=  String.valueOf(lastName);
                String add1Value=  String.valueOf(address1);
                String add2Value=  String.valueOf(address2);
                String mobValue=  String.valueOf(mobNo);
                String eMailValue=  String.valueOf(eMail);
                // The seven SET values come first and the customer id comes last in the WHERE
                // clause, and the argument array below must follow that same order.
                String updateQuery = " UPDATE " + Tables.CUSTOMER_MASTER.getLabel()
                        + " SET "
                        + Tables.CustomerMaster.COL_FIRST_NAME.getLabel() + " = ?" +" , "
                        + Tables.CustomerMaster.COL_MIDDLE_NAME.getLabel() + " = ?" +" , "
                        + Tables.CustomerMaster.COL_LAST_NAME.getLabel() + " = ?" +" , "
                        + Tables.CustomerMaster.COL_ADDRESS_1.getLabel() + " = ?" +" , "
                        + Tables.CustomerMaster.COL_ADDRESS_2.getLabel() + " = ?" +" , "
                        + Tables.CustomerMaster.COL_MOBILE_NO.getLabel() + " = ?" +" , "
                        + Tables.CustomerMaster.COL_EMAIL_ID.getLabel() + " = ?"
                        + " WHERE "+Tables.CustomerMaster.COL_CUSTOMER_ID.getLabel()
                        + " = ?";
                Log.i(TAG, updateQuery);
                // The order in this array is first name, middle name, last name, address 1,
                // address 2, mobile, email, then id. Swapping two entries writes values into the
                // wrong columns without any error.
                cursor = database.rawQuery(updateQuery, new String[]{fNameValue, mNameValue, lNameValue, add1Value, add2Value, mobValue, eMailValue, idValue});
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    customerDetail = new GetCustomerDetailResponse();
                    customerDetail.setFirstName(cursor.getString(0));
                    customerDetail.setMiddleName(cursor.getString(1));
                    customerDetail.setLastName(cursor.getString(2));
                    customerDetail.setAddress1(cursor.getString(3));
                    customerDetail.setAddress2(cursor.getString(4));
                    customerDetail.setMobileNo(cursor.getString(5));
                    customerDetail.setEmailAddress(cursor.getString(6));
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Unable to get data from database", e);
        }
        finally
        {
            SQLiteHelper.close(cursor);
        }
    }

    /**
     * Lists every job sheet of one customer, joined with that customer's details. Unlike the call
     * list, it does not filter on the active flag and does not order the rows.
     */
    public ArrayList<ViewMyCallListDetails> getAllViewCallListDetails(String customerID)
    {
        openDBIfClosed();
        Cursor cursor = null;
        ViewMyCallListDetails callListDetail;
        ArrayList<ViewMyCallListDetails> callListDetails= null;
        try
        {
            if (database != null)
            {
                // A null id becomes the text "null" here as well, and it is passed as the single
                // bound parameter.
                String idValue=  String.valueOf(customerID);
                String jobSheetTableName = Tables.JOB_SHEET.getLabel() + ".";
                String customerMasterTableName = Tables.CUSTOMER_MASTER.getLabel() + ".";
                // Selects 15 columns and omits the customer id and the active flag, so those
                // fields stay unset on the returned objects. The filter is on the customer master
                // id, which the join equates with the job sheet's customer id.
                String selectQuery = "SELECT "
                        + jobSheetTableName+ Tables.JobSheet.COL_JOB_SHEET_NO.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_JOB_SHEET_TYPE_DESC.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_JOB_CREATION_DATE.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_CUSTOMER_PRODUCT_ID.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_FIRST_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_MIDDLE_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_LAST_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_FULL_ADDRESS.getLabel()+" , "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_MOBILE_NO.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_LAT.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_LONG.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_PIN_CODE.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_CITY_NAME.getLabel()+", "
                        + customerMasterTableName+ Tables.CustomerMaster.COL_COMPANY_NAME.getLabel()+", "
                        + jobSheetTableName+ Tables.JobSheet.COL_TARGET_CLOSE_DATE.getLabel()
                        + " FROM " + Tables.CUSTOMER_MASTER.getLabel()
                        + " INNER JOIN "
                        +Tables.JOB_SHEET.getLabel()
                        + " ON " + customerMasterTableName
                        +Tables.CustomerMaster.COL_CUSTOMER_ID.getLabel()
                        + " = "+jobSheetTableName+Tables.JobSheet.COL_CUSTOMER_ID.getLabel()
                        + " WHERE " + customerMasterTableName
                        + Tables.CustomerMaster.COL_CUSTOMER_ID.getLabel()
                        + " = ?";
                Log.i(TAG, selectQuery);
                // The only placeholder is the customer id at the end of the WHERE clause.
                cursor = database.rawQuery(selectQuery, new String[]{idValue});
                callListDetails = new ArrayList<ViewMyCallListDetails>();
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    do
                    {
                        callListDetail = new ViewMyCallListDetails();
                        callListDetail.setJobNo(cursor.getString(0));
                        callListDetail.setJobType(cursor.getString(1));
                        callListDetail.setJobDate(cursor.getString(2));
                        callListDetail.setCustomerProductId(cursor.getString(3));
                        // The indices here are shifted from the call-list mapping because no
                        // customer id column is selected: first name is at 4 here, but at 5 in
                        // getAllCallListDetailsWithPinAndCity.
                        callListDetail.setFirstName(cursor.getString(4));
                        callListDetail.setMiddleName(cursor.getString(5));
                        callListDetail.setLastName(cursor.getString(6));
                        callListDetail.setCustomerAddress(cursor.getString(7));
                        callListDetail.setMobileNo(cursor.getString(8));
                        callListDetail.setLat(cursor.getString(9));
                        callListDetail.setLong(cursor.getString(10));
                        // Index 11 is the pin code, directly after the two location columns. In
                        // the other call-list query it sits at 13.
                        callListDetail.setPinCode(cursor.getString(11));
                        callListDetail.setCityName(cursor.getString(12));
                        callListDetail.setCompanyName(cursor.getString(13));
                        // Index 14 is the target close date, the last of the 15 selected columns.
                        callListDetail.setTargetCloseDate(cursor.getString(14));
                        callListDetails.add(callListDetail);
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Unable to get data from database", e);
        }
        finally
        {
            SQLiteHelper.close(cursor);
        }
        // Returns null if there was no handle or the query threw before the list was built.
        // Otherwise it returns one entry per matching job sheet.
        return callListDetails;
    }

    /**
     * Drops all tables and creates them again.
     */
    public void onDelete()
    {
        // This method has no try/catch, so an SQL error from a drop or from the recreation
        // propagates to the caller. When there is no handle, nothing is dropped.
        openDBIfClosed();
        if (database != null)
        {
            // IF EXISTS lets a reset run even when some of these 19 tables were never created. The
            // drops run one by one and are not wrapped in a transaction.
            database.execSQL("DROP TABLE IF EXISTS " + Tables.APP_UI_CONFIG.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.CUSTOMER_MASTER.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.CUSTOMER_PRODUCT.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.JOB_SHEET.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.REPAIR_HISTORY.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.OPEN_CALLLIST.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.PART_MASTER.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.PRODUCT_MASTER.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.PRODUCT_PART_MAPPING.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.REPAIR_PART_MAPPING.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.GET_DEFECT_PRODUCT_CATEGORY_MAPPING.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.GET_DEFECT_JOB_SHEET_TYPE_MAPPING.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.GET_REPAIR_DEFECT_MASTER.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.ACCESSORY_DETAIL.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.GET_ENGINEER_STOCK.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.ENGINEER_STOCK_SERIAL.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.REPORTS.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.REPORTS_DETAILS.getLabel());
            database.execSQL("DROP TABLE IF EXISTS " + Tables.NOTIFICATION.getLabel());
            // Creates a fresh SQLiteHelper from the stored context and calls its onCreate with the
            // current handle. The recreation therefore runs on the same database the drops just
            // used.
            SQLiteHelper helper = new SQLiteHelper(_context);
            helper.onCreate(database);
        }
    }
}
