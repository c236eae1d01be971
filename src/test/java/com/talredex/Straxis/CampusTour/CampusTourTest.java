/*
 * Robolectric tests of the campus tour module, built on the MapRun helpers. Each test reaches a
 * screen through tapRow, which opens the module from home and taps a row: 0 is the welcome, 1 the
 * first tour's map, 2 the second tour's list. Map tests wait two simulated seconds for the delayed
 * markers. They then find pins by title and call the info-window listener directly to open a place
 * page. Playback is checked on the page's MediaPlayer, read from a private field by reflection,
 * and locations are fed in through the shadow LocationManager.
 */
package com.talredex.Straxis.CampusTour;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.talredex.Straxis.CampusTour.Activity.PlaceDescription;
import com.talredex.Straxis.CampusTour.Activity.TourList;
import com.talredex.Straxis.CampusTour.Activity.TourMap;
import com.talredex.Straxis.CampusTour.Activity.WelcomeTour;
import com.talredex.Straxis.CampusTour.Model.CampusTourData;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XCampusMap.MapRun;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampusTourTest extends MapRun {
	/**
	 * Calls CampusTourData.clearInstance before every test, so no test starts from what an earlier
	 * test left in CampusTourData.
	 */
	@Before
	public void freshTour() {
		CampusTourData.clearInstance();
	}

	/** Opens the tour module and waits for its rows: welcome, then one row per tour. */
	private static LinearLayout tourRows(Activity tour) throws InterruptedException {
		LinearLayout container = (LinearLayout) tour.findViewById(ViewIds.tour_container);
		// The rows sit in the first child of tour_container, which exists only once the module has
		// built it; the wait lasts up to five seconds.
		assertTrue(idleUntil(() -> container.getChildCount() > 0, 5000));
		return (LinearLayout) container.getChildAt(0);
	}

	/** Taps a row of the tour module and starts the screen it opens. */
	private static Activity tapRow(int row) throws Exception {
		Activity tour = open(home(), "Campus Tour");
		tourRows(tour).getChildAt(row).performClick();
		return start(nextStartedActivity(tour, 5000));
	}

	private static Marker marker(GoogleMap map, String title) {
		for (Marker marker : map.getMarkers()) {
			if (title.equals(marker.getTitle())) {
				return marker;
			}
		}
		// Fails with every marker title listed, so a missing pin shows what the map does hold.
		throw new AssertionError("no marker " + title + " in " + titles(map));
	}

	/** The title of the last marker whose info window was opened. */
	private static String shown(GoogleMap map) {
		// Overwrites the title on each match, so with several open info windows the one last in
		// getMarkers order wins; returns null when none is open.
		String title = null;
		for (Marker marker : map.getMarkers()) {
			if (marker.isInfoWindowShown()) {
				title = marker.getTitle();
			}
		}
		return title;
	}

	/** The first tour's map once its delayed markers are drawn. */
	private static TourMap firstTourMap() throws Exception {
		TourMap map = (TourMap) tapRow(1);
		// Advances the main looper's clock by two seconds, running the delayed tasks that draw the
		// markers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		return map;
	}

	/** The place page a tap on a map pin's info window opens. */
	private static PlaceDescription placeFromMap(TourMap map, String markerTitle) throws Exception {
		// Calls the map's info-window click listener on the pin itself instead of tapping the
		// window, then starts the activity it launched.
		map(map).getInfoWindowClickListener().onInfoWindowClick(marker(map(map), markerTitle));
		return start(nextStartedActivity(map, 5000));
	}

	@Test
	public void tourModuleListsTheWelcomeAndTheTours() throws Exception {
		Activity tour = open(home(), "Campus Tour");
		tourRows(tour);
		assertTrue(texts(tour).containsAll(Arrays.asList("Welcome to ASA College", "Main Campus Walk", "Around Downtown Brooklyn")));
	}

	@Test
	public void welcomeShowsItsTitleAndStartOpensTheFirstTourMap() throws Exception {
		Activity welcome = tapRow(0);
		assertEquals(WelcomeTour.class, welcome.getClass());
		assertTrue(idleUntil(() -> texts(welcome).contains("Welcome to ASA College"), 5000));
		welcome.findViewById(ViewIds.startButton).performClick();
		Intent next = nextStartedActivity(welcome, 5000);
		assertEquals(TourMap.class.getName(), next.getComponent().getClassName());
		assertEquals("Main Campus Walk", next.getStringExtra("Title"));
	}

	@Test
	public void firstTourMapPinsEveryPlaceAndStepsThroughThem() throws Exception {
		TourMap map = firstTourMap();
		assertTrue(titles(map(map)).containsAll(Arrays.asList("#1 Admissions Office", "#2 Library", "#3 Student Lounge")));
		// The camera starts on the first place, moves to the second with next and returns with
		// previous; the latitudes match within 1e-6.
		assertEquals(40.6925, map(map).getCameraPosition().target.latitude, 1e-6);
		map.findViewById(ViewIds.nextButton).performClick();
		assertEquals(40.6919, map(map).getCameraPosition().target.latitude, 1e-6);
		map.findViewById(ViewIds.previousButton).performClick();
		assertEquals(40.6925, map(map).getCameraPosition().target.latitude, 1e-6);
	}

	@Test
	public void aPinsInfoWindowOpensThePlaceWithItsDescriptionAndAddress() throws Exception {
		PlaceDescription place = placeFromMap(firstTourMap(), "#2 Library");
		assertTrue(texts(place).containsAll(Arrays.asList("Library", "Quiet study rooms, computers and the reserve desk.",
				"151 Lawrence Street Brooklyn NY 11201 USA")));
	}

	@Test
	public void thePlaceAudioIsDownloadedAndPlaysAndPauses() throws Exception {
		PlaceDescription place = placeFromMap(firstTourMap(), "#1 Admissions Office");
		View play = place.findViewById(ViewIds.playButton);
		play.performClick();
		// After the play press, the player is read from the page's private mediaPlayer field. It
		// must start playing within five seconds, and a second press must leave it in the PAUSED
		// state.
		MediaPlayer player = mediaPlayer(place);
		assertTrue(idleUntil(player::isPlaying, 5000));
		play.performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
	}

	@Test
	public void thePausedPlaceAudioPlaysAgainAfterLeavingAndComingBack() throws Exception {
		TourMap map = firstTourMap();
		map(map).getInfoWindowClickListener().onInfoWindowClick(marker(map(map), "#1 Admissions Office"));
		// Built through an ActivityController instead of start so the test can drive the page's
		// lifecycle; setup brings the page to the resumed state.
		ActivityController<PlaceDescription> page = Robolectric.buildActivity(PlaceDescription.class, nextStartedActivity(map, 5000)).setup();
		PlaceDescription place = page.get();
		View play = place.findViewById(ViewIds.playButton);
		play.performClick();
		assertTrue(idleUntil(() -> playing(place), 5000));
		play.performClick();
		// Pause, stop, restart, start and resume stand for leaving the page and coming back; the
		// third press must then play again.
		page.pause().stop().restart().start().resume();
		play.performClick();
		assertTrue(idleUntil(() -> playing(place), 5000));
	}

	/**
	 * Wraps the checked exceptions of the reflective read in an AssertionError, so the check can
	 * serve as an idleUntil condition.
	 */
	private static boolean playing(PlaceDescription place) {
		try {
			return mediaPlayer(place).isPlaying();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static MediaPlayer mediaPlayer(PlaceDescription place) throws Exception {
		Field field = PlaceDescription.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(place);
	}

	@Test
	public void theSecondTourListsItsPlacesAndATapOpensTheMapOnThatPlace() throws Exception {
		TourList list = (TourList) tapRow(2);
		assertTrue(texts(list).containsAll(Arrays.asList("Fulton Mall", "Columbus Park")));
		ListView places = (ListView) list.findViewById(ViewIds.tourList);
		// Clicks the second place of the list. The map that opens must be centred on that place,
		// and the list finishes itself.
		places.performItemClick(places.getAdapter().getView(1, null, places), 1, 1);
		Activity map = start(nextStartedActivity(list, 5000));
		assertEquals(40.6943, map(map).getCameraPosition().target.latitude, 1e-6);
		assertTrue(list.isFinishing());
	}

	@Test
	public void locatingNearAPlaceFocusesItAndFarFromTheTourWarns() throws Exception {
		TourMap map = firstTourMap();
		LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
		// A fix close to the first tour: pressing locate then opens the info window of #3 Student
		// Lounge and adds a Current Location pin.
		shadowOf(locations).simulateLocation(fix(40.69160, -73.98512));
		map.findViewById(ViewIds.locateButton).performClick();
		assertEquals("#3 Student Lounge", shown(map(map)));
		assertTrue(titles(map(map)).contains("Current Location"));
		// following the user moves the one current-location pin
		for (String provider : locations.getAllProviders()) {
			shadowOf(locations).simulateLocation(provider, fix(40.69185, -73.98530));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The pin is moved, not added again: there is one Current Location marker, now at the new
		// latitude.
		assertEquals(1, Collections.frequency(titles(map(map)), "Current Location"));
		assertEquals(40.69185, marker(map(map), "Current Location").getPosition().latitude, 1e-6);

		for (String provider : locations.getAllProviders()) {
			// A fix far from the tour must bring up the out-of-range alert, whose title is the
			// outOfRangeTitle string.
			shadowOf(locations).simulateLocation(provider, fix(41.0534, -73.5387));
		}
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(map.getString(com.talredex.Straxis.StringIds.outOfRangeTitle), shadowOf(warning).getTitle());
	}

	private static Location fix(double latitude, double longitude) {
		// Labelled GPS even when delivered on another provider, with 5 m accuracy and the current
		// time.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		return location;
	}
}
