/*
 * Shows the course's calendar events from now to three years ahead as a list of views grouped
 * under day headers. The first onResume builds an authenticated, date-bounded query and starts a
 * DownloadTask. The task hands the parsed Events back through onValue, which either fills
 * contentLayout via populateEvents or shows an empty message, logout or an error. Once events is
 * set, later resumes replay it through onValue instead of downloading again.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.Desire2Learn.Model.Events;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ObjectCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class D2LEvents extends BaseDesire2Learn implements ObjectCallback
{
	/**
	 * The only handle to the running download; it is stopped before being replaced.
	 */
	private DownloadTask downloadTask;
	private DayHeaderAdapter adapter;
	SimpleDateFormat isoDateFormat =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	// The trailing Z means UTC, both for the query window and for the event times.
	{ isoDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }
	/**
	 * Null until a successful load; a null result leaves it null, so the next onResume downloads
	 * again.
	 */
	private Events events;
	
	private OnClickListener eventClickListener = new EventClickListener(this);
	
	/**
	 * Builds every row up front from the adapter instead of using a ListView, and gives each row
	 * the shared click listener. today lets the adapter place day headers relative to the current
	 * date.
	 */
	private void populateEvents()
	{
		if (!events.getEvents().isEmpty()) {
			contentLayout.removeAllViews();
			Date today = new Date(System.currentTimeMillis());
            adapter = new DayHeaderAdapter(this, frameActivity, events.getEvents(), today);
            int count = adapter.getCount();
            for (int i = 0; i < count; ++i) {
            	View v = adapter.getView(i, null, null);
                v.setOnClickListener(eventClickListener);
                contentLayout.addView(v);
            }
		}
        // The spinner is hidden even when no rows were added.
        progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public final void onValue(Object result, int reqId) {
		int status = session.getRequestStatus(reqId);

		// 1: loaded, 2: session failed, 4: no permission
		if (status == 1) {
			// A null or empty result takes the same path below: a centred grey message replaces
			// any earlier content.
			events = (Events)result;
			if (events != null && !events.getEvents().isEmpty()) {
				populateEvents();
			} else {
				contentLayout.removeAllViews();
				TextView tv = new TextView(frameActivity);
				tv.setText("No Events Available");
				tv.setTextSize(18);
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.GRAY);
				tv.setGravity(Gravity.CENTER);
				contentLayout.addView(tv);

				progressBar.setVisibility(View.GONE);
			}
			
		} else if (status == 2) {
			logout();
		} else if (status == 4) {
			Toast.makeText(frameActivity,
					"No Permission For This Operation", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}  else {
			// Any status other than 1, 2 or 4 ends here.
			showDialog(1); 
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleRes(StringIds.d2l_events_title);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (events == null) {
			progressBar.setVisibility(View.VISIBLE);
			// The window runs from the current instant to the same instant three years later, both
			// formatted in UTC.
			String startDate = isoDateFormat.format(new Date(System.currentTimeMillis()));
			Calendar c = Calendar.getInstance();
			c.add(Calendar.YEAR, 3);
			String endDate = isoDateFormat.format(c.getTime());
			
			Uri builder = session.createAuthenticatedUri(buildLePath("1.2", orgId)+"calendar/events/orgunits/", "GET");
			builder = builder.buildUpon()
					.appendQueryParameter("orgUnitIdsCSV", orgId+"")
					.appendQueryParameter("startDateTime", startDate)
					.appendQueryParameter("endDateTime", endDate)
					.build();
			
			if (downloadTask != null) {
				downloadTask.stop();
			}
			downloadTask = new DownloadTask(D2LEvents.this, "d2levents"+orgId, "d2levents"+orgId,  builder.toString(), events, Events.class, false, this);
	        downloadTask.cancel();
	        downloadTask.start();
		} else {
			// Replays the cached events with request id 200; what it displays depends on what
			// session.getRequestStatus returns for that id.
			onValue(events, 200);
		}
	}
}
