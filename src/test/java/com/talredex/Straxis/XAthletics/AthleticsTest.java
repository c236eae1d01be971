/*
 * Walks the Athletics module screen by screen: a campus's sports list, the campus chooser, a
 * sport's News, Schedule, Roster and Photos tabs, the headlines list and the landing. The helpers
 * sports, sport, tab and landing each open one step and wait for its text, so every test starts
 * from a loaded screen. A sport is reached from the list and its tabs from the sport. Where a
 * screen opens another, the test starts it from the intent that was fired. Where a result must
 * come back, it is handed over with receiveResult.
 */
package com.talredex.Straxis.XAthletics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;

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
	/**
	 * The wait uses Men's Basketball, a sport of the campus shown first, as the sign that the list
	 * has loaded.
	 */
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
		return start(tapAndGetIntent(sport, tab));
	}

	@Test
	public void sportsListShowsTheSportsOfTheCampusAndTheCampusChooserSwitchesCampus() throws Exception {
		Activity athletics = sports();
		assertTrue(texts(athletics).containsAll(List.of("Sports Headlines", "Men's Basketball", "Women's Soccer", "Campuses")));
		// Men's Soccer appears only after switching campus, so its absence shows that the list
		// covers a single campus.
		assertFalse(texts(athletics).contains("Men's Soccer"));

		Intent choose = tapAndGetIntent(athletics, "Campuses");
		Activity chooser = start(choose);
		assertTrue(texts(chooser).containsAll(List.of("Brooklyn Campus", "Manhattan Campus")));
		tapRow(chooser, "Manhattan Campus");
		// Tapping a campus finishes the chooser. Robolectric does not return the result to the
		// opening activity by itself, so it is passed back by hand.
		assertTrue(chooser.isFinishing());
		shadowOf(athletics).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertTrue(idleUntil(() -> texts(athletics).containsAll(List.of("Men's Soccer", "Women's Volleyball")), 8000));
		// Men's Basketball disappearing shows that the list was replaced rather than added to.
		assertFalse(texts(athletics).contains("Men's Basketball"));
	}

	@Test
	public void sportOpensItsNewsWithTabsAndANewsItemOpensItsDetails() throws Exception {
		Activity news = sport("Men's Basketball");
		assertTrue(idleUntil(() -> texts(news).containsAll(List.of("Avengers Rally Past Monroe in Overtime",
				"Basketball Opens Home Slate Against Bronx CC")), 8000));
		assertTrue(texts(news).containsAll(List.of("News", "Schedule", "Roster", "Photos")));
		// A headline from another sport must not appear in this sport's news.
		assertFalse(texts(news).contains("Women's Soccer Earns Region XV Tournament Berth"));
		tapRow(news, "Avengers Rally Past Monroe in Overtime");
		Intent details = nextStartedActivity(news, 5000);
		assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
		// The details screen receives the story through intent extras such as Title.
		assertEquals("Avengers Rally Past Monroe in Overtime", details.getStringExtra("Title"));
	}

	@Test
	public void newsItemWithoutTextOpensItsVideoLink() throws Exception {
		Activity athletics = sports();
		Intent choose = tapAndGetIntent(athletics, "Campuses");
		Activity chooser = start(choose);
		tapRow(chooser, "Manhattan Campus");
		shadowOf(athletics).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		// The video story belongs to a sport of the second campus, so the campus is switched
		// first, as in the chooser test.
		assertTrue(idleUntil(() -> texts(athletics).contains("Men's Soccer"), 8000));
		tapRow(athletics, "Men's Soccer");
		Activity news = start(nextStartedActivity(athletics, 5000));
		assertTrue(idleUntil(() -> texts(news).contains("Men's Soccer Season Highlights"), 8000));
		tapRow(news, "Men's Soccer Season Highlights");
		Intent video = nextStartedActivity(news, 5000);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The story has no text to show, so tapping it hands its video URL to whatever handles
		// ACTION_VIEW.
		assertEquals("http://127.0.0.1:8094/athletics/msoc-highlights.mp4", video.getDataString());
	}

	@Test
	public void scheduleShowsTheGamesAndAGameIsSavedToTheDeviceCalendarOnce() throws Exception {
		// The events the app inserts are read back from this calendar at the end of the test.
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
		// A second tap on the same game must not insert again: the toast changes, and the count
		// below stays at one.
		game.findViewById(ViewIds.scheduleAddToCalendar).performClick();
		assertEquals("Schedule Already saved in Calendar!", ShadowToast.getTextOfLatestToast());
		try (Cursor added = calendar.events("title", "description", "eventLocation", "dtstart")) {
			assertEquals(1, added.getCount());
			added.moveToFirst();
			assertEquals("Men's Basketball at Monroe", added.getString(0));
			assertEquals("Opponent: Monroe College\nGame: Men's Basketball", added.getString(1));
			assertEquals("Monroe College, New Rochelle", added.getString(2));
			// dtstart is compared in epoch milliseconds against the game's start time at an offset
			// of minus five hours.
			assertEquals(java.time.OffsetDateTime.parse("2026-12-05T19:00:00-05:00").toInstant().toEpochMilli(), added.getLong(3));
		}
	}

	@Test
	public void scheduleBannerSavesAllGamesToTheDeviceCalendar() throws Exception {
		DeviceCalendar calendar = DeviceCalendar.install();
		Activity schedule = tab(sport("Men's Basketball"), "Schedule");
		assertTrue(idleUntil(() -> texts(schedule).contains("Nassau CC"), 8000));
		// On this screen search_field is the banner. Tapping it asks for confirmation in an
		// AlertDialog before saving.
		schedule.findViewById(ViewIds.search_field).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(ask);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> "All Schedules saved in Calendar!".equals(ShadowToast.getTextOfLatestToast()), 5000));
		try (Cursor added = calendar.events("title")) {
			// Four events, one per game listed in the schedule; the last row is the game whose
			// place is still TBA.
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
		// Position 1 taps the second photo. The slide show receives that position together with
		// the list of all three photo URLs.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent slide = nextStartedActivity(photos, 5000);
		assertEquals(1, slide.getIntExtra("position", -1));
		assertEquals(3, slide.getStringArrayListExtra("url").size());
		// Index 1 of the URL list matches the tapped position.
		assertEquals("http://127.0.0.1:8094/athletics/photos/mbb2-large.jpg", slide.getStringArrayListExtra("url").get(1));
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
		Activity sports = start(tapAndGetIntent(landing, "Sports"));
		assertTrue(idleUntil(() -> texts(sports).contains("Men's Basketball"), 8000));
		// The sports list opened from the landing has no Sports Headlines row, unlike the module's
		// own list.
		assertFalse(texts(sports).contains("Sports Headlines"));

		// The Campuses row is waited for before it is tapped.
		assertTrue(idleUntil(() -> texts(landing).contains("Campuses"), 8000));
		Intent choose = tapAndGetIntent(landing, "Campuses");
		Activity chooser = start(choose);
		tapRow(chooser, "Manhattan Campus");
		shadowOf(landing).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		Intent manhattan = tapAndGetIntent(landing, "Sports");
		// Once the result has been received, the next Sports tap carries the chosen campus as the
		// string extra athleticsCampusID. Manhattan, second in the chooser, gives 2.
		assertEquals("2", manhattan.getStringExtra("athleticsCampusID"));
		Activity manhattanSports = start(manhattan);
		assertTrue(idleUntil(() -> texts(manhattanSports).contains("Women's Volleyball"), 8000));
	}

	@Test
	public void landingDirectionsOpenTheMapOfAPlace() throws Exception {
		Activity landing = landing();
		Activity directions = start(tapAndGetIntent(landing, "Directions"));
		assertTrue(idleUntil(() -> texts(directions).containsAll(List.of("ASA Gym", "Monroe College")), 8000));
		tapRow(directions, "Monroe College");
		// Tapping a place first asks for confirmation. The positive button then opens a geo: URI,
		// which is checked only by its prefix.
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent map = nextStartedActivity(directions, 5000);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertTrue(map.getDataString(), map.getDataString().startsWith("geo:40.9115,-73.7823"));
	}
}
