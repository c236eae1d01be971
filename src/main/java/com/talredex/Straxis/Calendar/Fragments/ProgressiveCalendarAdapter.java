/*
 * Adds endless paging to the fragment's event list on top of the EndlessAdapter library class.
 * While more pages exist, it shows a loading footer and calls cacheInBackground to fetch the next
 * page into a fresh list. appendCachedData then adds that list to the wrapped EventAdapter.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.Adapters.EventAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Wraps a list adapter. Each cacheInBackground() call fetches one more page from the fragment's
 * eventsLoader.
 */
final class ProgressiveCalendarAdapter extends EndlessAdapter {

	final CalendarListFragment fragment;
	
	private View footerView;
	private List<CalendarEvent> events;

	public ProgressiveCalendarAdapter(CalendarListFragment fragment,
			ListAdapter ladapter) {
		super(ladapter);
		this.fragment = fragment;
	}

	@Override
	protected final View getPendingView(ViewGroup parent) {
		// The footer is inflated once and reused for every pending row.
		if (footerView == null) {
			footerView = fragment.activity.getLayoutInflater().inflate(
					LayoutIds.list_loading_footer, null);
		}
		((ProgressBar) footerView.findViewById(ViewIds.footer_progress_bar))
				.setVisibility(View.VISIBLE);
		return footerView;
	}

	@Override
	protected final boolean onException(Exception e) {
		// Returning false tells EndlessAdapter to stop asking for more pages after an exception.
		return false;
	}

	@Override
	protected final boolean cacheInBackground() {
		// A fresh list per call means appendCachedData() appends only the page fetched last. events
		// stays null until cacheInBackground() has run.
		events = new ArrayList<CalendarEvent>();
		// Requests the page after the loader's current one; the loader's return value decides
		// whether the footer keeps appearing.
		boolean moreRecords = fragment.eventsLoader.fetchPageFromServer(
				new Date(), fragment.eventsLoader.getCurrentPage() + 1, events);
		Log.d("CalendarList", "Progressive Caching " + moreRecords + " "
				+ events.size());
		return moreRecords;
	}

	@Override
	protected final void appendCachedData() {
		((EventAdapter) getWrappedAdapter()).appendEvents(events);
	}

}
