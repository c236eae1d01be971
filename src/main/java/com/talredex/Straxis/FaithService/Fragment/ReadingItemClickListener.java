/*
 * Opens the detail screen for a clicked reading. The reading at that position goes in as a
 * Parcelable extra named "reading", an analytics event with its title is recorded, and
 * DailyReadingsDetails is started for a result with request code 0.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.FaithService.Activity.DailyReadingsDetails;
import com.talredex.Straxis.analytics.AnalyticsTracker;

final class ReadingItemClickListener implements AdapterView.OnItemClickListener {
    final ReadingsFragment fragment;

    ReadingItemClickListener(ReadingsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onItemClick(final AdapterView< ? > parent, final View view, final int position, final long id) {
        // context must be an Activity, because the intent is started through it.
        final Intent intent = new Intent(fragment.context, DailyReadingsDetails.class);
        // The position indexes the fragment's readings list, the same list that backs the adapter;
        // the cast needs Reading to be Parcelable, or it throws ClassCastException.
        intent.putExtra("reading", (Parcelable) fragment.readings.getReadings().get(position));

        if(AnalyticsTracker.getInstance() == null && !TextUtils.isEmpty(ApplicationController.defaultUiName)) {
            AnalyticsTracker.getInstance().initialize(fragment.context,ApplicationController.defaultUiName);
        }

        AnalyticsTracker.trackEvent("FaithService", "Readings Selected", fragment.readings.getReadings().get(position).getTitle());

        ((Activity)fragment.context).startActivityForResult(intent, 0);
    }
}
