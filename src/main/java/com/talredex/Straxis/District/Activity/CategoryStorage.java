/*
 * Stores the user's active category selection in the categories table through DatabaseHelper.
 * saveCategories empties the table and inserts every category whose flag is nonzero.
 * loadCategories reads back only rows where active equals 1, so a row saved with a flag of 2 is
 * stored but never loaded. Only id, name and flag are written, so loaded categories carry the
 * default sort order of 0.
 */
package com.talredex.Straxis.District.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talredex.Straxis.District.Model.DistrictCategory;
import com.talredex.Straxis.Utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public final class CategoryStorage {

    static String logTag = "SchoolDataReader";

    /**
     * Loads the active categories from the database.
     * @param context
     *            the context
     * @return the stored categories, or null if there are none
     */
    public static List<DistrictCategory> loadCategories(final Context context) {
        // Stays null when the query finds no rows or fails before the list is created, so callers
        // must check for null as well as for an empty list.
        List<DistrictCategory> result = null;

        final DatabaseHelper databaseHelper = new DatabaseHelper(context);
        Cursor c = null;
        try {
            c = databaseHelper.getReadableDatabase().query("categories", null,
                            " active=?", new String[] { "1" }, null, null, null);

            // Positions the cursor on the first row before the loop. When the count is 0, the loop
            // is skipped and null is returned instead of an empty list.
            c.moveToFirst();
            // Parsing cursor data to create DistrictCategory objects.
            if (c.getCount() != 0) {
                result = new ArrayList<DistrictCategory>();
                while (!c.isAfterLast()) {
                    DistrictCategory districtCategory = new DistrictCategory();

                    districtCategory.setCategoryId(c.getInt(c
                                    .getColumnIndex("categoryId")));
                    districtCategory.setCategoryName(c.getString(c
                                    .getColumnIndex("categoryName")));
                    districtCategory.setActive(c.getInt(c.getColumnIndex("active")));
                    result.add(districtCategory);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            // An exception is only logged. The method then returns whatever list had been built so
            // far, or null.
            Log.e(logTag, e.getMessage());
        } finally {
            // The cursor and the helper are both closed in the finally block, whether the read
            // succeeded or threw.
            if (c != null) {
                c.close();
            }
            databaseHelper.close();
        }

        return result;
    }

    /**
     * Replaces the stored categories with the active ones of the given list.
     * @param categories
     *            the categories to save
     * @param context
     *            the context
     */
    public static void saveCategories(final List<DistrictCategory> categories, final Context context) {
        // Calling size() here means a null list throws before the database is opened.
        Log.d("Writing Categories to DB", "Writing" + categories.size());
        final DatabaseHelper databaseHelper = new DatabaseHelper(context);
        ContentValues sParamValues;
        final SQLiteDatabase myDataBase = databaseHelper.getWritableDatabase();
        // Deleting every row first makes the save a full replacement. A category switched off
        // since the last save therefore disappears from the table.
        myDataBase.delete("categories", null, null);
        for (final DistrictCategory districtCategory : categories) {
            // Inactive categories are skipped, so the table holds only the selected ones.
            if (districtCategory.getActive() != 0) {
                sParamValues = new ContentValues();
                sParamValues.put("categoryId", districtCategory.getCategoryId());
                sParamValues.put("categoryName", districtCategory.getCategoryName());
                sParamValues.put("active", districtCategory.getActive());

                // If the table rejects a row on a constraint, that row is dropped instead of
                // aborting the loop. The delete and the inserts are not wrapped in a transaction.
                myDataBase.insertWithOnConflict("categories", null, sParamValues, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        myDataBase.close();
    }
}
