/*
 * Checks that a custom module's rows open according to their kind. A links row leads to the Links
 * screen that lists its sub-module, and a page row opens the web view on its page. Each test opens
 * the module from home, waits for the row and uses the intent that tapping it starts.
 */
package com.talredex.Straxis.CustomModule;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.Links.Activity.Links;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomModuleTest extends CommonRun {
	@Test
	public void aLinksRowListsTheLinksOfItsSubModule() throws Exception {
		Activity custom = open(home(), "Student Services");
		assertTrue(shows(custom, "Career Services Links"));
		Activity links = start(tapAndGetIntent(custom, "Career Services Links"));
		assertEquals(Links.class, links.getClass());
		assertTrue(shows(links, "Resume Workshop"));
		assertTrue(texts(links).containsAll(java.util.Arrays.asList("Career Services Links", "Job Board", "Internship Guide")));
	}

	@Test
	public void aPageRowOpensInTheWebView() throws Exception {
		Activity custom = open(home(), "Student Services");
		assertTrue(shows(custom, "Student Handbook"));
		Intent web = tapAndGetIntent(custom, "Student Handbook");
		assertEquals(URLWebView.class.getName(), web.getComponent().getClassName());
		// loadedUrl reads the address the started web view was asked to load.
		assertEquals("http://127.0.0.1:8094/pages/handbook.html", loadedUrl(start(web)));
	}
}
