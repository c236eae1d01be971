/*
 * Drives a module that sits behind one shared password through its login screen, the path into the
 * guarded module and on to a web page, the failure path, and the access-request page reached from
 * the login. The private helpers build on one another: login fills the password screen, submits it
 * and waits for a toast, and accessPage opens the request page from the login's link. send fills
 * that page and returns the message of the dialog it shows. Sent requests pile up in
 * CommonFeeds.ACCESS_REQUESTS, which the request test reads by index.
 */
package com.talredex.Straxis.Common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.Common.Activity.CommonAccessPageActivity;
import com.talredex.Straxis.Common.Activity.CommonGroupLogin;
import com.talredex.Straxis.SubModuleConfig.Activity.SubModuleGeneric;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import feedserver.CommonFeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupLoginTest extends CommonRun {
	/**
	 * Types the password and taps loginBackground, which acts as the submit control on this
	 * screen. It returns once any toast has appeared, so callers read the outcome from
	 * ShadowToast.getTextOfLatestToast().
	 */
	private static Activity login(Activity login, String password) throws InterruptedException {
		((EditText) login.findViewById(ViewIds.loginPassword)).setText(password);
		login.findViewById(ViewIds.loginBackground).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		return login;
	}

	@Test
	public void theGroupPasswordOpensTheModuleItGuards() throws Exception {
		Activity login = open(home(), "Student Resources");
		assertEquals(CommonGroupLogin.class, login.getClass());
		// Only a password is asked for, so the username field must be hidden.
		assertEquals(View.GONE, login.findViewById(ViewIds.loginUsername).getVisibility());
		login(login, "avengers2013");
		assertEquals("Login Success.", ShadowToast.getTextOfLatestToast());
		Intent next = nextStartedActivity(login, 5000);
		assertEquals(SubModuleGeneric.class.getName(), next.getComponent().getClassName());
		Activity resources = start(next);
		assertTrue(shows(resources, "Writing Lab"));
		assertTrue(texts(resources).containsAll(java.util.Arrays.asList("Student Resources", "Tutoring Center", "Career Guide")));
		ListView list = find(resources.getWindow().getDecorView(), ListView.class);
		// Clicks the first row through the adapter's own view, so the list's item click listener
		// fires as it would for a tap.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent web = nextStartedActivity(resources, 5000);
		assertEquals(URLWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8094/pages/tutoring.html", loadedUrl(start(web)));
	}

	@Test
	public void theGroupLoginLabelsOnlyThePasswordField() throws Exception {
		Activity login = open(home(), "Student Resources");
		assertEquals(View.GONE, login.findViewById(ViewIds.loginCredentialsLabel).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(ViewIds.loginPasswordLabel).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(ViewIds.loginPassword).getVisibility());
	}

	@Test
	public void aWrongGroupPasswordStaysOnTheLogin() throws Exception {
		Activity login = login(open(home(), "Student Resources"), "guess");
		assertEquals("Login Failed, Please try again!", ShadowToast.getTextOfLatestToast());
		// A failed login must start no activity and must leave the form showing.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(View.VISIBLE, login.findViewById(ViewIds.loginBackground).getVisibility());
	}

	private static Activity accessPage() throws Exception {
		Activity login = open(home(), "Student Resources");
		login.findViewById(ViewIds.requestPasswordLink).performClick();
		Activity page = start(nextStartedActivity(login, 5000));
		assertEquals(CommonAccessPageActivity.class, page.getClass());
		return page;
	}

	private static String send(Activity page, String first, String last, String email) throws InterruptedException {
		((EditText) page.findViewById(ViewIds.accessFirstName)).setText(first);
		((EditText) page.findViewById(ViewIds.accessLastName)).setText(last);
		((EditText) page.findViewById(ViewIds.accessEmail)).setText(email);
		page.findViewById(ViewIds.accessBackground).performClick();
		// Accepted and refused requests both end in a dialog, so its message is the one result
		// callers compare.
		return shadowOf(dialog()).getMessage().toString();
	}

	@Test
	public void anAccessRequestIsSentToTheCollege() throws Exception {
		Activity page = accessPage();
		// Requests add up across tests, so the new entry is the one at the size taken before
		// sending.
		int before = CommonFeeds.ACCESS_REQUESTS.size();
		assertEquals("Your request has been sent", send(page, "Dana", "Lopez", "dlopez@asa.edu"));
		assertEquals(before + 1, CommonFeeds.ACCESS_REQUESTS.size());
		java.util.Map<String, String> sent = CommonFeeds.ACCESS_REQUESTS.get(before);
		assertEquals("Lopez", sent.get("lastname"));
		// The request also carries an mid value, which none of the three form fields supplies.
		assertEquals("2000", sent.get("mid"));
	}

	@Test
	public void anAccessRequestWithABadEmailAsksToCorrectIt() throws Exception {
		assertEquals("Improper format for email address. Please correct and resend.", send(accessPage(), "Dana", "Lopez", "dlopez at asa"));
	}
}
