/*
 * Drives the Facebook module end to end on Robolectric. Each test leaves the login screen by the
 * skip or the login button and waits until the page's wall shows its first post. It then exercises
 * paging, post details, comments, likes, albums or check-in. The @Before step clears the session
 * and the static request state, so no test sees another's login or loaded page. The private
 * helpers chain: details calls wall and then row, and waits on the details screen before returning
 * it.
 */
package com.talredex.Straxis.Social;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.facebook.Session;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Activity.FacebookImageGrid;
import com.talredex.Straxis.Social.Facebook.Activity.FacebookPostDetails;
import com.talredex.Straxis.Social.Facebook.Activity.FacebookWall;
import com.talredex.Straxis.Social.Facebook.Activity.SlideWithButtons;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookTest extends AppRun {
	/**
	 * GRADUATES is the text that wall() waits for as proof the first page loaded. The others pick
	 * posts further down, and NURSING shows only once the following page has loaded.
	 */
	private static final String GRADUATES = "Congratulations to our December graduates! The ceremony starts at 11am in the Main Auditorium.";
	private static final String NURSING = "Nursing students ran free blood pressure screenings at the Brooklyn health fair.";
	private static final String LIBRARY = "The library stays open until midnight during finals week.";
	private static final String REGISTRATION = "Spring registration opens Monday. Meet your advisor this week to plan your classes.";

	/** Each test starts signed out, with nothing of the page loaded yet (the app keeps both in statics). */
	@Before
	public void signedOut() {
		// getActiveSession is null before any login, so the close is guarded and runs only when a
		// session exists.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		// Clearing the token, page data and profile makes the next wall fetch all three again
		// rather than reuse an earlier test's.
		FacebookRequests.accessToken = null;
		FacebookRequests.data = null;
		FacebookRequests.profile = null;
	}

	/** Opens the module and leaves its login screen by the given button for the page's wall. */
	private Activity wall(int button) throws Exception {
		Activity login = open(home(), "Facebook");
		login.findViewById(button).performClick();
		// The login screen must start the wall within 5000 ms. The intent's class is checked
		// before the activity starts, so a wrong target fails here and not in a later wait.
		Intent next = nextStartedActivity(login, 5000);
		assertEquals(FacebookWall.class.getName(), next.getComponent().getClassName());
		Activity wall = start(next);
		// The message carries the wall's texts, so a timeout shows what did load.
		assertTrue("wall: " + texts(wall), idleUntil(() -> texts(wall).contains(GRADUATES), 10000));
		return wall;
	}

	/** The list row of the wall showing the text, as the list lays it out. */
	private static View row(Activity activity, String text) {
		// Each row is built fresh from the adapter with no recycled view, so the search covers
		// every row, not only those on screen. The view returned is the one inside the row that
		// shows the text, and callers click that view.
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(ViewIds.feedList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			View found = withText(row, text);
			if (found != null) {
				return found;
			}
		}
		// On failure the message lists every text in the list.
		throw new AssertionError("no row shows " + text + ": " + texts(list));
	}

	@Test
	public void skippingTheLoginShowsThePageAndItsWallPageByPage() throws Exception {
		Activity wall = wall(ViewIds.facebook_skip_button);
		// The category text keeps the trailing space it has on screen.
		assertTrue(texts(wall).containsAll(Arrays.asList("ASA College", "College & University ", "Posts", "Albums")));
		// the first page holds three posts; scrolling to its end loads the next
		assertTrue(idleUntil(() -> texts(wall).contains(NURSING), 10000));
		// five posts, each once
		assertEquals(5, Collections.frequency(texts(wall.findViewById(ViewIds.feedList)), "Comment"));
	}

	/** Signs in, opens the post showing the text from the wall and waits for its details to load. */
	private Activity details(String post) throws Exception {
		// The login button is used here so that the details screen opens signed in.
		Activity wall = wall(ViewIds.facebook_login_button);
		row(wall, post).performClick();
		Activity details = start(nextStartedActivity(wall, 5000));
		assertEquals(FacebookPostDetails.class, details.getClass());
		// The details count as loaded once any text ends with " People like this", whatever the
		// count in front of it.
		assertTrue("details: " + texts(details), idleUntil(() -> texts(details).stream().anyMatch(t -> t.endsWith(" People like this")), 10000));
		return details;
	}

	@Test
	public void aPostOpensItsDetailsWithLikesAndComments() throws Exception {
		Activity details = details(GRADUATES);
		assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("So proud of the class of 2024!", "2 People like this",
				"2 Comments", "Luis Ortega", "See everyone there.")));
	}

	@Test
	public void aCommentOnAPostShowsInItsDetailsOnceReloaded() throws Exception {
		Activity details = details(LIBRARY);
		((EditText) details.findViewById(ViewIds.comment_input)).setText("Thanks, see you at midnight!");
		details.findViewById(ViewIds.comment_button).performClick();
		// The new comment and a count of 1 must both show, which proves the details were fetched
		// again after posting.
		assertTrue("details: " + texts(details), idleUntil(() -> texts(details).containsAll(Arrays.asList("Thanks, see you at midnight!", "1 Comments")), 10000));
	}

	@Test
	public void likingAPostInItsDetailsCountsTheLike() throws Exception {
		Activity details = details(REGISTRATION);
		// Row 0 of the first ListView in the details window holds the like button that is clicked
		// next.
		ListView comments = find(details.getWindow().getDecorView(), ListView.class);
		comments.getAdapter().getView(0, null, comments).findViewById(ViewIds.likeButton).performClick();
		// After the like, the count must read 2 and a button must read Unlike.
		assertTrue("details: " + texts(details), idleUntil(() -> texts(details).containsAll(Arrays.asList("2 People like this", "Unlike")), 10000));
	}

	@Test
	public void likingAPostAsksToLogInFirstThenLikesIt() throws Exception {
		Activity wall = wall(ViewIds.facebook_skip_button);
		AdapterView<?> list = (AdapterView<?>) wall.findViewById(ViewIds.feedList);
		// row 0 is the page's header
		View first = list.getAdapter().getView(1, null, list);
		assertTrue(texts(first).contains(GRADUATES));
		// The wall was left by the skip button, so this like must pass through login before the
		// toast reads Liked and the helper reports a session.
		first.findViewById(ViewIds.likeButton).performClick();
		assertTrue(idleUntil(() -> "Liked".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(FacebookHelper.isLoggedIn());
	}

	@Test
	public void anAlbumOpensAsAGridOfItsPhotosAndAPhotoFullSize() throws Exception {
		Activity wall = wall(ViewIds.facebook_skip_button);
		// After the tab switch, the same feedList shows albums instead of posts.
		wall.findViewById(ViewIds.albumsTab).performClick();
		assertTrue("albums: " + texts(wall), idleUntil(() -> texts(wall).contains("Graduation 2024"), 10000));
		assertTrue(texts(wall).contains("Campus Life"));
		AdapterView<?> list = (AdapterView<?>) wall.findViewById(ViewIds.feedList);
		View album = null;
		// Stops at the first row whose texts include the album name. Otherwise album stays null.
		for (int i = 0; album == null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			album = texts(row).contains("Graduation 2024") ? row : null;
		}
		album.performClick();
		Activity grid = start(nextStartedActivity(wall, 5000));
		assertEquals(FacebookImageGrid.class, grid.getClass());
		GridView photos = find(grid.getWindow().getDecorView(), GridView.class);
		// The grid's adapter can still be null while loading, so it is checked before its count of
		// three.
		assertTrue(idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3, 10000));
		assertTrue(texts(grid).contains("Graduation 2024"));
		// Clicks the second photo, at position 1 with id 1.
		photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
		Intent slide = nextStartedActivity(grid, 3000);
		assertEquals(SlideWithButtons.class.getName(), slide.getComponent().getClassName());
		// The slide screen receives all three photo ids in grid order and the clicked position 1,
		// so it opens at 7802.
		assertEquals(Arrays.asList("7801", "7802", "7803"), slide.getStringArrayListExtra("photoids"));
		assertEquals(1, slide.getIntExtra("position", -1));
		assertTrue(texts(start(slide)).contains("Graduation 2024"));
	}

	@Test
	public void checkInListsThePlacesNearTheUserAndPostsAtOne() throws Exception {
		Activity wall = wall(ViewIds.facebook_login_button);
		// Location permissions are granted after the wall opens but before the share button starts
		// the check-in screen.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		wall.findViewById(ViewIds.shareButton).performClick();
		Activity checkin = start(nextStartedActivity(wall, 5000));
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		// on Willoughby Street, by the college
		here.setLatitude(40.6930);
		here.setLongitude(-73.9850);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(here);
		// Places show only after the simulated fix, so MetroTech Commons appearing means the
		// nearby search ran with it.
		assertTrue("checkin: " + texts(checkin), idleUntil(() -> texts(checkin).contains("MetroTech Commons"), 10000));
		// two kilometres away
		assertFalse(texts(checkin).contains("Brooklyn Public Library"));
		ListView places = (ListView) checkin.findViewById(ViewIds.checkinPlacesList);
		// The scan has no bound of its own. It relies on the wait above having shown the place.
		int at = 0;
		while (!texts(places.getAdapter().getView(at, null, places)).contains("MetroTech Commons")) {
			at++;
		}
		places.performItemClick(places.getAdapter().getView(at, null, places), at, at);
		Activity details = start(nextStartedActivity(checkin, 5000));
		assertTrue(texts(details).contains("- at MetroTech Commons"));
		// On this screen, the view with id search_field posts the check-in.
		details.findViewById(ViewIds.search_field).performClick();
		assertTrue(idleUntil(() -> "Succesfully Checkin".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// A successful post finishes the details screen.
		assertTrue(details.isFinishing());
	}
}
