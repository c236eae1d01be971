/*
 * Builds the intent that ActivityPicker.createModuleIntent makes for code segment 2000 with a
 * module id and a title, checks that it targets SubModuleGeneric, and starts it. Two outcomes are
 * tested: with a single enabled row the list forwards to URLWebView and finishes itself; with no
 * rows it shows a retry dialog and stays open.
 */
package com.talredex.Straxis.SubModuleConfig;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.SubModuleConfig.Activity.SubModuleGeneric;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sub-module list opened the way a row of code segment 2000 opens it. */
public class SubModuleGenericTest extends CommonRun {
	private static Activity list(int moduleId, String title) throws Exception {
		Activity home = home();
		Intent intent = ActivityPicker.createModuleIntent(home, 2000, moduleId, null, title, null);
		// The target class is asserted before the start, so a wrong mapping fails here and not
		// inside a later wait.
		assertEquals(SubModuleGeneric.class.getName(), intent.getComponent().getClassName());
		return start(intent);
	}

	@Test
	public void aListWithOneEnabledRowOpensItAtOnce() throws Exception {
		Activity list = list(2001, "Academic Calendar");
		Intent web = nextStartedActivity(list, 5000);
		// Forwarding finishes the list, so the user never sees a list of one row.
		assertTrue(list.isFinishing());
		assertEquals(URLWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8094/pages/academic-calendar.html", web.getStringExtra("Url"));
	}

	@Test
	public void aListWithoutRowsOffersToRetry() throws Exception {
		Activity list = list(2009, "Course Guides");
		// The message is matched exactly, including its two trailing spaces.
		assertEquals("Network signal strength is weak! Please try again  ", shadowOf(dialog()).getMessage().toString());
		// The list stays open behind the dialog so that the retry has a screen to reload.
		assertTrue(!list.isFinishing());
	}
}
