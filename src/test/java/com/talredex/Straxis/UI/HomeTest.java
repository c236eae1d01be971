/*
 * Tests what the home screens offer besides the module list. tapBarButton finds the TextView with
 * a given label under the view with id ar, clicks the ImageView beside it that has a click
 * listener, and returns the intent it started. Other tests cover a module opened by its feed URL,
 * the settings and user-type menu entries, relaunching in the secondary style, a reminder dialog
 * with a clickable link, and the push offer. After accepting the offer, the test starts the app's
 * queued services by hand and feeds a location until ApplicationController.isReady turns true.
 */
package com.talredex.Straxis.UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BGService.Service.BGService;
import com.talredex.Straxis.Calendar.Activity.Calendar;
import com.talredex.Straxis.GCM.GCMService;
import com.talredex.Straxis.Info.Activity.Info;
import com.talredex.Straxis.Links.Activity.Links;
import com.talredex.Straxis.UI.Grid.GridUI;
import com.talredex.Straxis.UI.ListMode.ListMode;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home screens offer besides the modules: the bottom bar's config buttons, the options menu, relaunching in the other style, the reminder and the push offer. */
public class HomeTest extends HomeRun {
	/** Taps the bottom bar button whose label shows this text. */
	private static Intent tapBarButton(Activity activity, String label) throws InterruptedException {
		View bar = activity.findViewById(ViewIds.ar);
		TextView text = null;
		// If several TextViews match, the last one found is kept.
		for (TextView view : textViews(bar)) {
			if (label.equals(view.getText().toString())) {
				text = view;
			}
		}
		assertNotNull("no bar button " + label + " in " + texts(bar), text);
		// The label's parent is the button's cell, and the button is the first ImageView child in
		// it with a click listener.
		ViewGroup cell = (ViewGroup) text.getParent();
		for (int i = 0; i < cell.getChildCount(); i++) {
			if (cell.getChildAt(i) instanceof ImageView && cell.getChildAt(i).hasOnClickListeners()) {
				cell.getChildAt(i).performClick();
				return nextStartedActivity(activity, 5000);
			}
		}
		throw new AssertionError("no button by " + label);
	}

