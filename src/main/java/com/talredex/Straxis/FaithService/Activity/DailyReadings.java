package com.talredex.Straxis.FaithService.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talredex.Straxis.Common.Activity.BaseTabActivity;
import com.talredex.Straxis.FaithService.Model.Podcasts;
import com.talredex.Straxis.FaithService.Model.Readings;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.Date;

/**
 * 
 * <p>DailyReading activity used to handle Readings and
 * podcast in Inner tabs.</p>
 * 
 */

public class DailyReadings extends BaseTabActivity implements ObjectCallback
{
	private DownloadTask loader;
	private com.talredex.Straxis.FaithService.Fragment.ReadingsFragment readingsTab;
	com.talredex.Straxis.FaithService.Fragment.PodcastsFragment readingsCallback;
	Readings readings;
	Podcasts podcasts;
	private Context context;
	/**
	 * The day the tabs show; today.
	 */
	Date selectedDate = new Date();
	/**
	 * Podcast results go to this separate callback, while readings results come back to this
	 * activity's onValue.
	 */
	ObjectCallback listener = new DailyReadingsPodcastCallback(this);
	
	/**
	 * Handles the readings download. The readings tab is added only for status 200 with a
	 * non-empty list. Podcasts are requested afterwards whatever the readings status was.
	 */
	@Override
	public void onValue(final Object value, final int status) 
	{
		progressBar.setVisibility(View.GONE);
		if(status == 200)
		{	
			readings = (Readings)value;
			if((readings != null) && !(readings.getReadings().isEmpty()))
				addTab(getResources().getString(StringIds.readingsTabTitle), readingsTab, 0, true);								
		}
		if(podcasts != null && !podcasts.getPodcasts().isEmpty())
		{
			listener.onValue(podcasts, 200);
		}
		else
		{	
			// This download reports to listener, not to this activity.
			loader = new DownloadTask(context,"podcasts", "podcasts", AppUtils.buildFeedUrl(context, StringIds.podcastsFeed), podcasts, Podcasts.class, false, listener);
			loader.start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  	 super.onCreate(savedInstanceState);
	  	 readingsTab = new com.talredex.Straxis.FaithService.Fragment.ReadingsFragment(DailyReadings.this);
	  	 readingsCallback = new com.talredex.Straxis.FaithService.Fragment.PodcastsFragment(DailyReadings.this);
	  	 context = this;
	  	 String title = getIntent().getStringExtra("Title");
	  	 if (title == null) {
	  		 setTabTitle(getResources().getString(StringIds.dailyReadings));
	  	 } else {
	  		 setTabTitle(title);
	  	 }
	  	 // Stays visible until onValue hides it once the readings result arrives.
	  	 progressBar.setVisibility(View.VISIBLE);
	  	 if((readings != null) && !(readings.getReadings().isEmpty()))
	  	 {   
	  		 onValue(readings, 200);
	  	 }
	  	 else 
	  	 {
	  		// Reuses readings already held; otherwise this download calls back into onValue.
	  		loader = new DownloadTask(context,"readings", "readings", AppUtils.buildFeedUrl(context, StringIds.readingsFeed), readings, Readings.class, false, this);
			loader.start();
	  	 }
   }
	
	/**
	 * The readings are loaded and podcasts exist: the podcasts tab joins after the readings tab.
	 * The tab loads its own feed, so feed and date are not used here.
	 */
	void downloadReadings(String feed, Date date)
	{
		addTab(getResources().getString(StringIds.podcastsTabTitle), readingsCallback, -1, false);
	}

	/**
	 * No readings, but podcasts exist: the podcasts tab is added and shown. The tab loads its own
	 * feed, so feed and date are not used here.
	 */
	void downloadPodcast(String feed, Date date)
	{
		addTab(getResources().getString(StringIds.podcastsTabTitle), readingsCallback, -1, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
