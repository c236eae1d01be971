/*
 * Robolectric tests of the events module. Each test reaches the Events screen from home, or starts
 * the details screen directly. It then drives the list, the day or month tab, search, the category
 * filter or the add button, and polls with idleUntil until the shown texts match. Expected titles
 * come from WEEKLY and are counted through titles, which cuts the screen's texts down to those
 * titles. Every date derives from LocalDate.now(), so the expected days move with the day the
 * tests run. DeviceCalendar is installed only in the test that adds an event to the device
 * calendar.
 */
package com.talredex.Straxis.Calendar;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Calendar.Activity.CalendarDetails;
import com.talredex.Straxis.Utils.AppUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CalendarTest extends AppRun {
	/** The weekly events of stubs/server/data/calendar/events.xml, published for 8 weeks from today. */
	static final Map<DayOfWeek, String> WEEKLY = new EnumMap<>(DayOfWeek.class);

	static {
		// Friday and Sunday have no entry, so those days carry no event; the day-tab loop and the
		// last-date loop below step over them.
		WEEKLY.put(DayOfWeek.MONDAY, "Math Tutoring Lab");
		WEEKLY.put(DayOfWeek.TUESDAY, "Resume Workshop");
		WEEKLY.put(DayOfWeek.WEDNESDAY, "Student Government Meeting");
		WEEKLY.put(DayOfWeek.THURSDAY, "Library Research Skills Session");
		WEEKLY.put(DayOfWeek.SATURDAY, "Campus Open House");
	}

	/** The event titles shown on the screen, in order. */
	static List<String> titles(Activity screen) {
		// Copies first because retainAll changes the list it runs on. The copy keeps every text
		// equal to a WEEKLY title, in screen order and with repeats, so one title shown eight
		// times counts eight.
		List<String> titles = new ArrayList<>(texts(screen));
		titles.retainAll(WEEKLY.values());
		return titles;
	}

	/**
	 * Returns today when today already is that weekday, else the first later one, so never more
	 * than six days ahead; asked for MONDAY on a Thursday, it steps four days.
	 */
	static LocalDate nextDayOf(DayOfWeek weekday) {
		LocalDate day = LocalDate.now();
		while (day.getDayOfWeek() != weekday) {
			day = day.plusDays(1);
		}
		return day;
	}

	@Test
	public void eventListShowsTheComingEventsAndPagesOnToTheLastPublishedWeek() throws Exception {
		Activity events = open(home(), "Events");
		// 5 weekly events over 8 weeks: page 1 holds 25, the list pages on for the other 15
		assertTrue(idleUntil(() -> titles(events).size() == 40, 10000));
		assertEquals(8, Collections.frequency(titles(events), "Math Tutoring Lab"));
		// Last day of the eight published weeks, with today counted as the first. The loop then
		// walks back over a Friday or Sunday to the last day that has an event, whose date must be
		// shown once the list has paged to its end.
		LocalDate last = LocalDate.now().plusWeeks(8).minusDays(1);
		while (!WEEKLY.containsKey(last.getDayOfWeek())) {
			last = last.minusDays(1);
		}
		assertTrue(texts(events).contains(last.format(DateTimeFormatter.ofPattern("MMM dd yyyy"))));
	}

	@Test
	public void todayTabShowsTheEventsOfTheSelectedDayOnly() throws Exception {
		Activity events = open(home(), "Events");
		events.findViewById(ViewIds.todayTab).performClick();
		LocalDate day = LocalDate.now();
		// Each pass moves one day on. Today is already shown, so only later days press next, after
		// waiting for it to be enabled. Days without a WEEKLY entry are paged past unchecked, and
		// the loop ends after two days with events. Starting on a Friday: Saturday shows Campus
		// Open House, Sunday is skipped, Monday shows Math Tutoring Lab.
		for (int shown = 0; shown < 2; day = day.plusDays(1)) {
			if (!day.equals(LocalDate.now())) {
				View next = events.findViewById(ViewIds.today_next_button);
				assertTrue(idleUntil(next::isEnabled, 8000));
				next.performClick();
			}
			String title = WEEKLY.get(day.getDayOfWeek());
			if (title != null) {
				assertTrue(idleUntil(() -> titles(events).equals(List.of(title)), 8000));
				shown++;
			}
		}
	}

	@Test
	public void monthTabListsTheEventsOfATappedEventDay() throws Exception {
		Activity events = open(home(), "Events");
		events.findViewById(ViewIds.monthTab).performClick();
		GridView grid = (GridView) events.findViewById(ViewIds.month_grid);
		// A Monday 7 to 13 days ahead, never today. When it falls in the next month, the grid is
		// paged once, after the next button is enabled and the grid has an adapter.
		LocalDate day = nextDayOf(DayOfWeek.MONDAY).plusWeeks(1);
		if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
			assertTrue(idleUntil(() -> events.findViewById(ViewIds.month_next_button).isEnabled() && grid.getAdapter() != null, 8000));
			events.findViewById(ViewIds.month_next_button).performClick();
		}
		String month = day.format(DateTimeFormatter.ofPattern("MMM yyyy"));
		assertTrue(idleUntil(() -> texts(events).contains(month) && grid.getAdapter() != null, 8000));
		Adapter cells = grid.getAdapter();
		// the cell of that day: the first one of the grid with its number after the 1st of the month
		int first = -1;
		// Scans for the first cell whose texts include exactly "1", the 1st of the month; the loop
		// stops as soon as one is found, and first stays -1 if none is.
		for (int i = 0; i < cells.getCount() && first < 0; i++) {
			first = texts(cells.getView(i, null, grid)).contains("1") ? i : -1;
		}
		// Counts on from that cell with one cell per day: with the 1st at position 3, the 15th is
		// at 3 + 15 - 1 = 17.
		cells.getView(first + day.getDayOfMonth() - 1, null, grid).performClick();
		assertTrue(idleUntil(() -> titles(events).equals(List.of("Math Tutoring Lab")), 8000));
	}

	@Test
	public void searchListsTheEventsMatchingTheText() throws Exception {
		Activity events = open(home(), "Events");
		// the list has paged to its end (no pending row left), so no page loads while the search runs
		ListView list = (ListView) events.findViewById(ViewIds.eventList);
		assertTrue(idleUntil(() -> titles(events).size() == 40
				&& list.getAdapter().getItem(list.getAdapter().getCount() - 1) != null, 10000));
		EditText search = (EditText) events.findViewById(ViewIds.searchInput);
		search.setText("resume");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(idleUntil(() -> titles(events).size() == 8, 8000));
		// The LinkedHashSet drops repeats but keeps order, so this asserts that Resume Workshop is
		// the only title shown.
		assertEquals(List.of("Resume Workshop"), new ArrayList<>(new java.util.LinkedHashSet<>(titles(events))));
	}

	@Test
	public void categoryFilterOpensTheEventsOfTheChosenCategory() throws Exception {
		Activity events = open(home(), "Events");
		assertTrue(idleUntil(() -> texts(events).contains("Filter by category"), 8000));
		events.findViewById(ViewIds.search_field).performClick();
		Activity categories = start(nextStartedActivity(events, 5000));
		assertTrue(idleUntil(() -> texts(categories).containsAll(List.of("Academics", "Student Life", "Career Services")), 8000));
		tapRow(categories, "Career Services");
		Activity career = start(nextStartedActivity(categories, 5000));
		assertTrue(idleUntil(() -> titles(career).size() == 8, 8000));
		assertEquals(Collections.nCopies(8, "Resume Workshop"), titles(career));
		assertTrue(texts(career).contains("Career Services"));
	}

	@Test
	public void eventDetailsShowTheEventAndAddItToTheDeviceCalendarOnce() throws Exception {
		DeviceCalendar calendar = DeviceCalendar.install();
		Activity events = open(home(), "Events");
		assertTrue(idleUntil(() -> titles(events).contains("Math Tutoring Lab"), 8000));
		tapRow((ListView) events.findViewById(ViewIds.eventList), "Math Tutoring Lab");
		Activity details = start(nextStartedActivity(events, 5000));
		LocalDate monday = nextDayOf(DayOfWeek.MONDAY);
		assertTrue(texts(details).containsAll(List.of("Math Tutoring Lab", "Learning Center, Room 214", "Monday",
				monday.format(DateTimeFormatter.ofPattern("MMM dd yyyy")) + ", 03:00 PM",
				"Free drop-in tutoring for all math courses, from algebra to calculus.")));

		details.findViewById(ViewIds.addEventLayout).performClick();
		assertEquals("Event Added!", ShadowToast.getTextOfLatestToast());
		// A second press must not add the event again: the toast reports it, and the provider
		// still holds one row.
		details.findViewById(ViewIds.addEventLayout).performClick();
		assertEquals("Event Already Added!", ShadowToast.getTextOfLatestToast());
		try (Cursor added = calendar.events("title", "eventLocation", "dtstart", "calendar_id")) {
			assertEquals(1, added.getCount());
			added.moveToFirst();
			assertEquals("Math Tutoring Lab", added.getString(0));
			assertEquals("Learning Center, Room 214", added.getString(1));
			// dtstart is the epoch milliseconds of 15:00 on the next Monday in the default time
			// zone, the time the screen shows as 03:00 PM.
			assertEquals(monday.atTime(15, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), added.getLong(2));
			assertEquals(1, added.getInt(3));
		}
	}

	@Test
	public void eventOfAPushNotificationIsLoadedByItsGuid() throws Exception {
		LocalDate wednesday = nextDayOf(DayOfWeek.WEDNESDAY);
		Intent push = new Intent(RuntimeEnvironment.getApplication(), CalendarDetails.class)
				.putExtra("feedURL", AppUtils.buildFeedUrl(RuntimeEnvironment.getApplication(), StringIds.calendarFeed))
				.putExtra("guid", "sga-meeting-" + wednesday.format(DateTimeFormatter.BASIC_ISO_DATE));
		Activity details = start(push);
		assertTrue(idleUntil(() -> texts(details).contains("Student Government Meeting"), 8000));
		assertTrue(texts(details).contains(wednesday.format(DateTimeFormatter.ofPattern("MMM dd yyyy")) + ", 05:00 PM"));
		assertFalse(texts(details).contains("Math Tutoring Lab"));
	}
}
