/*
 * A tab page listing daily readings. Showing it calls loadReadings, which reuses a non-empty list
 * already held or starts a DownloadTask for the readings feed. The task reports to onValue, which
 * builds a ReadingAdapter and click listener, or shows dialog 0 for an empty result and dialog 1
 * for a failed load. retry repeats the same load.
 */
package com.talredex.Straxis.FaithService.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.TabDialogHost;
import com.talredex.Straxis.FaithService.Model.Readings;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.analytics.AnalyticsTracker;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

public final class ReadingsFragment extends TabDialogHost implements ObjectCallback {
    Context context;
    private ListView listView;
    private ProgressBar progressBar;
   /**
    * Last loaded readings, read by ReadingItemClickListener to pick the clicked item; kept between
    * shows so later shows skip the download.
    */
   Readings readings;

    private DownloadTask dataLoader;

    public ReadingsFragment(final Context context) {
        this.context = context;
    }

    @Override
    protected final void retry() {
        loadReadings();
    }

    @Override
    public final void init(final Context context, final Bundle savedInstanceState) {
        super.init(context, savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(LayoutIds.list_with_progress, null);
        listView = (ListView) view.findViewById(ViewIds.list);
        progressBar = (ProgressBar) view.findViewById(ViewIds.progress);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        setView(view);
        AppUtils.updateListFocus(listView);
        // With the "coverflow" home style, focus moving down from the list goes to the coverflow;
        // otherwise it goes to the default target.
        if(context.getResources().getString(StringIds.home_style).equalsIgnoreCase("coverflow")){
            listView.setNextFocusDownId(ViewIds.coverflow_focus);
        }else{
            listView.setNextFocusDownId(ViewIds.default_focus);
        }


        // Analytics is set up only when resourceFlag is set and a default UI name is present.
        if(ApplicationController.resourceFlag&&ApplicationController.defaultUiName.length()>0) {
            AnalyticsTracker.getInstance().initialize(getContext(),ApplicationController.defaultUiName);
        }
    }

    @Override
    protected final void onShow() {
        super.onShow();
        loadReadings();
    }

    @Override
    protected final void onHide() {
        super.onHide();
    }

    @Override
    public final void onValue(final Object value, final int id) {
        // Hidden first so the spinner is also gone when a dialog is shown.
        progressBar.setVisibility(ProgressBar.GONE);

        // 200 marks a successful load; a new adapter and click listener are attached on every
        // call, including cached reloads.
        if(id == 200) {
            readings = (Readings) value;
            if((readings != null) && !readings.getReadings().isEmpty()) {
                listView.setAdapter(new ReadingAdapter(this, context, LayoutIds.reading_row, readings.getReadings()));
                progressBar.setVisibility(ProgressBar.GONE);
                listView.setVisibility(ListView.VISIBLE);
                listView.setOnItemClickListener(new ReadingItemClickListener(this));
            } else {
                showDialog(0);
            }
        } else {
            showDialog(1);
        }
    }

    /**
     * Hides the list and shows the spinner; a non-empty cached list goes straight to onValue,
     * otherwise the feed is downloaded.
     */
    private void loadReadings() {
        listView.setVisibility(ListView.GONE);
        progressBar.setVisibility(ProgressBar.VISIBLE);

        if((readings != null) && !readings.getReadings().isEmpty()) {
            onValue(readings, 200);
        } else {
            dataLoader = new DownloadTask(context, "readings", "readings", AppUtils.buildFeedUrl(context, StringIds.readings_feed), readings,
                    Readings.class, false, this);
            dataLoader.start();
        }
    }
}
