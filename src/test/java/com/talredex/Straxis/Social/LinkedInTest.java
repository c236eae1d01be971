/*
 * Exercises the LinkedIn module. The landing's tabs, found by view tag, each load a fixed page
 * into a WebView. The OAuth sign-in runs through LinkedInLogin: it fetches a request token, opens
 * a sign-in page and receives the callback intent back through newIntent. The access token is kept
 * in the LIKEDIN_OAUTH preferences under linkedin_t. signedIn drives the sign-in page as far as
 * the callback, so tests can deliver either the real callback or an altered one. The last tests
 * check the tab layout after collapsing and the shown page after a pause and resume.
 */
package com.talredex.Straxis.Social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Social.Linkedin.Activity.LinkedInLanding;
import com.talredex.Straxis.Social.Linkedin.Activity.LinkedInLogin;


import static com.talredex.Straxis.Common.CommonRun.served;
import static com.talredex.Straxis.Common.CommonRun.refusesABadCertificate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinkedInTest extends AppRun {
	@Test
	public void eachTabOfTheLandingOpensItsPageFromTheFeed() throws Exception {
		Activity landing = open(home(), "LinkedIn");
		View root = landing.getWindow().getDecorView();
		// Tabs are found by tag, and the JOBS tag appearing means the landing has built them.
		assertTrue("landing: " + texts(landing), idleUntil(() -> root.findViewWithTag("JOBS") != null, 8000));
		// Each pair holds a tag and the page its WebView must load. They run in turn, so every
		// later tab also proves the WebView moved on.
		String[][] tabs = {
				{"JOBS", "http://127.0.0.1:8094/linkedin/jobs/164533"},
				{"COMPANY", "http://127.0.0.1:8094/linkedin/company/164533"},
				{"JOIN", "http://127.0.0.1:8094/linkedin/groups/4127730"},
				{"CLASSMATES", "http://127.0.0.1:8094/linkedin/alumni/asa-college"}};
		for (String[] tab : tabs) {
			root.findViewWithTag(tab[0]).performClick();
			// The WebView is looked up again inside the wait, since none may exist before the
			// first click.
			assertTrue(tab[0], idleUntil(() -> find(root, WebView.class) != null
					&& tab[1].equals(shadowOf(find(root, WebView.class)).getLastLoadedUrl()), 3000));
			// The same page fetched directly through CommonRun's served must come back as UTF-8
			// HTML.
			assertEquals("text/html; charset=utf-8", served(tab[1]));
		}
		// CommonRun's certificate check runs on the WebView left showing the last tab.
		refusesABadCertificate(find(root, WebView.class));
	}

	/** The intent that brings the sign-in's callback back to the login screen, once the member allows access. */
	private static Intent signedIn(ActivityController<LinkedInLogin> login) throws Exception {
		// the request token fetched, the sign-in page opens
		Activity signIn = start(nextStartedActivity(login.get(), 8000));
		WebView web = find(signIn.getWindow().getDecorView(), WebView.class);
		String page = shadowOf(web).getLastLoadedUrl();
		// The sign-in screen must load the authorize page with the request token appended.
		assertTrue(page, page.startsWith("http://127.0.0.1:8094/linkedin/uas/oauth/authorize?oauth_token="));
		// the page redirects to the callback, as LinkedIn does once the member allows access
		followCallback(web, page + "&session_key=jordan.smith%40asa.edu&session_password=spring2025");
		// onPageFinished is called on the WebView's client with the page as first loaded. After
		// that, the sign-in screen must start LinkedInLogin within 3000 ms.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		Intent back = nextStartedActivity(signIn, 3000);
		assertEquals(LinkedInLogin.class.getName(), back.getComponent().getClassName());
		return back;
	}

	@Test
	public void signingInWithOAuthKeepsTheAccessTokenAndOpensTheLanding() throws Exception {
		// setup runs create, start and resume, so the login has fetched its request token before
		// signedIn looks for the next activity.
		ActivityController<LinkedInLogin> login = Robolectric.buildActivity(LinkedInLogin.class, new Intent().putExtra("ModuleID", 58)).setup();
		// The callback reaches the same login activity as a new intent. From it, the activity must
		// store linkedin_t and start the landing.
		login.newIntent(signedIn(login));
		Intent landing = nextStartedActivity(login.get(), 8000);
		assertEquals(LinkedInLanding.class.getName(), landing.getComponent().getClassName());
		assertTrue(login.get().getSharedPreferences("LIKEDIN_OAUTH", 0).getString("linkedin_t", null) != null);
	}

	@Test
	public void aTokenExchangeTheServiceRefusesEndsTheSignIn() throws Exception {
		ActivityController<LinkedInLogin> login = Robolectric.buildActivity(LinkedInLogin.class, new Intent().putExtra("ModuleID", 58)).setup();
		Intent back = signedIn(login);
		// the service takes only the verifier it handed out
		login.newIntent(back.setData(Uri.parse(back.getDataString().replaceFirst("oauth_verifier=[^&]*", "oauth_verifier=expired"))));
		// A refused exchange finishes the login, stores no token and starts no activity.
		assertTrue(login.get().isFinishing());
		assertNull(login.get().getSharedPreferences("LIKEDIN_OAUTH", 0).getString("linkedin_t", null));
		assertNull(nextStartedActivity(login.get(), 3000));
	}

	@Test
	public void signingOutClearsTheTokensAndOpensNoSignInPage() throws Exception {
		// Seeds a token and secret as an earlier sign-in would leave them.
		RuntimeEnvironment.getApplication().getSharedPreferences("LIKEDIN_OAUTH", 0).edit().putString("linkedin_t", "token").putString("linkedin_s", "secret").commit();
		// Only create runs, so the resetcredentials extra must clear the tokens and finish from
		// onCreate alone.
		LinkedInLogin login = Robolectric.buildActivity(LinkedInLogin.class, new Intent().putExtra("ModuleID", 58).putExtra("resetcredentials", true)).create().get();
		assertTrue(login.isFinishing());
		assertNull(login.getSharedPreferences("LIKEDIN_OAUTH", 0).getString("linkedin_t", null));
		assertNull(nextStartedActivity(login, 3000));
	}

	@Test
	public void aTabCollapsedAgainCentresItsLabel() throws Exception {
		Activity landing = open(home(), "LinkedIn");
		View root = landing.getWindow().getDecorView();
		assertTrue("landing: " + texts(landing), idleUntil(() -> root.findViewWithTag("JOBS") != null, 8000));
		View jobs = root.findViewWithTag("JOBS");
		// JOBS expands, then collapses again when COMPANY is opened
		jobs.performClick();
		root.findViewWithTag("COMPANY").performClick();
		// A condition that never holds makes idleUntil run the app for the full 1000 ms, so the
		// collapse has time to complete.
		idleUntil(() -> false, 1000);
		View label = jobs.findViewById(ViewIds.mt);
		// Centred means equal margins, left = (tab width − label width) / 2. For example, a 200 px
		// tab and an 80 px label put the label at 60.
		assertEquals((jobs.getWidth() - label.getWidth()) / 2, label.getLeft());
	}

	@Test
	public void theOpenTabStaysShownWhenTheLandingIsPausedAndResumed() throws Exception {
		Activity home = home();
		tapRow(find(home.getWindow().getDecorView(), AdapterView.class), "LinkedIn");
		// The landing is built through an ActivityController from the intent the home row starts,
		// instead of through open(), so the test can pause and resume it.
		ActivityController<LinkedInLanding> landing = Robolectric.buildActivity(LinkedInLanding.class, nextStartedActivity(home, 5000)).setup();
		View root = landing.get().getWindow().getDecorView();
		assertTrue("landing: " + texts(landing.get()), idleUntil(() -> root.findViewWithTag("COMPANY") != null, 8000));
		String company = "http://127.0.0.1:8094/linkedin/company/164533";
		root.findViewWithTag("COMPANY").performClick();
		assertTrue(idleUntil(() -> find(root, WebView.class) != null
				&& company.equals(shadowOf(find(root, WebView.class)).getLastLoadedUrl()), 3000));
		// the user leaves the app for a moment and comes back
		landing.pause().resume();
		// Runs the app for 1000 ms, so any reload after resuming would already have changed the
		// loaded URL.
		idleUntil(() -> false, 1000);
		assertEquals(company, shadowOf(find(root, WebView.class)).getLastLoadedUrl());
	}
}
