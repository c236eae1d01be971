/*
 * Opens the Campus Map module and checks its map through the MapRun helpers: the default campus's
 * pins and camera, a pin's details, the building search and its filter, the campus chooser, a feed
 * that lacks optional flags, and the locate button. campusMap and search wait until the feed has
 * filled the map or the list. simulate feeds a location fix to the location manager, and userPins
 * counts the pins that use the user-location icon.
 */
package com.talredex.Straxis.XCampusMap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XCampusMap.Activity.CampusMap;
import com.talredex.Straxis.XCampusMap.Activity.CampusMapDetail;
import com.talredex.Straxis.XCampusMap.Activity.CampusMapSearch;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampusMapTest extends MapRun {
	/** The campus map module once its feed has put the pins on the map. */
	private static CampusMap campusMap() throws Exception {
		CampusMap map = (CampusMap) open(home(), "Campus Map");
		// A non-empty marker list is taken to mean that the feed has loaded.
		assertTrue(idleUntil(() -> !map(map).getMarkers().isEmpty(), 5000));
		return map;
	}

	/** The building search the map's search tab opens, with its list loaded. */
	private static CampusMapSearch search() throws Exception {
		CampusMap map = campusMap();
		map.findViewById(ViewIds.searchLayout).performClick();
		CampusMapSearch search = start(nextStartedActivity(map, 5000));
		assertTrue(idleUntil(() -> ((ListView) search.findViewById(ViewIds.searchList)).getAdapter() != null, 5000));
		return search;
	}

	private static List<String> rows(CampusMapSearch search) {
		return texts(search.findViewById(ViewIds.searchList));
	}

	@Test
	public void theMapPinsEveryBuildingOfTheDefaultCampus() throws Exception {
		CampusMap map = campusMap();
		assertEquals(Arrays.asList("Main Building", "Library and Learning Center", "Bridge Street Annex", "1 MetroTech Career Center"),
				titles(map(map)));
		// The camera must be centred on the campus, within 1e-6 degrees of latitude.
		assertEquals(40.6921, map(map).getCameraPosition().target.latitude, 1e-6);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(map).getMapType());
	}

	@Test
	public void aPinsInfoWindowOpensTheBuildingDetails() throws Exception {
		CampusMap map = campusMap();
		// Marker 1 is Library and Learning Center, second in the pin order checked above, and
		// clicking its info window must open that building's details.
		map(map).getInfoWindowClickListener().onInfoWindowClick(map(map).getMarkers().get(1));
		Activity detail = start(nextStartedActivity(map, 5000));
		assertEquals(CampusMapDetail.class, detail.getClass());
		assertTrue(texts(detail).containsAll(Arrays.asList("Library and Learning Center", "151 Lawrence Street", "2nd Floor",
				"Brooklyn NY 11201", "The library, tutoring center and computer labs.")));
	}

	@Test
	public void searchListsTheBuildingsFromAToZWithNumberedNamesLast() throws Exception {
		// Each group opens with a header row showing its first character. Names that start with a
		// digit come after all the letters, under 1.
		assertEquals(Arrays.asList("B", "Bridge Street Annex", "L", "Library and Learning Center", "M", "Main Building",
				"1", "1 MetroTech Career Center"), rows(search()));
	}

	@Test
	public void typingFiltersByWordAndATapShowsThatBuildingOnTheMap() throws Exception {
		CampusMapSearch search = search();
		((EditText) search.findViewById(ViewIds.searchEdit)).setText("lear");
		// The filter text lear matches a word of Library and Learning Center but nothing in Main
		// Building.
		assertTrue(idleUntil(() -> rows(search).contains("Library and Learning Center") && !rows(search).contains("Main Building"), 5000));
		tapRow((ListView) search.findViewById(ViewIds.searchList), "Library and Learning Center");
		Intent next = nextStartedActivity(search, 5000);
		// The chosen building goes to the map under the extra name BuidingID, spelled exactly as
		// here.
		assertEquals("102", next.getStringExtra("BuidingID"));
		CampusMap building = start(next);
		assertTrue(idleUntil(() -> !map(building).getMarkers().isEmpty(), 5000));
		// The reopened map centres on that building rather than on the campus default: 40.6919
		// against 40.6921.
		assertEquals(40.6919, map(building).getCameraPosition().target.latitude, 1e-6);
	}

	@Test
	public void theCampusChooserSwitchesTheMapToAnotherCampus() throws Exception {
		CampusMap map = campusMap();
		map.findViewById(ViewIds.search_field).performClick();
		Activity chooser = start(nextStartedActivity(map, 5000));
		// Opening the chooser finishes the current map, and choosing a campus opens a new
		// CampusMap.
		assertTrue(map.isFinishing());
		ListView campuses = (ListView) chooser.findViewById(ViewIds.list);
		assertEquals(Arrays.asList("Brooklyn Campus", "Manhattan Campus"), texts(campuses));
		campuses.performItemClick(campuses.getAdapter().getView(1, null, campuses), 1, 1);
		CampusMap manhattan = start(nextStartedActivity(chooser, 5000));
		assertTrue(idleUntil(() -> !map(manhattan).getMarkers().isEmpty(), 5000));
		assertEquals(Arrays.asList("Manhattan Center"), titles(map(manhattan)));
		assertTrue(texts(manhattan).contains("Manhattan Campus"));
	}

	@Test
	public void aFeedWithoutItsOptionalFlagsStillPinsItsCampus() throws Exception {
		// Started directly from a feed URL whose campus lacks the optional flags; one pin must
		// still appear.
		CampusMap map = start(new Intent(RuntimeEnvironment.getApplication(), CampusMap.class)
				.putExtra("Url", "http://127.0.0.1:8094/feeds/campusMapNoDefault"));
		assertTrue(idleUntil(() -> !map(map).getMarkers().isEmpty(), 5000));
		assertEquals(Arrays.asList("Queens Hall"), titles(map(map)));
	}

	@Test
	public void locatingMarksTheUserOnCampusAndWarnsFarAway() throws Exception {
		CampusMap map = campusMap();
		map.findViewById(ViewIds.locateButton).performClick();
		simulate(map, 40.6930, -73.9870);
		// A fix near the campus adds exactly one user pin.
		assertTrue(idleUntil(() -> userPins(map(map)) == 1, 5000));

		map.findViewById(ViewIds.locateButton).performClick();
		// A fix far from the campus brings up the notice dialog instead of adding a second user
		// pin.
		simulate(map, 41.0534, -73.5387);
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(map.getString(StringIds.noticeTitle), shadowOf(notice).getTitle());
		assertEquals(1, userPins(map(map)));
	}

	private static int userPins(GoogleMap map) {
		int count = 0;
		for (Marker marker : map.getMarkers()) {
			// Pins without an icon are skipped, so getResourceId is never called on null.
			if (marker.getIcon() != null && marker.getIcon().getResourceId() == DrawableIds.userLocationPin) {
				count++;
			}
		}
		return count;
	}

	private static void simulate(Activity activity, double latitude, double longitude) {
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// The same fix goes to every provider the manager lists, so it arrives whichever provider
		// the screen is listening to.
		for (String provider : locations.getAllProviders()) {
			Location location = new Location(provider);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			// An accuracy of 5 metres and the current time make the fix precise and recent.
			location.setAccuracy(5);
			location.setTime(System.currentTimeMillis());
			shadowOf(locations).simulateLocation(provider, location);
		}
	}
}
