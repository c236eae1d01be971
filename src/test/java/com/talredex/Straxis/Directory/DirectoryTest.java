/*
 * Tests the Directory screens: the login the directory needs, choosing among several directories,
 * searching, a contact's details, saving that contact to the device, and opening the dialer and
 * mail from it. search is the common path for a one-directory account: it logs in, starts the
 * Directory, waits for the full list and then submits the typed term. The nested Contacts provider
 * is registered under the contacts authority, so saving a contact writes rows into a static list
 * the test can inspect.
 */
package com.talredex.Straxis.Directory;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.R;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Directory.Activity.ContactDetails;
import com.talredex.Straxis.Directory.Activity.Directory;
import com.talredex.Straxis.Directory.Activity.DirectoryCategory;
import com.talredex.Straxis.Directory.Activity.DirectoryLogin;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DirectoryTest extends DirRun {
	/** The directory after the login that the config requires, showing the results of a search. */
	private static Directory search(String text) throws Exception {
		Activity login = open(home(), "Directory");
		// Because the config requires a login, opening Directory from home must land on
		// DirectoryLogin, not on the list.
		assertEquals(DirectoryLogin.class, login.getClass());
		// an account with one directory goes straight to it
		logIn(login, "mgarcia@asa.edu", "Brooklyn1");
		Directory directory = start(nextStartedActivity(login, 5000));
		EditText box = (EditText) directory.findViewById(R.id.directory_searchbox);
		box.setText(text);
		// typing with no list loaded loads the whole directory first
		assertTrue(idleUntil(() -> texts(directory).contains("Desai, Priya"), 5000));
		// The icon is tapped only after the full list shows, so a later wait for a full-list name
		// to vanish proves the search replaced the list.
		directory.findViewById(R.id.directory_searchIcon).performClick();
		return directory;
	}

	@Test
	public void theDirectoryAsksForTheLoginTheServerChecks() throws Exception {
		Activity login = open(home(), "Directory");
		logIn(login, "jsmith", "wrong");
		assertTrue(idleUntil(() -> "Login Failed, Please try again!".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The empty started-activity queue, checked after the toast, shows that a failed login
		// leaves the user on the form.
		assertNull(shadowOf(login).getNextStartedActivity());

		logIn(login, "mgarcia@asa.edu", "Brooklyn1");
		Intent next = nextStartedActivity(login, 5000);
		// The intent hands the Directory the user name and the tag of the account's only
		// directory, so no category screen comes between.
		assertEquals(Directory.class.getName(), next.getComponent().getClassName());
		assertEquals("mgarcia@asa.edu", next.getStringExtra("username"));
		assertEquals("Faculty & Staff", next.getStringExtra("tagname"));
	}

	@Test
	public void anAccountWithSeveralDirectoriesChoosesOneAndSeesOnlyItsContacts() throws Exception {
		Activity login = open(home(), "Directory");
		logIn(login, "jsmith", "eagles2013");
		DirectoryCategory categories = start(nextStartedActivity(login, 5000));
		Spinner spinner = categories.findViewById(R.id.directoryCategory_list);
		// The index is pinned before it is selected, so a reordered category list fails here
		// rather than in a later search.
		assertEquals("Students", spinner.getAdapter().getItem(1));
		spinner.setSelection(1);
		categories.findViewById(R.id.directoryCategory_button).performClick();
		Directory directory = start(nextStartedActivity(categories, 5000));
		((EditText) directory.findViewById(R.id.directory_searchbox)).setText("s");
		// A one-letter term loads the chosen directory. A name from the other directory staying
		// absent shows the list is limited to that choice.
		assertTrue(idleUntil(() -> texts(directory).contains("Khan, Aisha"), 5000));
		assertTrue(texts(directory).containsAll(java.util.Arrays.asList("Students", "Osei, Kevin")));
		assertFalse(texts(directory).contains("Chen, Marcus"));
	}

	@Test
	public void aSearchListsOnlyTheContactsTheServerFindsAndNoMatchSaysSo() throws Exception {
		Directory directory = search("financial");
		assertTrue(idleUntil(() -> texts(directory).contains("Chen, Marcus") && !texts(directory).contains("Desai, Priya"), 5000));
		assertTrue(texts(directory).contains("Brennan, Linda"));

		((EditText) directory.findViewById(R.id.directory_searchbox)).setText("zzz");
		// A term that matches nothing must give the no-results toast.
		directory.findViewById(R.id.directory_searchIcon).performClick();
		assertTrue(idleUntil(() -> "No Results Found".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	@Test
	public void aContactsDetailsShowItsFieldsAndItCanBeSavedToTheDeviceContacts() throws Exception {
		Directory directory = search("brooks");
		assertTrue(idleUntil(() -> texts(directory).contains("Brooks, Helen M") && !texts(directory).contains("Desai, Priya"), 5000));
		tapRow((ListView) directory.findViewById(R.id.directory_list), "Brooks, Helen M");
		ContactDetails details = start(nextStartedActivity(directory, 5000));
		// Title and department, and the address lines, are joined with newlines into single views,
		// so each is matched as one string.
		assertTrue(texts(details).containsAll(java.util.Arrays.asList("Brooks, Helen M", "Director of Admissions\nAdmissions",
				"81 Willoughby Street\nRoom 401\nBrooklyn NY 11201", "(718)534-0600 210", "hbrooks@asa.edu",
				"Office hours Monday to Friday, 9am to 5pm.")));

		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		details.findViewById(ViewIds.add_contact).performClick();
		assertEquals("Contact Added!", ShadowToast.getTextOfLatestToast());
		// Each inserted row is found by its data1 column: a name row, a phone row with the
		// punctuation stripped and data2 set to 3 (the work type in the contacts contract), and an
		// email row. The first assertion prints every saved row when it fails.
		assertTrue(Contacts.saved.toString(), Contacts.saved.stream().anyMatch(v -> "Brooks, Helen M".equals(v.getAsString("data1"))));
		assertTrue(Contacts.saved.stream().anyMatch(v -> "7185340600".equals(v.getAsString("data1")) && Integer.valueOf(3).equals(v.getAsInteger("data2"))));
		assertTrue(Contacts.saved.stream().anyMatch(v -> "hbrooks@asa.edu".equals(v.getAsString("data1"))));
	}

	@Test
	public void aContactsPhoneAndEmailOpenTheDialerAndTheMail() throws Exception {
		// The shadow package manager reports telephony, so the contact's phone link can reach the
		// dialer.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		Directory directory = search("chen");
		assertTrue(idleUntil(() -> texts(directory).contains("Chen, Marcus") && !texts(directory).contains("Desai, Priya"), 5000));
		tapRow((ListView) directory.findViewById(R.id.directory_list), "Chen, Marcus");
		ContactDetails details = start(nextStartedActivity(directory, 5000));

		// textView searches the whole window by text, and the first URL span's onClick is called
		// directly, as a tap on the linked text would do.
		TextView phone = textView(details.getWindow().getDecorView(), "(718)534-0655");
		phone.getUrls()[0].onClick(phone);
		// The dialer intent carries only the digits of the shown number.
		assertEquals("tel:7185340655", shadowOf(details).getNextStartedActivity().getData().toString());
		TextView email = textView(details.getWindow().getDecorView(), "mchen@asa.edu");
		email.getUrls()[0].onClick(email);
		assertEquals("mailto:mchen@asa.edu", shadowOf(details).getNextStartedActivity().getData().toString());
	}

	/** The device's contacts, as far as a saved contact goes: keeps each row inserted. */
	public static final class Contacts extends ContentProvider {
		/**
		 * The list is static and shared across instances, and onCreate clears it, so each
		 * registration of the provider starts empty.
		 */
		static final List<ContentValues> saved = new ArrayList<>();

		@Override
		public boolean onCreate() {
			saved.clear();
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Every insert is kept, and the returned URI ends with the one-based count. The third
			// insert, for example, gets a URI ending in 3, so each row has a distinct URI.
			saved.add(values);
			return Uri.withAppendedPath(uri, String.valueOf(saved.size()));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only inserts are recorded; every other operation answers null or zero.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
