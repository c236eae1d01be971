/*
 * Feeds a ListView with calendar events interleaved with date header rows. Headers are not stored
 * in the events list. Instead, dateHeaders maps list positions to header dates, built by
 * insertDateHeaders over the date-sorted events, and getCount, getItem, getItemViewType and
 * isEnabled translate positions through that map. appendEvents merges new events, rebuilds the map
 * under the lock and refreshes the list.
 */
package com.talredex.Straxis.Calendar.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Calendar.Model.CalendarEvent;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter to load calendar events into the corresponding list view.
 * 
 * 
 */
public final class EventAdapter extends BaseAdapter {

	private List<CalendarEvent> events;
	private Activity activity;
	private Calendar calendar;
	private Date currentDate;
	/**
	 * Midnight of the day before currentDate. Header building starts from it, so the first event
	 * dated later opens a header.
	 */
	private Date selectedDate;
	private boolean showTimes;

	/**
	 * List position of each header row mapped to its date, kept in insertion order.
	 */
	private LinkedHashMap<Integer, Date> dateHeaders = new LinkedHashMap<Integer, Date>();
	/**
	 * Date of the latest header; an event opens a new header only when its date is strictly later.
	 */
	private Date lastEventDate;
	private final Object lock = new Object();

	private int screenType;

	public EventAdapter(final Context context, final List<CalendarEvent> events,
											final Date currentDate, final boolean showTimes, boolean addDateHeaders) {
		this.activity = (Activity) context;
		this.events = events;
		this.showTimes = showTimes;

		this.calendar = GregorianCalendar.getInstance();
		this.calendar.setTime(currentDate);

		// HOUR and AM_PM are both cleared, along with the lower fields, so currentDate is the
		// start of its day.
		this.calendar.set(Calendar.HOUR, 0);
		this.calendar.set(Calendar.MINUTE, 0);
		this.calendar.set(Calendar.SECOND, 0);
		this.calendar.set(Calendar.MILLISECOND, 0);
		this.calendar.set(Calendar.AM_PM, 0);
		this.currentDate = this.calendar.getTime();

		this.calendar.setTime(this.currentDate);
		this.calendar.add(Calendar.DAY_OF_MONTH, -1);

		this.selectedDate = this.calendar.getTime();
		this.lastEventDate = this.calendar.getTime();

		if (addDateHeaders) {
			insertDateHeaders(events);
		}

		screenType = ApplicationController.getUiLayoutId(AppUtils
				.getDefaultTitle(context));
	}

	/**
	 * Inserts date headers into list of date sorted Calendar events.
	 * 
	 * @param objects the date sorted events
	 * @return the number of inserted date headers
	 */
	private int insertDateHeaders(final List<CalendarEvent> objects) {
		synchronized (lock) {
			int x = 0;
			int insertedHeadersCount = 0;
			for (CalendarEvent card : objects) {
				// Exact Date comparison: an event dated at or before lastEventDate joins the
				// current header's group.
				if (card.getDate().after(this.lastEventDate)) {
					// The key is the event's index plus the headers already inserted, which is its
					// final row. Events on days A, A, B give headers at 0 and 3: header, event,
					// event, header, event.
					dateHeaders.put(x + insertedHeadersCount, card.getDate());
					insertedHeadersCount++;
					lastEventDate = card.getDate();
				}
				x++;
			}
			return insertedHeadersCount;
		}
	}

