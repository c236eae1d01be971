package com.talredex.Straxis.GlobalShare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.GlobalShare.Services.Twitter.TwitterShare;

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
				return option.equals("Facebook") ? null : nextStartedActivity(info, 5000);
			}
		}
		throw new AssertionError("no share option " + option);
	}

	@Test
	public void emailSharesTheAppsSubjectAndText() throws Exception {
		Intent chooser = share("Email");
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
		assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));
	}

	@Test
	public void twitterGetsTheShortTextToPost() throws Exception {
		Intent tweet = share("Twitter");
		assertEquals(TwitterShare.class.getName(), tweet.getComponent().getClassName());
		assertEquals("Get the ASA College app: http://www.asa.edu/app", tweet.getStringExtra("ShareData.twitterMessage"));
	}
}
