/*
 * Builds the six-by-seven month grid behind a calendar GridView. The constructor sets the selected
 * day to midnight, sizes cells from the display, lays out the month with Monday first and fills
 * one DayCell per slot, flagging days with events. getView turns each cell into a themed Button
 * tagged with its DayCell and wired to a DayCellClickListener, which reads and replaces
 * selectedButton here and reports taps through the DateSelectionListener.
 */
package com.talredex.Straxis.Calendar.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.MonthDisplayHelper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Calendar.Model.DayEventCount;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Grid Adapter for Calendar Layout.
 * 
 * 
 */
public final class CalendarGridAdapter extends BaseAdapter {

	private Activity activity;
	private Date slctdDate;
	private List<DayEventCount> events;
	private int width;
	private int height;
	private int cellHeight;
	private int cellWidth;
	private MonthDisplayHelper monthHelper;
	final DateSelectionListener listener;

	/**
	 * Indexed [row][column]; grid position p maps to cells[p / 7][p % 7], so position 9 is row 1,
	 * column 2.
	 */
	private DayCell[][] cells = new DayCell[6][7];

	Button selectedButton = null;

	/**
	 * Shared scratch Calendar: the constructor and fillCells move it day by day, so after
	 * construction it rests on the month's last day.
	 */
	Calendar calendar = Calendar.getInstance();

	public CalendarGridAdapter(final Context context, final Date slctdDate,
														 final List<DayEventCount> events, final DateSelectionListener listener) {
		this.activity = (Activity) context;

		this.calendar.setTime(slctdDate);
		this.calendar.set(Calendar.HOUR_OF_DAY, 0);
		this.calendar.set(Calendar.MINUTE, 0);
		this.calendar.set(Calendar.SECOND, 0);
		// Hour, minute and second are cleared but milliseconds are kept from the caller's date.
		// fillCells builds cell dates from this same Calendar, so the matching cell's date equals
		// this value exactly.
		this.slctdDate = this.calendar.getTime();
		this.events = events;

		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display d = w.getDefaultDisplay();
		this.width = d.getWidth();
		this.height = d.getHeight();
		// Integer division: a 720-pixel-wide display gives 102-pixel cells across seven columns.
		this.cellHeight = this.height / 6;
		this.cellWidth = this.width / 7;

		this.monthHelper = new MonthDisplayHelper(this.calendar
				.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH),
				Calendar.MONDAY);

		// fillCells reads events, so events must be assigned before this call.
		this.fillCells();

		this.listener = listener;

	}

	/**
	 * In-month slots get a DayCell dated at that day's midnight via the shared calendar, plus an
	 * events flag. Other slots get a cell with no date.
	 */
	private void fillCells() {
		for (int y = 0; y < cells.length; y++) {
			int[] arry = this.monthHelper.getDigitsForRow(y);
			for (int x = 0; x < arry.length; x++) {
				if (this.monthHelper.isWithinCurrentMonth(y, x)) {
					cells[y][x] = new DayCell(this, arry[x]);
					this.calendar.set(Calendar.DAY_OF_MONTH,
							cells[y][x].dayOfMonth);
					this.calendar.set(Calendar.HOUR_OF_DAY, 0);
					this.calendar.set(Calendar.MINUTE, 0);
					this.calendar.set(Calendar.SECOND, 0);
					cells[y][x].date = this.calendar.getTime();

					// Only the day of month is compared, not month or year; the scan stops at the
					// first match, and an empty list leaves hasEvents false.
					for (DayEventCount eventCount : events) {
						final Calendar c = Calendar.getInstance();
						c.setTime(eventCount.getDate());
						if (c.get(Calendar.DAY_OF_MONTH) == this.calendar
								.get(Calendar.DAY_OF_MONTH)) {
							cells[y][x].hasEvents = true;
							break;
						}

					}
				} else {
					cells[y][x] = new DayCell(this, arry[x], (byte) 0);
				}
			}
		}
	}

	@Override
	public final int getCount() {
		// Row 5 is shown only when the month reaches it. A 31-day month starting on a Sunday puts
		// the 1st at the end of row 0 and the 30th and 31st in row 5, giving 42 cells; otherwise
		// 35.
		if (cells[5][0].inMonth) {
			return 42;
		} else {
			return 35;
		}
	}

	@Override
	public final Object getItem(final int position) {
		return this.cells[position / 7][position % 7];
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
														final ViewGroup parent) {

		Button b = null;
		// Text, tag, colours, background and listener are all set again below, so a recycled
		// button shows only this day's state.
		if (convertView == null) {
			b = new Button(this.activity);

		} else {
			b = (Button) convertView;
		}
		b.setId(ViewIds.calendarDayButton);
		DayCell c = this.cells[position / 7][position % 7];
		b.setText(c.dayOfMonth + "");
		b.setBackgroundResource(DrawableIds.calendarDayBackground);
		b.setTag(c);

		if (c.inMonth) {
			b.setTextColor(Color.rgb(80, 90, 130));
		} else {
			b.setTextColor(Color.GRAY);
		}

		// Only days with events can look selected. c.date is non-null here because hasEvents is
		// set only for in-month cells.
		if (c.hasEvents) {
			b.setBackgroundResource(DrawableIds.calendarEventDayBackground);
			if (c.date.equals(this.slctdDate)) {
				b.setBackgroundResource(DrawableIds.calendarSelectedDayBackground);
				this.selectedButton = b;
			}
		}

		b.setOnClickListener(new DayCellClickListener(this));

		// Button height is a fixed pixel value chosen from the device flags in this order; width
		// is the computed cellWidth.
		if (ApplicationController.isHighDensityDevice) {
			b.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth, 90));
		} else if (ApplicationController.isDoubleDensity) {
			b.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth, 80));
		} else if (ApplicationController.isTallScreen) {
			b.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth, 50));
		} else {
			b.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth, 30));
		}
		b.setTypeface(Typeface.DEFAULT_BOLD);
		b.measure(this.width, this.height);
		b.setPadding(0, 0, 0, AppUtils.dpToPx(this.activity, 2.0f));
		b.setTextSize(12);

		return BaseActivity.applyThemeToView(this.activity, b);
	}
}