	public final synchronized void appendEvents(
			final List<CalendarEvent> newObjects) {
		synchronized (lock) {
			// Null or empty input changes nothing and does not notify the list.
			if ((newObjects != null) && !newObjects.isEmpty()) {

				// add only events on or after the last date that are not
				// already in the list

				for (CalendarEvent card : newObjects) {
					if ((card.getDate().compareTo(lastEventDate)) == 0
							|| card.getDate().after(lastEventDate)) {
						// Duplicates are found through CalendarEvent.equals, which compares uid.
						if (!this.events.contains(card)) {
							Log.d("EventAdapter", "Added " + card.getUid());
							this.events.add(card);
						}
					}
				}

				// Header building restarts from the day before currentDate over the whole merged
				// list, so old and new headers are recomputed together.
				lastEventDate = selectedDate;
				dateHeaders.clear();

				insertDateHeaders(events);
				notifyDataSetChanged();

			}
		}
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final int getCount() {
		return this.dateHeaders.size() + this.events.size();
	}

	@Override
	public final Object getItem(final int position) {
		int x = 0;
		// A non-header position is shifted back by the header keys before it. With headers at 0
		// and 3, position 4 counts two and returns event 2.
		if ((this.dateHeaders != null && this.dateHeaders.containsKey(position))) {
			return this.dateHeaders.get(position);
		} else {
			for (int i = 0; i < position; i++) {
				if (this.dateHeaders != null && this.dateHeaders.containsKey(i)) {
					x++;
				}
			}
		}

		// Positions past the last event yield null.
		if ((position - x) < this.events.size()) {
			return this.events.get(position - x);
		} else {
			return null;
		}

	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final int getItemViewType(final int pos) {
		if ((this.dateHeaders != null && this.dateHeaders.containsKey(pos))) {
			return 0; // date header item type
		} else {
			return 1; // item type
		}
	}

	@Override
	public final View getView(final int position, final View convertView,
														final ViewGroup parent) {

		View v = convertView;

		switch (getItemViewType(position)) {
			case 0:
				// Because getViewTypeCount is 2, a recycled view reaching this branch is a header
				// view.
				if (convertView == null) {
					LayoutInflater vi = (LayoutInflater) this.activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(LayoutIds.eventDateHeader, null);
				} else {
					v = convertView;
				}
				final TextView dayOfTheWeek = (TextView) v
						.findViewById(ViewIds.headerDayOfWeek);
				final TextView dateValue = (TextView) v
						.findViewById(ViewIds.headerDate);
				final Date date = (Date) this.getItem(position);
				// Headers show the full weekday name above a date with short month, two-digit day
				// and four-digit year.
				final SimpleDateFormat dayFormatter = new SimpleDateFormat(
						"EEEE");
				if (dayOfTheWeek != null) {
					dayOfTheWeek.setText(dayFormatter.format(date));
				}

				final SimpleDateFormat selectedDateFormatter = new SimpleDateFormat(
						"MMM dd yyyy");
				if (dateValue != null) {
					dateValue.setText(selectedDateFormatter.format(date));
				}
				break;
			case 1:
				View cell = ((LayoutInflater) this.activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(LayoutIds.eventListItem, null);

				// Unless the unpadded layout is active, the last row gets bottom padding of 40
				// scaled pixels (60 at a scale of 1.5); other rows get zero.
				if (screenType != LayoutIds.unpaddedUiLayout) {

					if (position == getCount() - 1) {
						cell.setPadding(0, 0, 0, (int) (40.0f * ApplicationController.uiScale));
					} else {
						cell.setPadding(0, 0, 0, 0);
					}
				}

				final TextView locationValue = (TextView) cell
						.findViewById(ViewIds.eventLocation);
				final TextView titleValue = (TextView) cell
						.findViewById(ViewIds.eventTitle);
				final TextView timeValue = (TextView) cell
						.findViewById(ViewIds.eventTime);

				if (getItem(position) != null) {

					if (locationValue != null) {
						if (((CalendarEvent) this.getItem(position))
								.getLocation() != null) {
							locationValue
									.setText(((CalendarEvent) this
											.getItem(position)).getLocation());
							locationValue.setVisibility(View.VISIBLE);
						} else {
							locationValue.setVisibility(View.GONE);
						}
					}
					if (titleValue != null) {
						titleValue.setText(((CalendarEvent) this
								.getItem(position)).getTitle());
					}
					// Time precedence: an override longer than two characters is shown as is.
					// Otherwise a UTC time at midnight shows the all-day string, and anything else
					// shows the event's time text.
					if (this.showTimes && timeValue != null) {
						timeValue.setVisibility(View.VISIBLE);
						final String eventTime = ((CalendarEvent) this
								.getItem(position)).getTime();

						if (((CalendarEvent) this.getItem(position))
								.getTimeOverride().length() > 2) {
							timeValue
									.setText(((CalendarEvent) this
											.getItem(position)).getTimeOverride());
						} else {

							if (((CalendarEvent) this.getItem(position))
									.getUtcTime().contains("T00:00:00")) {
								timeValue
										.setText(this.activity.getResources()
												.getString(StringIds.allDay));
							} else {
								timeValue.setText(eventTime);
							}
						}
					}
				} else {
					locationValue.setText("");
					titleValue.setText("");
					timeValue.setText("");

				}
				v = cell;

				break;
		}

		return BaseActivity.applyThemeToView(this.activity, v);
	}

	@Override
	public final int getViewTypeCount() {
		return 2; // there are two types
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isEnabled(final int position) {
		if ((this.dateHeaders != null && this.dateHeaders.containsKey(position))) {
			return false;
		} else {
			return true;
		}
	}
}
