/*
 * Shows the events of one selected day, with prev and next day paging. loadData first makes sure
 * the day counts for selectedDate's month are loaded: if loadedMonthKey matches, it reuses them;
 * otherwise it downloads them through a DownloadTask that reports to onStatus. A 200 status asks
 * the EventRepository for the day's events with the count from findEventCount and records the
 * month key. The repository then answers through onCategoriesLoaded, onLoadFailed or
 * onNoCategories, and each of these re-enables paging and hides the spinner. onResume starts this
 * cycle, and the day listeners repeat it after moving selectedDate.
 */
package com.talredex.Straxis.Calendar.Fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Calendar.Activity.Calendar;
import com.talredex.Straxis.Calendar.CalendarCallback;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Calendar.Model.DayEventCount;
import com.talredex.Straxis.Calendar.Model.EventMetadata;
import com.talredex.Straxis.Calendar.Adapters.EventAdapter;
import com.talredex.Straxis.Calendar.repository.EventRepository;
import com.talredex.Straxis.Calendar.parser.MonthEventCountParser;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TodayViewFragment extends Fragment implements CalendarCallback,
		StatusCallback {

	private View rootView;

	/**
	 * The day being shown; starts as the current time in onCreateView and moves by whole days
	 * through the day listeners.
	 */
	Date selectedDate;
	private int moduleId;
	/**
	 * loadedMonthKey is the yyyyMM key of the month whose counts are in model. It is null while no
	 * month load has succeeded, and it is set only in onStatus(200).
	 */
	private String param, title, categoryId, loadedMonthKey;
	FragmentActivity activity;
	SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyyMM",
			Locale.US);
	SimpleDateFormat monthLabelFormat = new SimpleDateFormat("MMM yyy",
			Locale.US);
	private EventMetadata metadata;

	/**
	 * Reapplied to eventList after each adapter rebuild when not null.
	 */
	protected Parcelable listState;

	private ArrayList<Category> categories = new ArrayList<Category>();

	ProgressBar progressBar;
	ImageView prevButton, nextButton;
	private TextView titleText, dateText, filterLabel;

	private EventRepository presenter;

	EventAdapter eventAdapter;
	ListView eventList;

	/**
	 * Day counts from the last month download, read by findEventCount on both the cached and the
	 * downloaded path.
	 */
	private MonthEventCountParser model;
	private DownloadTask loader;

	/**
	 * Read once in onCreate; onCategoriesLoaded asks the controller again rather than using this
	 * field.
	 */
	private boolean accessibilityEnabled = false;

	/**
	 * Both helpers use the default locale: the full weekday name, and a three-letter month,
	 * two-digit day and four-digit year, matching the strings the details intent receives.
	 */
	private static String formatWeekday(Date date) {
		return new SimpleDateFormat("EEEE").format(date);
	}

	private static String formatDate(Date date) {
		return new SimpleDateFormat("MMM dd yyyy").format(date);
	}

	private View.OnClickListener prevClickListener = new PreviousDayClickListener(
			this);
	private View.OnClickListener nextClickListener = new NextDayClickListener(this);
	private ImageView filterButton;

	/**
	 * The cached path calls onStatus(200) directly, which is the same entry the download
	 * reports to.
	 */
	final void loadData() {
		// The month of the selected day is already loaded: reuse its counts.
		if (loadedMonthKey != null
				&& loadedMonthKey.equals(yearMonthFormat.format(selectedDate))) {
			onStatus(200);
		} else {
			if (loader != null)
				loader.stop();

			model = new MonthEventCountParser();
			// Cleared before the download starts, so a failed or unfinished load is never treated
			// as cached.
			loadedMonthKey = null;

			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mid", "" + moduleId));
			params.add(new BasicNameValuePair("ym", yearMonthFormat
					.format(selectedDate)));
			if (categoryId != null)
				params.add(new BasicNameValuePair("categoryId", categoryId));

			// Same request shape as the month view: mid, ym and an optional categoryId.
			loader = new DownloadTask(activity, "CALENDARMONTH_" + moduleId,
					null,
					AppUtils.buildFeedUrlWithParams(activity,
							StringIds.calendar_month_feed, params), model,
					true, this);
			loader.start();
		}
	}

	@Override
	public final void onStatus(int statusCode) {
		if (statusCode == 200) {
			presenter.fetchDate(selectedDate, this, findEventCount(selectedDate));
			// On the cached path this rewrites the same key, since only matching months reach
			// here.
			loadedMonthKey = yearMonthFormat.format(selectedDate);
		} else {
			// On failure the day labels are still refreshed to selectedDate while the list is
			// hidden.
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);

			titleText.setText(formatWeekday(selectedDate));
			dateText.setText(formatDate(selectedDate));
			eventList.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.GONE);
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
		this.metadata = metadata;
		this.categories = categories;

		prevButton.setEnabled(true);
		nextButton.setEnabled(true);

		eventAdapter = new EventAdapter(activity, events, new Date(),
				metadata.isAllDay(), false);
		eventList.setAdapter(eventAdapter);
		if (listState != null) {
			eventList.onRestoreInstanceState(listState);
		}
		eventList.setOnItemClickListener(new EventItemClickListener(this));
		eventList.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);

		titleText.setText(formatWeekday(selectedDate));
		dateText.setText(formatDate(selectedDate));

		// Same filter rule as the month view: shown for two or more categories when no category is
		// fixed by the arguments.
		if (categories != null && !categories.isEmpty() && categories.size() > 1) {
			((Calendar) getActivity()).setCategories(categories);
			if (categoryId == null) {
				filterButton.setVisibility(View.VISIBLE);
				filterLabel.setText(StringIds.category_filter_label);
				filterLabel.setVisibility(View.VISIBLE);
			}
		}

		AppUtils.updateListFocus(eventList);

		// When accessibility is on, the prev button's up and left focus go to the category filter
		// if it is shown. Focus is then linked to the event list when it has rows, or else to the
		// next button.
		if (ApplicationController.checkAccessibilityEnabled()) {
			if (filterLabel.getVisibility() == View.VISIBLE) {
				prevButton.setNextFocusUpId(ViewIds.category_filter);
				prevButton.setNextFocusLeftId(ViewIds.category_filter);
			}
			if (!eventAdapter.isEmpty()) {
				((BaseFrameActivity) getActivity()).linkFocusLeftUp(eventList,
						ViewIds.today_event_list);
			} else {
				((BaseFrameActivity) getActivity()).linkFocusAll(nextButton,
						ViewIds.today_next_button);
			}
		}
	}

	@Override
	public final void onLoadFailed() {
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);

		titleText.setText(formatWeekday(selectedDate));
		dateText.setText(formatDate(selectedDate));
		eventList.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onNoCategories() {
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);

		titleText.setText(formatWeekday(selectedDate));
		dateText.setText(formatDate(selectedDate));
		eventList.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.GONE);
		Toast.makeText(activity, "No Events to Display", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A retained instance keeps selectedDate, loadedMonthKey and model across configuration
		// changes, so a reload can take the cached path.
		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accessibilityEnabled = ApplicationController.checkAccessibilityEnabled();
		// ModuleID defaults to 3 when the argument is absent.
		moduleId = getArguments().getInt("ModuleID", 3);
		title = getArguments().getString("Title");
		param = getArguments().getString("Param");
		categoryId = getArguments().getString("categoryId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutIds.calendar_today_view, null);

		rootView = view;

		activity = this.getActivity();

		progressBar = (ProgressBar) view.findViewById(ViewIds.progress_bar);

		eventList = (ListView) view.findViewById(ViewIds.today_event_list);
		// The list stays hidden until a day's events arrive.
		eventList.setVisibility(View.INVISIBLE);

		titleText = (TextView) view.findViewById(ViewIds.today_day_label);
		dateText = (TextView) view.findViewById(ViewIds.today_date_label);
		prevButton = (ImageView) view.findViewById(ViewIds.today_prev_button);
		prevButton.setOnClickListener(prevClickListener);
		nextButton = (ImageView) view.findViewById(ViewIds.today_next_button);
		nextButton.setOnClickListener(nextClickListener);

		// Starts at the current time; nothing loads here, because onResume calls loadData.
		selectedDate = new Date();
		titleText.setText(formatWeekday(selectedDate));
		dateText.setText(formatDate(selectedDate));

		presenter = new EventRepository(activity, Integer.toString(moduleId),
				categoryId);
		filterLabel = ((Calendar) getActivity()).getSearchField();
		filterButton = ((Calendar) getActivity()).getLogoView();

		// Accessibility optimizations
		if (accessibilityEnabled) {
			// Right from the event list stays on the list, and down from the filter button goes to
			// the prev button.
			eventList.setNextFocusRightId(ViewIds.today_event_list);
			AppUtils.setFocusableRecursive(activity, prevButton);
			filterButton.setNextFocusDownId(ViewIds.today_prev_button);
			AppUtils.setFocusableRecursive(activity, nextButton);
			AppUtils.setFocusableRecursive(activity, titleText);
			AppUtils.setFocusableRecursive(activity, dateText);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads. The cached month path skips the count download when the month is
		// unchanged, but the day's events are always fetched again.
		progressBar.setVisibility(View.VISIBLE);
		loadData();
	}

}
