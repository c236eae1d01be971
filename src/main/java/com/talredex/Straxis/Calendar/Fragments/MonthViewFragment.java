/*
 * Shows one month as a grid of days, with an event list for the selected day. loadMonth downloads
 * per-day event counts for currentDate's month through a DownloadTask that reports to onStatus. On
 * success, onStatus builds the grid and asks the EventRepository for that day's events, passing
 * the count found by findEventCount. The repository answers through onCategoriesLoaded,
 * onLoadFailed or onNoCategories, and each of these re-enables the grid and the paging buttons.
 * Tapping a day calls onDateSelected, which fetches that day without downloading the month again;
 * the prev and next listeners move currentDate by a month and call loadMonth.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talredex.Straxis.Calendar.Activity.Calendar;
import com.talredex.Straxis.Calendar.CalendarCallback;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.Model.DayEventCount;
import com.talredex.Straxis.Calendar.Model.EventMetadata;
import com.talredex.Straxis.Calendar.Adapters.CalendarGridAdapter;
import com.talredex.Straxis.Calendar.Adapters.DateSelectionListener;
import com.talredex.Straxis.Calendar.Adapters.EventAdapter;
import com.talredex.Straxis.Calendar.repository.EventRepository;
import com.talredex.Straxis.Calendar.parser.MonthEventCountParser;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MonthViewFragment extends Fragment implements CalendarCallback,
		DateSelectionListener, StatusCallback {

	private View rootView;

	/**
	 * The day whose month is shown and whose events are listed; changed by onDateSelected and by
	 * the month listeners.
	 */
	Date currentDate;
	private int moduleId;
	private String param, title, categoryId;
	FragmentActivity activity;
	/**
	 * Formats the ym request value: four-digit year, then two-digit month.
	 */
	SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyyMM",
			Locale.US);
	SimpleDateFormat monthLabelFormat = new SimpleDateFormat("MMM yyy",
			Locale.US);

	private ArrayList<Category> categories = new ArrayList<Category>();

	/**
	 * Scroll state of the event list, written by MonthEventClickListener when an event opens and
	 * reapplied after the next adapter rebuild when not null.
	 */
	protected Parcelable listState;

	private ProgressBar progressBar;
	ImageView prevButton, nextButton;
	private TextView monthLabel, filterLabel;

	private EventRepository presenter;

	EventAdapter eventAdapter;
	ListView listView;
	private GridView gridView;
	/**
	 * The running month download; stopped before a new one starts and in onDestroy.
	 */
	private DownloadTask loader;
	
	/**
	 * Day counts parsed from the month reply; a new parser is created for each loadMonth, so
	 * findEventCount reads the counts of the month being loaded.
	 */
	private MonthEventCountParser model;

	private View.OnClickListener prevClickListener = new PreviousMonthClickListener(
			this);

	private View.OnClickListener nextClickListener = new NextMonthClickListener(this);

	private ImageView filterButton;

	/**
	 * Starts the count download for currentDate's month. The request carries mid (the module id),
	 * ym (six digits, year then month) and categoryId only when one came in the arguments.
	 */
	final void loadMonth() {
		progressBar.setVisibility(View.VISIBLE);

		if (loader != null)
			loader.stop();

		model = new MonthEventCountParser();

		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mid", "" + moduleId));
		params.add(new BasicNameValuePair("ym", yearMonthFormat
				.format(currentDate)));
		if (categoryId != null)
			params.add(new BasicNameValuePair("categoryId", categoryId));

		loader = new DownloadTask(activity, "CALENDARMONTH_"+moduleId,
				null,
				AppUtils.buildFeedUrlWithParams(activity,
						StringIds.calendar_month_feed, params), model, true,
				this);
		loader.start();
	}

	/**
	 * StatusCallback entry for the month download. Only status 200 rebuilds the grid and starts
	 * the day fetch; any other code hides the spinner and enables paging, so another month can be
	 * picked.
	 */
	@Override
	public final void onStatus(int statusCode) {
		if (statusCode == 200) {
			monthLabel.setText(monthLabelFormat.format(currentDate));
			// The grid gets the parsed day counts and this fragment as its DateSelectionListener,
			// so tapping a day ends in onDateSelected.
			gridView.setAdapter(new CalendarGridAdapter(activity, currentDate,
					model.getDays(), this));
			// The grid stays disabled until the day fetch ends, so a tap cannot start a
			// second day fetch while this one runs.
			gridView.setEnabled(false);
			presenter.fetchDate(currentDate, this, findEventCount(currentDate));
		} else {
			progressBar.setVisibility(View.GONE);
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);
		}
	}

	// Returns -1 when the loaded month has no entry for the date.
	private int findEventCount(Date date) {
		// Day entries are compared by calendar day, since the date may carry a time of day.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
		for (DayEventCount dayEventCount : model.getDays()) {
			if (dayFormat.format(dayEventCount.getDate()).equals(dayFormat.format(date)))
				return dayEventCount.getCount();
		}

		return -1;
	}

	@Override
	public final void onCategoriesLoaded(EventMetadata metadata,
			List<CalendarEvent> events, ArrayList<Category> categories) {
		this.categories = categories;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa",
				Locale.US);

		// Each event's date and time are rebuilt from its UTC time string. The date is formatted
		// and parsed back as yyyy-MM-dd, which drops the time of day, and the time is stored as a
		// 12-hour string such as 02:30 PM.
		for (CalendarEvent event : events) {
			Date reference = AppUtils.parseDate(event.getUtcTime());

			try {
				event.setDate(dateFormat.parse(dateFormat
						.format(reference)));
				event.setTime(timeFormat.format(reference));
			} catch (ParseException e) {
				// A failed parse skips setTime as well, leaving that event's date and time as they
				// were; the loop goes on with the next event.
				e.printStackTrace();
			}
		}
		eventAdapter = new EventAdapter(activity, events,
				currentDate, metadata.isAllDay(), false);
		listView.setAdapter(eventAdapter);
		if (listState != null) {
			listView.onRestoreInstanceState(listState);
		}
		listView.setOnItemClickListener(new MonthEventClickListener(this));
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		gridView.setEnabled(true);
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);

		// The filter shows only for two or more categories, and only when no category was fixed by
		// the arguments; size() > 1 already implies a non-empty list.
		if (categories != null && !categories.isEmpty() && categories.size() > 1) {
			((Calendar) getActivity()).setCategories(categories);
			if(categoryId == null){
				filterButton.setVisibility(View.VISIBLE);
				filterLabel.setText(StringIds.category_filter_label);
				filterLabel.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * onLoadFailed and onNoCategories enable prev, next and the grid again, as onCategoriesLoaded
	 * does.
	 */
	@Override
	public final void onDateSelected(Date date) {
		// Paging and the grid stay disabled until one of the repository callbacks re-enables them,
		// so no new month or day can be requested in between.
		currentDate = date;
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
		gridView.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);

		// Uses the counts of the month already loaded, so tapping a day does not download the
		// month again.
		presenter.fetchDate(date, this, findEventCount(date));
	}

	@Override
	public final void onLoadFailed() {
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.INVISIBLE);
		gridView.setEnabled(true);
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);
	}

	@Override
	public final void onNoCategories() {
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.INVISIBLE);
		gridView.setEnabled(true);
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A retained instance keeps fields such as currentDate and listState across configuration
		// changes.
		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		moduleId = getArguments().getInt("ModuleID", 3);
		title = getArguments().getString("Title");
		param = getArguments().getString("Param");
		categoryId = getArguments().getString("categoryId");
		
		Log.d("CalendarMonthView", "Module ID: "+ moduleId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutIds.calendar_month_view, null);

		rootView = view;

		activity = this.getActivity();

		prevButton = (ImageView) view.findViewById(ViewIds.month_prev_button);
		prevButton.setOnClickListener(prevClickListener);
		nextButton = (ImageView) view.findViewById(ViewIds.month_next_button);
		nextButton.setOnClickListener(nextClickListener);
		monthLabel = (TextView) view.findViewById(ViewIds.month_label);
		progressBar = (ProgressBar) view.findViewById(ViewIds.progress_bar);

		listView = (ListView) view.findViewById(ViewIds.month_event_list);
		// The list stays hidden until the first day's events arrive.
		listView.setVisibility(View.INVISIBLE);
		AppUtils.updateListFocus(listView);

		gridView = (GridView) view.findViewById(ViewIds.month_grid);
		AppUtils.setFocusableRecursive(activity, gridView);

		// presenter must exist before loadMonth, because onStatus calls it.
		presenter = new EventRepository(activity, Integer.toString(moduleId),
				categoryId);

		// Starts on the current time; the time of day is kept, and findEventCount tolerates it by
		// comparing calendar days.
		currentDate = new Date();
		monthLabel.setText(monthLabelFormat.format(currentDate));

		loadMonth();
		// filterLabel and filterButton are views owned by the host Calendar activity;
		// onCategoriesLoaded shows them.
		filterLabel = ((Calendar) getActivity()).getSearchField();
		filterButton = ((Calendar) getActivity()).getLogoView();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loader != null)
			loader.stop();
	}

}
