package com.caldelio.zedaxis.database;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps static fields from one test to the next, so the database singletons would
 * still hold the previous test's application and open database. Call reset() before a test (for
 * example in @Before) to close that database and forget the singletons; the next call through
 * ZedAxisDataController then opens a fresh, empty database in the current application.
 */
public final class TestDatabase {

    private static final Class<?>[] SINGLETONS = {ZedAxisDataController.class, SQLiteHelper.class,
            GetAccessoriesDao.class, GetCustomerMasterDao.class, GetCustomerProductDao.class, GetEngineerStockDao.class,
            GetJobSheetDao.class, GetAppUIConfigDao.class, GetPartMasterDao.class, GetProductMasterDao.class,
            GetProductPartMappingDao.class, GetDefectProductCategoryMappingDao.class, GetDefectJobsheetTypeMappingDao.class,
            GetRepairPartMappingDao.class, GetRepairDefectMasterDao.class, GetAlternatePartMappingDao.class,
            GetRepairHistoryDao.class, GetOpenCallListDao.class, SubmitVisitDataDao.class, VisitDetaildao.class,
            NotificationDao.class, ReportsDao.class};

    private TestDatabase() {
    }

    /** What the app's database holds: the rows a query finds, "|" between rows, " " between columns. */
    public static String rows(Context context, String sql, String... args) {
        Cursor cursor = SQLiteHelper.getInstance(context).getWritableDatabase("").rawQuery(sql, args);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.isFirst() ? "" : "|");
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                rows.append(i == 0 ? "" : " ").append(cursor.getString(i));
            }
        }
        cursor.close();
        return rows.toString();
    }

    public static void reset() {
        try {
            Field helper = SQLiteHelper.class.getDeclaredField("_instance");
            helper.setAccessible(true);
            if (helper.get(null) != null) {
                ((SQLiteHelper) helper.get(null)).close();
            }
            for (Class<?> type : SINGLETONS) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
