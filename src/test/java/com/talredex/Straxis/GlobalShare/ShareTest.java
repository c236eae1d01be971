/*
 * Tests each option of Info's Share this App dialog: email and text message build send intents,
 * Facebook posts a story, and Twitter runs through sign-in, callback, link shortening and posting.
 * share opens the dialog and clicks the row whose views contain the label. It returns the intent
 * that option started, except for Facebook, where it returns null.
 */
package com.talredex.Straxis.GlobalShare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.GlobalShare.Services.Twitter.TwitterShare;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends CommonRun {
	/** Opens Info's "Share this App" and taps the option with this label. */
	private static Intent share(String option) throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "Share this App"));
		tapText(info, "Share this App");
		AlertDialog dialog = dialog();
		ListView options = dialog.getListView();
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			if (texts(options.getAdapter().getView(i, null, options)).contains(option)) {
				shadowOf(options).performItemClick(i);
				// For Facebook nothing is awaited; its test watches for the result toast instead.
				return option.equals("Facebook") ? null : nextStartedActivity(info, 5000);
			}
		}
		// Leaving the loop means no row had the label, which fails the test and names the label.
		throw new AssertionError("no share option " + option);
	}

	@Test
	public void emailSharesTheAppsSubjectAndText() throws Exception {
		Intent chooser = share("Email");
		// The started intent is a chooser, and the email itself is its EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertEquals("Check out the ASA College app", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.asa.edu/app"));
	}

	@Test
	public void aTextMessageCarriesTheShortText() throws Exception {
		Intent sms = share("Text Message");
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:", sms.getDataString());
		assertEquals("Get the ASA College app: http://www.asa.edu/app", sms.getStringExtra("sms_body"));
	}

	@Test
	public void facebookSignsInAndPostsTheStory() throws Exception {
		share("Facebook");
		// The test waits for any toast and then checks that it reports a posted story. The message
		// shows the toast text on failure.
		assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));
	}

	@Test
	public void aTwitterTokenExchangeTheServiceRefusesEndsTheShare() throws Exception {
		Activity tweet = start(share("Twitter"));
		WebView web = find(tweet.getWindow().getDecorView(), WebView.class);
		// The sign-in page's HTML is fetched, and its first href is taken as the callback URL that
		// carries a verifier.
		Matcher callback = Pattern.compile("href=\"([^\"]+)\"").matcher(fetch(loadedUrl(tweet)));
		assertTrue(callback.find());
		// the service takes only the verifier it handed out
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback.group(1).replaceFirst("oauth_verifier=[^&]*", "oauth_verifier=expired")));
		assertTrue(tweet.isFinishing());
	}

	@Test
	public void twitterSignsInAndPostsTheShortTextWithAShortLink() throws Exception {
		Intent intent = share("Twitter");
		assertEquals(TwitterShare.class.getName(), intent.getComponent().getClassName());
		Activity tweet = start(intent);
		String page = loadedUrl(tweet);
		// The first page must be the service's authorize page on the local server, with a request
		// token in its query.
		assertTrue(page, page.startsWith("http://127.0.0.1:8094/twitter-api/oauth/authorize?oauth_token="));
		// the sign-in page hands the callback a verifier, as Twitter does once the user authorizes the app
		followCallback(find(tweet.getWindow().getDecorView(), WebView.class), page);
		// The expected tweet is the short text plus the link that the shortening service on the
		// same local server returns for the app's URL.
		String shortened = "Get the ASA College app: " + new JSONObject(fetch("http://127.0.0.1:8094/bitly/v3/shorten?longUrl="
				+ URLEncoder.encode("http://www.asa.edu/app", "UTF-8") + "&login=asacollege")).getJSONObject("data").getString("url");
		assertTrue(texts(tweet).toString(), shows(tweet, shortened));
		tapText(tweet, "Tweet");
		assertTrue(idleUntil(() -> "Your message has successfully posted to Twitter.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
		// The newest timeline entry must be exactly that text, which shows the post reached the
		// service.
		assertEquals(shortened, new JSONArray(fetch("http://127.0.0.1:8094/twitter-api/1.1/statuses/user_timeline.json")).getJSONObject(0).getString("text"));
		// the sign-in page's loading dialog is up when its certificate is checked
		WebView web = find(tweet.getWindow().getDecorView(), WebView.class);
		shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
		refusesABadCertificate(web);
	}
}
