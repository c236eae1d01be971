/*
 * Checks the Info module's rows. Most tests open the module from home, confirm its email row is
 * shown, then tap a row and check the intent or screen it leads to: terms of use, a web page, an
 * email chooser, a static page, the user type dialog and the news categories. One test opens the
 * terms module straight from home instead. Some tests start the intent they read, while others
 * only inspect it.
 */
package com.talredex.Straxis.Info;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.District.Activity.DistrictCategoryActivity;
import com.talredex.Straxis.Info.Activity.TermOfUse;
import com.talredex.Straxis.WebView.Activity.StaticWebView;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static com.talredex.Straxis.Common.CommonRun.refusesABadCertificate;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoTest extends CommonRun {
	/**
	 * Prefix that the terms text must start with; one test also checks the text's ending to prove
	 * the whole terms are shown.
	 */
	private static final String TERMS = "By using the ASA College app you agree";

	@Test
	public void listsTheInfoRowsAndOpensTheTermsOfUse() throws Exception {
		Activity info = open(home(), "Info");
		// Each test checks this row first, so the list has its rows before one is tapped by its
		// text.
		assertTrue(shows(info, "Email Support"));
		Activity terms = start(tapAndGetIntent(info, "Terms of Use"));
		assertEquals(TermOfUse.class, terms.getClass());
		assertTrue(idleUntil(() -> texts(terms).stream().anyMatch(t -> t.startsWith(TERMS)), 5000));
	}

	@Test
	public void termsOfUseModuleShowsTheWholeTerms() throws Exception {
		Activity terms = open(home(), "Terms of Use");
		// The start and the final ending are checked on the same text, so the terms must appear as
		// one whole, not cut short.
		assertTrue(idleUntil(() -> texts(terms).stream().anyMatch(t -> t.startsWith(TERMS) && t.endsWith("support@asa.edu.")), 5000));
	}

	@Test
	public void detailsLinkOpensTheCollegePageInTheWebView() throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "Email Support"));
		Intent web = tapAndGetIntent(info, "Details");
		assertEquals(URLWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8094/pages/about.html", loadedUrl(start(web)));
	}

	@Test
	public void emailSupportWritesToTheRowsAddress() throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "Email Support"));
		Intent chooser = tapAndGetIntent(info, "Email Support");
		// The tap yields a chooser, and the actual send intent is wrapped inside it under
		// EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// EXTRA_EMAIL holds an array with exactly one address, the one the tapped row carries.
		assertArrayEquals(new String[] {"helpdesk@asa.edu"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void aboutRowShowsTheStaticPage() throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "Email Support"));
		Intent next = tapAndGetIntent(info, "About ASA College");
		assertEquals(StaticWebView.class.getName(), next.getComponent().getClassName());
		Activity page = start(next);
		assertTrue(shows(page, "About ASA College"));
		android.webkit.WebView web = find(page.getWindow().getDecorView(), android.webkit.WebView.class);
		// The page is given to the WebView as data with a base URL rather than by URL, so its HTML
		// is read back from the WebView shadow.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Founded in 1985"));
		// The shared helper checks that this page's WebView refuses a bad certificate.
		refusesABadCertificate(web);
	}

	@Test
	public void userTypeChoiceIsSaved() throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "Email Support"));
		tapText(info, "I am a...");
		AlertDialog choice = dialog();
		ListView list = choice.getListView();
		// No user type is checked before a choice is made.
		assertEquals(ListView.INVALID_POSITION, list.getCheckedItemPosition());
		assertEquals("Faculty and Staff", list.getAdapter().getItem(1).toString());
		shadowOf(list).performItemClick(1);
		// Choosing position 1 stores "2" under usertype in the u360prefs preferences, so the
		// stored value is one more than the tapped position.
		assertEquals("2", info.getSharedPreferences("u360prefs", 0).getString("usertype", ""));
	}

	@Test
	public void categoriesRowListsTheNewsCategoriesInTheirOrder() throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "Email Support"));
		Activity categories = start(tapAndGetIntent(info, "News Categories"));
		assertEquals(DistrictCategoryActivity.class, categories.getClass());
		assertTrue(idleUntil(() -> texts(categories).containsAll(java.util.Arrays.asList("Academics", "Admissions", "Athletics", "Campus Life")), 5000));
		java.util.List<String> shown = texts(categories);
		// The order is checked in two pairs: Academics before Admissions, and Athletics before
		// Campus Life, as the texts appear on screen.
		assertTrue(shown.indexOf("Academics") < shown.indexOf("Admissions") && shown.indexOf("Athletics") < shown.indexOf("Campus Life"));
	}
}
