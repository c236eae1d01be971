/*
 * Opens Campus Access from home and waits for its rows, then taps Parking Permits. It checks that
 * the intent targets URLWebView and that the web view loads the parking page from the local stub
 * server.
 */
package com.talredex.Straxis.CampusAccess;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CampusAccessTest extends CommonRun {
	@Test
	public void listsTheAccessPagesAndOpensTheTappedOne() throws Exception {
		Activity access = open(home(), "Campus Access");
		assertTrue(shows(access, "Student ID Cards"));
		assertTrue(texts(access).containsAll(java.util.Arrays.asList("Building Hours", "Parking Permits")));
		Intent web = tapAndGetIntent(access, "Parking Permits");
		assertEquals(URLWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8094/pages/parking.html", loadedUrl(start(web)));
	}
}
