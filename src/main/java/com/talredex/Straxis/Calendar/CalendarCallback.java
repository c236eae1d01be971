/*
 * Receives the result of a calendar category fetch: metadata, events and categories when loaded, a
 * failure, or a result with no categories.
 */
package com.talredex.Straxis.Calendar;

import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Calendar.Model.EventMetadata;

import java.util.ArrayList;
import java.util.List;

public interface CalendarCallback {

    /**
     * CalendarCategories uses only the category list from this call.
     */
    void onCategoriesLoaded(EventMetadata meta, List<CalendarEvent> events, ArrayList<Category> categories);

    void onLoadFailed();

    void onNoCategories();
}
