/*
 * Tests the library module from its landing screen onward. Helpers open the landing and wait for
 * its rows, tap a sub-module row, or type a query and press search; results() then starts the
 * results screen and waits until either the list shows or a toast appears. The tests cover the
 * landing rows, the search results and the holdings details a tap opens, a record with no
 * holdings, and row colour reset on reuse. They also cover empty and too-short searches, the hours
 * categories, and the contact screen with its map link.
 */
package com.talredex.Straxis.Library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Library.Activity.LibraryBookDetails;
import com.talredex.Straxis.Library.Activity.LibraryContact;
import com.talredex.Straxis.Library.Activity.LibraryHours;
import com.talredex.Straxis.Library.Activity.LibrarySearchResults;
import com.talredex.Straxis.Library.Model.Record;
import com.talredex.Straxis.XCampusMap.Activity.CampusMap;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LibraryTest extends AppRun {
	/** The library module once its sub-module rows are shown. */
	private static Activity landing() throws Exception {
		// Returns only after a known row has appeared, so callers can tap rows straight away.
		Activity landing = open(home(), "Library");
		assertTrue(idleUntil(() -> texts(landing).contains("Library Hours"), 5000));
		return landing;
	}

	/** Taps the landing row with this title and starts the screen it opens. */
	private static Activity row(String title) throws Exception {
		Activity landing = landing();
		// Rows are children of the list layout, so they are tapped by their title inside it rather
		// than by position.
		tapChild((LinearLayout) landing.findViewById(ViewIds.libraryListLayout), title);
		return start(nextStartedActivity(landing, 5000));
	}

	/** Types a query into the landing's search field and taps search. */
	private static Intent search(Activity landing, String query) throws InterruptedException {
		((EditText) landing.findViewById(ViewIds.librarySearchField)).setText(query);
		landing.findViewById(ViewIds.librarySearchButton).performClick();
		// Waits only 1000. For a query the app refuses, no activity starts and the result is null,
		// which the short-query test relies on.
		return nextStartedActivity(landing, 1000);
	}

	private static LibrarySearchResults results(String query) throws Exception {
		LibrarySearchResults results = start(search(landing(), query));
		// Either outcome ends the wait, a visible list for a matching query or a toast for none,
		// so the no-match test can use this helper too.
		assertTrue(idleUntil(() -> results.findViewById(ViewIds.searchResultsList).getVisibility() == View.VISIBLE
				|| ShadowToast.getLatestToast() != null, 5000));
		return results;
	}

	@Test
	public void landingListsTheActiveRowsUnderTheSearchField() throws Exception {
		Activity landing = landing();
		List<String> texts = texts(landing.findViewById(ViewIds.libraryListLayout));
		// Exactly these two rows, in this order, and the search header stays visible above them.
		assertEquals(Arrays.asList("Library Hours", "Contact the Library"), texts);
		assertEquals(View.VISIBLE, landing.findViewById(ViewIds.librarySearchHeader).getVisibility());
	}

	@Test
	public void searchingTheCatalogListsTheMatchingRecordsAndATapShowsTheirHoldings() throws Exception {
		LibrarySearchResults results = results("accounting");
		List<String> texts = texts(results.findViewById(ViewIds.searchResultsList));
		assertTrue(texts.containsAll(Arrays.asList("Principles of Accounting", "Managerial Accounting")));
		assertFalse(texts.contains("Medical Terminology for Health Professions"));

		ListView list = (ListView) results.findViewById(ViewIds.searchResultsList);
		// Clicking the first result with its own row view opens that record's details screen.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		LibraryBookDetails details = start(nextStartedActivity(results, 5000));
		// Waits for the copy summary before checking the record's other fields.
		assertTrue(idleUntil(() -> texts(details).contains("3 copies, 2 on the shelf"), 5000));
		assertTrue(texts(details).containsAll(Arrays.asList("Principles of Accounting", "Needles, Belverd E.", "Available",
				"One copy is kept at the reserve desk for ACC 101 and can be borrowed for two hours.")));
	}

	@Test
	public void aRecordTheHoldingsLookupDoesNotKnowShowsNoDetailsBlock() throws Exception {
		LibrarySearchResults results = results("information systems");
		ListView list = (ListView) results.findViewById(ViewIds.searchResultsList);
		// Only the row's first text, the title, is compared.
		assertEquals(Arrays.asList("Accounting Information Systems (e-book)"), texts(list.getAdapter().getView(0, null, list)).subList(0, 1));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		LibraryBookDetails details = start(nextStartedActivity(results, 5000));
		assertTrue(idleUntil(() -> "No Details Found".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// With no holdings found, the details rows container is absent from the screen's layout.
		assertNull(details.findViewById(ViewIds.details_rows));
	}

	@Test
	public void aRecordDetailThatMentionsAUrlWithoutALinkIsShownAsText() throws Exception {
		// The record is built here and passed as the record extra, so no search is needed. Its
		// detail mentions a URL in plain words with no link, and both the detail's name and its
		// value must still show as text.
		Record record = new Record();
		record.setTitle("Accounting Information Systems (e-book)");
		record.setStatus("Online");
		Record.Detail detail = new Record.Detail();
		detail.setName("Access");
		detail.setValue("URL sent by email after sign-in");
		record.addDetail(detail);
		LibraryBookDetails details = start(new Intent(RuntimeEnvironment.getApplication(), LibraryBookDetails.class)
				.putExtra("record", record));
		assertTrue(texts(details).containsAll(Arrays.asList("Access", "URL sent by email after sign-in")));
	}

	@Test
	public void aRowReusedForARecordThatIsNotAvailableLosesTheAvailableColour() throws Exception {
		LibrarySearchResults results = results("accounting");
		ListView list = (ListView) results.findViewById(ViewIds.searchResultsList);
		int available = -1;
		int online = -1;
		// The scan stops one before the last position, and a later match overwrites an earlier
		// one, so each index is the last matching row scanned.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			List<String> row = texts(list.getAdapter().getView(i, null, list));
			if (row.contains("Available")) {
				available = i;
			} else if (row.contains("Online")) {
				online = i;
			}
		}
		View fresh = list.getAdapter().getView(online, null, list);
		// The online row is drawn once into a fresh view and once into a view first drawn for the
		// available row; equal status colours show that reuse resets the colour.
		View reused = list.getAdapter().getView(online, list.getAdapter().getView(available, null, list), list);
		assertEquals(((TextView) fresh.findViewById(ViewIds.book_status)).getCurrentTextColor(),
				((TextView) reused.findViewById(ViewIds.book_status)).getCurrentTextColor());
	}

	@Test
	public void aSearchWithNoMatchSaysSoAndAShortOneIsNotSent() throws Exception {
		results("astrophysics");
		assertEquals("No Results Found", ShadowToast.getTextOfLatestToast());

		Activity landing = landing();
		// A two-character query is refused before searching: no activity starts, and the toast
		// asks for three or more characters.
		assertNull(search(landing, "ab"));
		assertEquals("Please enter 3 or more characters to search", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hoursShowTheFirstCategoryOpenAndTheOthersOnATap() throws Exception {
		Activity hours = row("Library Hours");
		assertEquals(LibraryHours.class, hours.getClass());
		assertTrue(idleUntil(() -> texts(hours).contains("Computer Lab"), 5000));
		List<String> texts = texts(hours);
		assertTrue(texts.containsAll(Arrays.asList("Main Library", "Monday - Thursday", "8:00 AM - 10:00 PM")));
		// The second category's hours are hidden until its name is tapped.
		assertFalse(texts.contains("9:00 AM - 9:00 PM"));
		View labName = null;
		// Keeps the touchable view whose texts include the lab's name; if several match, the last
		// one wins.
		for (View v : hours.findViewById(android.R.id.content).getTouchables()) {
			if (texts(v).contains("Computer Lab")) {
				labName = v;
			}
		}
		labName.performClick();
		// The hours appear on the same screen after the tap, with no new activity.
		assertTrue(texts(hours).contains("9:00 AM - 9:00 PM"));
	}

	@Test
	public void contactListsTheLibrariansAndTheirAddressOpensTheMap() throws Exception {
		Activity contact = row("Contact the Library");
		assertEquals(LibraryContact.class, contact.getClass());
		assertTrue(idleUntil(() -> texts(contact).contains("Maria Lopez"), 5000));
		assertTrue(texts(contact).containsAll(Arrays.asList("Head Librarian", "718-522-9073 ext. 2130", "library@asa.edu",
				"David Chen", "Reference Librarian", "reference@asa.edu")));
		// The first contact's address link starts the campus map with that librarian's latitude
		// and name as string extras.
		contact.findViewById(ViewIds.contact_url1).performClick();
		Intent map = nextStartedActivity(contact, 5000);
		assertEquals(CampusMap.class.getName(), map.getComponent().getClassName());
		assertEquals("40.6919", map.getStringExtra("Latitude"));
		assertEquals("Maria Lopez", map.getStringExtra("LocationName"));
	}
}
