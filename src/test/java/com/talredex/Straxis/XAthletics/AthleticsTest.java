package com.talredex.Straxis.XAthletics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Calendar.DeviceCalendar;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsScheduleDetails;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AthleticsTest extends AppRun {
	/** Taps the row of the screen's list that shows this text. */
	static void tapRow(Activity screen, String text) {
		ListView list = find(screen.getWindow().getDecorView(), ListView.class);
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, adapter.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + texts(list));
	}

	/** Clicks the shown view with this text (a tab, a button). */
	static void click(View view, String text) {
		View found = withText(view, text);
		if (found == null) {
			throw new AssertionError("nothing shows " + text + ": " + texts(view));
		}
		found.performClick();
	}

	private static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Activity sports() throws Exception {
		Activity athletics = open(home(), "Athletics");
		assertTrue(idleUntil(() -> texts(athletics).contains("Men's Basketball"), 8000));
		return athletics;
	}

	/** Opens a sport from the sports list. */
	static Activity sport(String name) throws Exception {
		Activity athletics = sports();
		tapRow(athletics, name);
		return start(nextStartedActivity(athletics, 5000));
	}

	/** Opens a tab of a sport's screen. */
	static Activity tab(Activity sport, String tab) throws Exception {
		click(sport.getWindow().getDecorView(), tab);
		return start(nextStartedActivity(sport, 5000));
	}

	@Test
	public void sportsListShowsTheSportsOfTheCampusAndTheCampusChooserSwitchesCampus() throws Exception {
		Activity athletics = sports();
		assertTrue(texts(athletics).containsAll(List.of("Sports Headlines", "Men's Basketball", "Women's Soccer", "Campuses")));
		assertFalse(texts(athletics).contains("Men's Soccer"));

		click(athletics.getWindow().getDecorView(), "Campuses");
		Intent choose = nextStartedActivity(athletics, 5000);
		Activity chooser = start(choose);
		assertTrue(texts(chooser).containsAll(List.of("Brooklyn Campus", "Manhattan Campus")));
		tapRow(chooser, "Manhattan Campus");
		assertTrue(chooser.isFinishing());
		shadowOf(athletics).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertTrue(idleUntil(() -> texts(athletics).containsAll(List.of("Men's Soccer", "Women's Volleyball")), 8000));
		assertFalse(texts(athletics).contains("Men's Basketball"));
	}

	@Test
	public void sportOpensItsNewsWithTabsAndANewsItemOpensItsDetails() throws Exception {
		Activity news = sport("Men's Basketball");
		assertTrue(idleUntil(() -> texts(news).containsAll(List.of("Avengers Rally Past Monroe in Overtime",
				"Basketball Opens Home Slate Against Bronx CC")), 8000));
		assertTrue(texts(news).containsAll(List.of("News", "Schedule", "Roster", "Photos")));
		assertFalse(texts(news).contains("Women's Soccer Earns Region XV Tournament Berth"));
		tapRow(news, "Avengers Rally Past Monroe in Overtime");
		Intent details = nextStartedActivity(news, 5000);
		assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("Avengers Rally Past Monroe in Overtime", details.getStringExtra("Title"));
	}

	@Test
	public void newsItemWithoutTextOpensItsVideoLink() throws Exception {
		Activity athletics = sports();
		click(athletics.getWindow().getDecorView(), "Campuses");
		Intent choose = nextStartedActivity(athletics, 5000);
		Activity chooser = start(choose);
		tapRow(chooser, "Manhattan Campus");
		shadowOf(athletics).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertTrue(idleUntil(() -> texts(athletics).contains("Men's Soccer"), 8000));
		tapRow(athletics, "Men's Soccer");
		Activity news = start(nextStartedActivity(athletics, 5000));
		assertTrue(idleUntil(() -> texts(news).contains("Men's Soccer Season Highlights"), 8000));
		tapRow(news, "Men's Soccer Season Highlights");
		Intent video = nextStartedActivity(news, 5000);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://127.0.0.1:8094/athletics/msoc-highlights.mp4", video.getDataString());
	}

	@Test
	public void scheduleShowsTheGamesAndAGameIsSavedToTheDeviceCalendarOnce() throws Exception {
		DeviceCalendar calendar = DeviceCalendar.install();
		Activity schedule = tab(sport("Men's Basketball"), "Schedule");
		assertTrue(idleUntil(() -> texts(schedule).containsAll(List.of("Bronx Community College", "Monroe College",
				"Kingsborough CC", "Nassau CC")), 8000));
		tapRow(schedule, "Monroe College");
		Activity game = start(nextStartedActivity(schedule, 5000));
		assertEquals(SportsScheduleDetails.class, game.getClass());
		assertTrue(texts(game).containsAll(List.of("Men's Basketball at Monroe", "Monroe College, New Rochelle")));
		game.findViewById(ViewIds.scheduleAddToCalendar).performClick();
		assertEquals("Schedule saved in Calendar!", ShadowToast.getTextOfLatestToast());
		game.findViewById(ViewIds.scheduleAddToCalendar).performClick();
		assertEquals("Schedule Already saved in Calendar!", ShadowToast.getTextOfLatestToast());
		try (Cursor added = calendar.events("title", "description", "eventLocation", "dtstart")) {
			assertEquals(1, added.getCount());
			added.moveToFirst();
			assertEquals("Men's Basketball at Monroe", added.getString(0));
			assertEquals("Opponent: Monroe College\nGame: Men's Basketball", added.getString(1));
			assertEquals("Monroe College, New Rochelle", added.getString(2));
			assertEquals(java.time.OffsetDateTime.parse("2026-12-05T19:00:00-05:00").toInstant().toEpochMilli(), added.getLong(3));
		}
	}

	@Test
	public void scheduleBannerSavesAllGamesToTheDeviceCalendar() throws Exception {
		DeviceCalendar calendar = DeviceCalendar.install();
		Activity schedule = tab(sport("Men's Basketball"), "Schedule");
		assertTrue(idleUntil(() -> texts(schedule).contains("Nassau CC"), 8000));
		schedule.findViewById(ViewIds.search_field).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(ask);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> "All Schedules saved in Calendar!".equals(ShadowToast.getTextOfLatestToast()), 5000));
		try (Cursor added = calendar.events("title")) {
			assertEquals(4, added.getCount());
			added.moveToLast();
			assertEquals("Men's Basketball at Nassau, TBA", added.getString(0));
		}
	}

	@Test
	public void rosterShowsThePlayersAndAPlayersDetails() throws Exception {
		Activity roster = tab(sport("Men's Basketball"), "Roster");
		assertTrue(idleUntil(() -> texts(roster).containsAll(List.of("Marcus Reyes", "Daniel Okafor", "Kevin Tran")), 8000));
		tapRow(roster, "Daniel Okafor");
		Activity player = start(nextStartedActivity(roster, 5000));
		assertTrue(texts(player).containsAll(List.of("Daniel Okafor", "21", "Position", "Forward", "Height", "6-7", "Lagos, Nigeria")));
	}

	@Test
	public void sportsHeadlinesListTheNewsOfAllSports() throws Exception {
		Activity athletics = sports();
		tapRow(athletics, "Sports Headlines");
		Activity headlines = start(nextStartedActivity(athletics, 5000));
		assertTrue(idleUntil(() -> texts(headlines).containsAll(List.of("Avengers Rally Past Monroe in Overtime",
				"Women's Soccer Earns Region XV Tournament Berth")), 8000));
	}

	@Test
	public void photosShowTheSportsPhotosAndATapOpensTheSlideShow() throws Exception {
		Activity photos = tab(sport("Men's Basketball"), "Photos");
		android.widget.GridView grid = find(photos.getWindow().getDecorView(), android.widget.GridView.class);
		assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 8000));
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent slide = nextStartedActivity(photos, 5000);
		assertEquals(1, slide.getIntExtra("position", -1));
		assertEquals(3, slide.getStringArrayListExtra("url").size());
		assertEquals("http://127.0.0.1:8094/athletics/photos/mbb2-large.jpg", slide.getStringArrayListExtra("url").get(1));
	}

	/** Taps the landing row that shows this text: the nearest view above it that takes clicks. */
	static void tapLandingRow(Activity screen, String text) {
		View row = withText(screen.getWindow().getDecorView(), text);
		while (row != null && !row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		if (row == null) {
			throw new AssertionError("no row " + text + " in " + texts(screen));
		}
		row.performClick();
	}

	/** The landing, as ActivityPicker opens it for module 2 when the athleticsLandingEnabled setting is "true". */
	static Activity landing() throws Exception {
		home();
		Activity landing = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				com.talredex.Straxis.XAthletics.Nuo.Activity.AthleticsLanding.class).putExtra("ModuleID", 2).putExtra("Title", "Athletics"));
		assertTrue(idleUntil(() -> texts(landing).containsAll(List.of("Sports", "Headlines", "Full Schedule", "Directions")), 8000));
		return landing;
	}

	@Test
	public void landingOpensTheSportsOfTheChosenCampus() throws Exception {
		Activity landing = landing();
		tapLandingRow(landing, "Sports");
		Activity sports = start(nextStartedActivity(landing, 5000));
		assertTrue(idleUntil(() -> texts(sports).contains("Men's Basketball"), 8000));
		assertFalse(texts(sports).contains("Sports Headlines"));

		assertTrue(idleUntil(() -> texts(landing).contains("Campuses"), 8000));
		click(landing.getWindow().getDecorView(), "Campuses");
		Intent choose = nextStartedActivity(landing, 5000);
		Activity chooser = start(choose);
		tapRow(chooser, "Manhattan Campus");
		shadowOf(landing).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		tapLandingRow(landing, "Sports");
		Intent manhattan = nextStartedActivity(landing, 5000);
		assertEquals("2", manhattan.getStringExtra("athleticsCampusID"));
		Activity manhattanSports = start(manhattan);
		assertTrue(idleUntil(() -> texts(manhattanSports).contains("Women's Volleyball"), 8000));
	}

	@Test
	public void landingDirectionsOpenTheMapOfAPlace() throws Exception {
		Activity landing = landing();
		tapLandingRow(landing, "Directions");
		Activity directions = start(nextStartedActivity(landing, 5000));
		assertTrue(idleUntil(() -> texts(directions).containsAll(List.of("ASA Gym", "Monroe College")), 8000));
		tapRow(directions, "Monroe College");
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent map = nextStartedActivity(directions, 5000);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertTrue(map.getDataString(), map.getDataString().startsWith("geo:40.9115,-73.7823"));
	}
}
