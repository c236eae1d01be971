/*
 * Tests the Emergency screen. A number row dials, the contacts directory shows its contacts and
 * dials the tapped one, and safety resource links open the web view or the PDF viewer.
 * safetyResources is the shared path to the links list.
 */
package com.talredex.Straxis.Emergency;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.Emergency.Activity.EmergencyDirectory;
import com.talredex.Straxis.Emergency.Activity.EmergencyLinks;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EmergencyTest extends CommonRun {
	@Test
	public void tappingANumberDialsIt() throws Exception {
		Activity emergency = open(home(), "Emergency");
		assertTrue(shows(emergency, "Campus Security"));
		assertTrue(texts(emergency).containsAll(java.util.Arrays.asList("Call 911", "Emergency Contacts", "Safety Resources")));
		Intent dial = tapAndGetIntent(emergency, "Campus Security");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:7185340777", dial.getDataString());
	}

	@Test
	public void directoryListsTheContactsWithAPhoneAndDialsThem() throws Exception {
		Activity emergency = open(home(), "Emergency");
		assertTrue(shows(emergency, "Emergency Contacts"));
		Activity directory = start(tapAndGetIntent(emergency, "Emergency Contacts"));
		assertEquals(EmergencyDirectory.class, directory.getClass());
		assertTrue(idleUntil(() -> texts(directory).stream().anyMatch(t -> t.contains("Health")), 5000));
		// Contains-matching is used because a row's text can hold more than the contact's name.
		assertFalse(texts(directory).stream().anyMatch(t -> t.contains("Counseling")));
		ListView list = find(directory.getWindow().getDecorView(), ListView.class);
		// The loop keeps the last row whose views mention Health. If none does, health stays -1
		// and building that row below fails the test.
		int health = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).stream().anyMatch(t -> t.contains("Health"))) {
				health = i;
			}
		}
		// The click goes through the ListView with a freshly built view of that row, as a tap on
		// the row would.
		list.performItemClick(list.getAdapter().getView(health, null, list), health, health);
		Intent dial = nextStartedActivity(directory, 5000);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:7185340690", dial.getDataString());
	}

	@Test
	public void safetyResourcesListTheirLinks() throws Exception {
		Activity links = safetyResources();
		assertEquals(EmergencyLinks.class, links.getClass());
		assertTrue(shows(links, "Fire Safety"));
		tapRow(links, "Fire Safety");
		Intent web = nextStartedActivity(links, 5000);
		assertEquals(URLWebView.class.getName(), web.getComponent().getClassName());
		// The started web view must load the tapped link's page from the local server.
		assertEquals("http://127.0.0.1:8094/pages/fire-safety.html", loadedUrl(start(web)));
	}

	@Test
	public void aSafetyResourceServedAsAPdfOpensInThePdfViewer() throws Exception {
		// pdfViewer runs before the list is opened. After the tap, opensPdf checks that the PDF
		// viewer got this path.
		pdfViewer();
		Activity links = safetyResources();
		assertTrue(shows(links, "Annual Security Report"));
		tapRow(links, "Annual Security Report");
		opensPdf(links, "pages/security-report-2013.pdf");
	}

	/** Opens Emergency from the home screen and its Safety Resources list. */
	private static Activity safetyResources() throws Exception {
		Activity emergency = open(home(), "Emergency");
		assertTrue(shows(emergency, "Safety Resources"));
		return start(tapAndGetIntent(emergency, "Safety Resources"));
	}
}
