/*
 * Drives the Admissions module from the home screen through its landing and counselor search
 * screens. It checks the Intents that each tap starts and the texts, toasts and dialogs the
 * screens show. The private helpers chain: landing opens the module, tap picks a landing row, and
 * findCounselor starts the counselor search that each test continues from. Every wait is a bounded
 * idleUntil or nextStartedActivity, so a screen that never loads fails an assertion instead of
 * hanging the run.
 */
package com.talredex.Straxis.Admissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.Admissions.Counselor.Activity.CounselorDetails;
import com.talredex.Straxis.Admissions.Counselor.Activity.CounselorSearchList;
import com.talredex.Straxis.Admissions.Counselor.Activity.FindCounselor;
import com.talredex.Straxis.Admissions.Counselor.Activity.RefineSearch;
import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Contact.Activity.ContactFormActivity;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdmissionsTest extends AppRun {
	private static Activity landing() throws Exception {
		Activity landing = open(home(), "Admissions");
		// Waits up to five seconds for this row text, so the later lookup of rows in the container
		// finds them filled.
		assertTrue(idleUntil(() -> texts(landing).contains("Find Your Counselor"), 5000));
		return landing;
	}

	/** Taps the landing's row with this title and returns the Intent it starts. */
	private static Intent tap(Activity landing, String title) throws Exception {
		// The rows are children of the container's first child, not of the container itself.
		// tapChild fails when no row shows the title.
		tapChild((LinearLayout) ((LinearLayout) landing.findViewById(ViewIds.admissionsContainer)).getChildAt(0), title);
		// Null if nothing starts within five seconds, so a caller reading the component then
		// fails.
		return nextStartedActivity(landing, 5000);
	}

	private static Activity findCounselor() throws Exception {
		Intent find = tap(landing(), "Find Your Counselor");
		assertEquals(FindCounselor.class.getName(), find.getComponent().getClassName());
		Activity counselors = start(find);
		// Waits for a counselor's name, so the list from the feed is on screen before a test types
		// or taps.
		assertTrue(idleUntil(() -> texts(counselors).contains("Chen Wei"), 5000));
		return counselors;
	}

	private static Intent searchZip(Activity counselors, String zip) throws Exception {
		((EditText) counselors.findViewById(ViewIds.searchField)).setText(zip);
		counselors.findViewById(ViewIds.searchIcon).performClick();
		// Returns null when the search starts no screen, which is why the no-match test does its
		// own search and waits for a toast.
		return nextStartedActivity(counselors, 5000);
	}

	private static void select(Activity form, int spinner, String item) throws Exception {
		Spinner view = (Spinner) form.findViewById(spinner);
		for (int i = 0; i < view.getCount(); i++) {
			if (item.equals(view.getItemAtPosition(i).toString())) {
				view.setSelection(i);
				// The condition never holds, so this always pumps the main looper for the full 300
				// ms. That lets the spinner's selection listener and any work it posts run before
				// the next step.
				idleUntil(() -> false, 300);
				return;
			}
		}
		// Reached only when no entry's toString equals the item exactly.
		throw new AssertionError("no " + item);
	}

	@Test
	public void theLandingListsTheAdmissionsModulesAndOpensTheContactForm() throws Exception {
		Activity landing = landing();
		assertTrue(texts(landing).containsAll(Arrays.asList("Apply Online", "Visit Campus", "Contact Admissions")));
		Intent contact = tap(landing, "Contact Admissions");
		assertEquals(ContactFormActivity.class.getName(), contact.getComponent().getClassName());
		// The contact form gets its module id as a String extra, so a change to an int extra would
		// read back as null here.
		assertEquals("22", contact.getStringExtra("ModuleID"));
	}

	@Test
	public void aZipSearchOpensTheCounselorOfThatAreaWhoCanBeCalledAndMailed() throws Exception {
		Activity counselors = findCounselor();
		assertTrue(texts(counselors).containsAll(Arrays.asList("Maria Gonzalez", "James Okafor", "Priya Raman", "Search by Program")));

		Intent details = searchZip(counselors, "11201");
		assertEquals(CounselorDetails.class.getName(), details.getComponent().getClassName());
		Activity james = start(details);
		assertTrue(texts(james).contains("James Okafor"));

		james.findViewById(ViewIds.counselor_phone_button).performClick();
		// Started Intents are taken from the shadow's queue one at a time in start order, so the
		// dial Intent is read before the email tap adds its own.
		Intent dial = nextStartedActivity(james, 1000);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:718-555-0102", dial.getDataString());
		james.findViewById(ViewIds.counselor_email_button).performClick();
		assertEquals("mailto:jokafor@asa.edu", nextStartedActivity(james, 1000).getDataString());
	}

	@Test
	public void aZipNobodyServesSaysSo() throws Exception {
		Activity counselors = findCounselor();
		((EditText) counselors.findViewById(ViewIds.searchField)).setText("99501");
		// A ZIP with no counselor starts no screen, so success is the toast text, polled until it
		// shows or five seconds pass.
		counselors.findViewById(ViewIds.searchIcon).performClick();
		assertTrue(idleUntil(() -> "No counselors found".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void refiningByStateListsEveryCounselorOfThatState() throws Exception {
		Activity counselors = findCounselor();
		counselors.findViewById(ViewIds.refineButton).performClick();
		Intent refine = nextStartedActivity(counselors, 1000);
		assertEquals(RefineSearch.class.getName(), refine.getComponent().getClassName());
		Activity form = start(refine);
		// select pumps the looper after choosing, so the form has taken the state before submit is
		// clicked.
		select(form, ViewIds.stateSpinner, "NY");
		form.findViewById(ViewIds.submitButton).performClick();

		Intent list = nextStartedActivity(form, 5000);
		assertEquals(CounselorSearchList.class.getName(), list.getComponent().getClassName());
		Activity results = start(list);
		assertTrue(idleUntil(() -> texts(results).containsAll(Arrays.asList("Maria Gonzalez", "James Okafor")), 5000));
		// Only the chosen state's counselors may appear; one from another state must be absent.
		assertTrue(!texts(results).contains("Priya Raman"));
	}

	@Test
	public void refiningByTypeOpensTheOnlyCounselorOfThatType() throws Exception {
		Activity counselors = findCounselor();
		counselors.findViewById(ViewIds.refineButton).performClick();
		Activity form = start(nextStartedActivity(counselors, 1000));
		((Spinner) form.findViewById(ViewIds.typeSpinner)).setSelection(1);
		// The type is picked by index, not by label. With a single matching counselor, submit
		// opens the details screen directly instead of a list.
		idleUntil(() -> false, 300);
		form.findViewById(ViewIds.submitButton).performClick();

		Intent details = nextStartedActivity(form, 5000);
		assertEquals(CounselorDetails.class.getName(), details.getComponent().getClassName());
		assertTrue(texts(start(details)).contains("Chen Wei"));
	}

	@Test
	public void aProgramOfTheCustomSearchListsItsCounselors() throws Exception {
		Activity counselors = findCounselor();
		counselors.findViewById(ViewIds.customSearchButton).performClick();
		Activity programs = start(nextStartedActivity(counselors, 1000));
		LinearLayout rows = (LinearLayout) programs.findViewById(ViewIds.custom_search_results);
		// The programs are plain children of a LinearLayout, so texts lists them in child order
		// and the whole list must match exactly.
		assertEquals(Arrays.asList("Health Sciences", "Business Administration", "Computer Technology"), texts(rows));

		// A program with several counselors opens the search list.
		rows.getChildAt(0).performClick();
		Activity list = start(nextStartedActivity(programs, 1000));
		assertEquals(CounselorSearchList.class, list.getClass());
		assertTrue(texts(list).containsAll(Arrays.asList("Maria Gonzalez", "Chen Wei")));
		assertTrue(!texts(list).contains("James Okafor"));

		// The programs screen stays alive after starting the list, so its second row can still be
		// tapped. A program with one counselor goes straight to that counselor's details, which
		// are identified by the counselorGuid extra.
		rows.getChildAt(1).performClick();
		Intent details = nextStartedActivity(programs, 1000);
		assertEquals(CounselorDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("cns-0002", details.getStringExtra("counselorGuid"));
	}

	@Test
	public void theLocationButtonFindsTheCounselorNearTheDevice() throws Exception {
		Activity counselors = findCounselor();
		// Both location permissions are granted before the refresh tap, so the screen isn't
		// refused when it asks for a fix.
		shadowOf(counselors.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION);
		counselors.findViewById(ViewIds.refreshButton).performClick();
		// Gives the refresh tap 200 ms of looper time, so whatever the click posts has run before
		// the fix is simulated.
		idleUntil(() -> false, 200);
		Location miami = new Location(LocationManager.GPS_PROVIDER);
		miami.setLatitude(25.77);
		miami.setLongitude(-80.20);
		miami.setTime(System.currentTimeMillis());
		// The fix is delivered through the shadow LocationManager. The screen must answer it by
		// opening a counselor's details, which are checked by guid below.
		shadowOf((LocationManager) counselors.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(miami);

		Intent details = nextStartedActivity(counselors, 5000);
		assertEquals(CounselorDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("cns-0003", details.getStringExtra("counselorGuid"));
	}

	@Test
	public void afterASearchWithoutAStateOrZipTheSchoolRowAsksForOne() throws Exception {
		Activity counselors = findCounselor();
		counselors.findViewById(ViewIds.refineButton).performClick();
		Activity form = start(nextStartedActivity(counselors, 1000));
		((Spinner) form.findViewById(ViewIds.typeSpinner)).setSelection(1);
		idleUntil(() -> false, 300);
		form.findViewById(ViewIds.submitButton).performClick();
		// The form stays alive after submit, so its school row can be tapped next.
		assertEquals(CounselorDetails.class.getName(), nextStartedActivity(form, 5000).getComponent().getClassName());

		form.findViewById(ViewIds.schoolRow).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		// The dialog's message is compared with the no-location string resolved through the form's
		// own resources.
		assertEquals(form.getString(StringIds.noLocationMessage), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void aHighSchoolOfTheStateNarrowsTheSearchToItsCounselor() throws Exception {
		Activity counselors = findCounselor();
		counselors.findViewById(ViewIds.refineButton).performClick();
		Activity form = start(nextStartedActivity(counselors, 1000));
		select(form, ViewIds.stateSpinner, "NY");
		Spinner schools = (Spinner) form.findViewById(ViewIds.schoolSpinner);
		// Choosing a state loads its schools in the background. The five entries are four schools
		// plus the blank first entry checked next.
		assertTrue(idleUntil(() -> schools.getCount() == 5, 5000));
		assertEquals("", schools.getItemAtPosition(0).toString());
		// select matches by exact text, so it never picks the blank entry.
		select(form, ViewIds.schoolSpinner, "Brooklyn Technical High School");
		form.findViewById(ViewIds.submitButton).performClick();

		Intent details = nextStartedActivity(form, 5000);
		assertEquals(CounselorDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("cns-0002", details.getStringExtra("counselorGuid"));
	}
}