	/**
	 * Collects TextViews depth first in child order. A view that is neither a TextView nor a
	 * group, or a null view, gives an empty list.
	 */
	private static java.util.List<TextView> textViews(View view) {
		java.util.List<TextView> found = new java.util.ArrayList<>();
		if (view instanceof TextView) {
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	@Test
	public void theBottomBarButtonsOfAModuleScreenOpenWhatTheConfigSays() throws Exception {
		// PRIMARY 3 opens the grid, whose Quick Links row opens the Links screen whose bar is
		// tested.
		Activity links = open(home("3"), "Quick Links");
		assertEquals(Links.class, links.getClass());
		assertTrue(texts(links).containsAll(java.util.Arrays.asList("Home", "Events", "Apply", "Contact")));
		Intent events = tapBarButton(links, "Events");
		assertEquals(Calendar.class.getName(), target(events));
		assertEquals("Events", events.getStringExtra("Title"));
		Intent apply = tapBarButton(links, "Apply");
		assertEquals(URLWebView.class.getName(), target(apply));
		assertEquals("http://127.0.0.1:8094/pages/apply.html", apply.getStringExtra("Link"));
		Intent home = tapBarButton(links, "Home");
		assertEquals(GridUI.class.getName(), target(home));
		// Home reaches the existing grid through FLAG_ACTIVITY_CLEAR_TOP and finishes the module
		// screen.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(links.isFinishing());
	}

	/** The module labels of a list style home screen, in order. */
	private static java.util.List<String> modules(Activity home) {
		// retainAll keeps the list's own order, so the result is the module labels as shown, with
		// every other text dropped.
		java.util.List<String> labels = new java.util.ArrayList<>(texts(find(home.getWindow().getDecorView(), android.widget.ListView.class)));
		labels.retainAll(java.util.Arrays.asList("Campus News", "Events", "Quick Links", "Weather", "Library Hours"));
		return labels;
	}

	@Test
	public void aModuleWithAFeedUrlOpensThatPageInTheWebView() throws Exception {
		Activity home = home("3");
		// Library Hours has a feed URL, so its row opens URLWebView with a Url extra instead of a
		// module screen.
		tapRow(find(home.getWindow().getDecorView(), android.widget.AdapterView.class), "Library Hours");
		Intent page = nextStartedActivity(home, 5000);
		assertEquals(URLWebView.class.getName(), target(page));
		assertEquals("http://127.0.0.1:8094/pages/library-hours.html", page.getStringExtra("Url"));
	}

	@Test
	public void theOptionsMenuOpensTheSettings() throws Exception {
		Activity home = home("3");
		assertTrue(shadowOf(home).clickMenuItem(ViewIds.menu_settings));
		assertEquals(Info.class.getName(), target(nextStartedActivity(home, 5000)));
	}

	@Test
	public void theFirstUserTypeFromTheMenuShowsTheChoicesAndSavesOne() throws Exception {
		Activity home = home();
		assertTrue(shadowOf(home).clickMenuItem(ViewIds.menu_user_type));
		android.widget.ListView list = shownDialog().getListView();
		// Before any pick, no choice is checked.
		assertEquals(android.widget.ListView.INVALID_POSITION, list.getCheckedItemPosition());
		assertEquals("Student", list.getAdapter().getItem(0).toString());
		shadowOf(list).performItemClick(0);
		// Picking the first row, Student, stores usertype as "1" in u360prefs.
		assertEquals("1", home.getSharedPreferences("u360prefs", 0).getString("usertype", ""));
	}

	@Test
	public void relaunchSwitchesToTheSecondaryStyleAndTheLauncherKeepsIt() throws Exception {
		// PRIMARY 5 opens ListMode2, and SECONDARY 2 names the style that relaunch switches to.
		config("home", "5", "2");
		Activity home = home();
		// the list styles order the modules by LISTSORT
		assertEquals(java.util.Arrays.asList("Weather", "Quick Links", "Events", "Campus News", "Library Hours"), modules(home));
		home.findViewById(ViewIds.relaunchButton).performClick();
		Intent secondary = nextStartedActivity(home, 5000);
		assertEquals(ListMode.class.getName(), target(secondary));
		assertTrue(home.isFinishing());
		// A fresh launch must open the secondary style, so the switch outlives the finished
		// activity.
		Activity relaunched = home();
		assertEquals(ListMode.class, relaunched.getClass());
		// The second list style keeps the same LISTSORT order.
		assertEquals(java.util.Arrays.asList("Weather", "Quick Links", "Events", "Campus News", "Library Hours"), modules(relaunched));
	}

	@Test
	public void aComingReminderShowsAndItsLinkOpensTheDetails() throws Exception {
		config("reminder", null, null);
		Activity home = home();
		AlertDialog reminder = shownDialog();
		assertNotNull(reminder);
		assertEquals("Fall Registration", shadowOf(reminder).getTitle().toString());
		// The dialog's view is a TextView whose text is a Spanned holding the message and a
		// clickable span.
		TextView message = (TextView) shadowOf(reminder).getView();
		assertTrue(message.getText().toString().startsWith("Registration for the fall semester closes on August 28."));
		Spanned text = (Spanned) message.getText();
		// Takes the first ClickableSpan, whose text range must be the link label.
		ClickableSpan more = text.getSpans(0, text.length(), ClickableSpan.class)[0];
		assertEquals("more info..", text.subSequence(text.getSpanStart(more), text.getSpanEnd(more)).toString());
		// onClick is called directly, as a tap on the span would call it.
		more.onClick(message);
		Intent details = nextStartedActivity(home, 5000);
		assertEquals(URLWebView.class.getName(), target(details));
		assertEquals("http://127.0.0.1:8094/pages/registration.html", details.getStringExtra("Link"));
		// Following the link also dismisses the reminder.
		assertFalse(reminder.isShowing());
	}

	@Test
	public void acceptingThePushOfferRegistersTheDeviceWithTheServer() throws Exception {
		config("push", null, null);
		// isReady is reset first, so the wait below passes only if this launch's registration sets
		// it.
		ApplicationController.isReady = false;
		home();
		AlertDialog offer = shownDialog();
		assertNotNull(offer);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the device has a location fix; the services the app starts run as Android would run them
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(40.7527);
		here.setLongitude(-73.9772);
		// Each poll starts the services queued since the last poll and sends the fix again, so a
		// listener registered by a later service also receives it.
		assertTrue(idleUntil(() -> {
			runStartedServices();
			shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
			return ApplicationController.isReady;
		}, 8000));
	}

	private static void runStartedServices() {
		// Drains every service start the application has queued. Only GCMService and BGService are
		// built, created and given one start command with flags 0 and start id 1. Any other
		// service is dropped.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			String name = started.getComponent().getClassName();
			if (name.equals(GCMService.class.getName())) {
				Robolectric.buildService(GCMService.class, started).create().startCommand(0, 1);
			} else if (name.equals(BGService.class.getName())) {
				Robolectric.buildService(BGService.class, started).create().startCommand(0, 1);
			}
		}
	}
}
