/*
 * Checks the login and password-request screens of a module that asks for both an email and a
 * password. The login helper opens that module and checks that it lands on DirectoryLogin. submit
 * goes on from there to the request screen and sends an email, and requestPassword waits for the
 * toast that answers it. A successful login is also checked through the username it leaves in the
 * u360prefs preferences.
 */
package com.talredex.Straxis.Common;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.Common.Activity.CommonReqPassActivity;
import com.talredex.Straxis.Directory.Activity.DirectoryLogin;
import com.talredex.Straxis.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A module whose config label is "protected" logs in through the config's PROTECTEDSUBMIT and requests passwords through PROTECTEDREQUEST. */
public class ProtectedLoginTest extends CommonRun {
	private static Activity login() throws Exception {
		Activity login = open(home(), "Faculty Directory");
		assertEquals(DirectoryLogin.class, login.getClass());
		return login;
	}

	@Test
	public void theConfiguredLoginChecksTheEmailAndPassword() throws Exception {
		Activity login = login();
		((EditText) login.findViewById(ViewIds.loginUsername)).setText("mgarcia@asa.edu");
		((EditText) login.findViewById(ViewIds.loginPassword)).setText("Brooklyn1");
		login.findViewById(ViewIds.loginBackground).performClick();
		assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
		assertEquals("Login Success.", ShadowToast.getTextOfLatestToast());
		assertEquals("mgarcia@asa.edu", login.getSharedPreferences("u360prefs", 0).getString("directory_username", null));
	}

	/** Sends this email from the password request screen, which it returns. */
	private static Activity submit(String email) throws Exception {
		Activity login = login();
		// On this screen loginSubmit leads to the password request screen, while loginBackground
		// sends the login.
		login.findViewById(ViewIds.loginSubmit).performClick();
		Intent next = nextStartedActivity(login, 5000);
		assertEquals(CommonReqPassActivity.class.getName(), next.getComponent().getClassName());
		Activity request = start(next);
		assertTrue(texts(request).contains("Enter the email address you use at ASA College."));
		((EditText) request.findViewById(ViewIds.request_password_email)).setText(email);
		request.findViewById(ViewIds.request_password_submit).performClick();
		return request;
	}

	private static String requestPassword(String email) throws Exception {
		submit(email);
		// The answer comes asynchronously, so the toast is waited for before it is read.
		assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aPasswordIsSentToAKnownEmail() throws Exception {
		assertEquals("Your password has been sent to your email.", requestPassword("mgarcia@asa.edu"));
	}

	@Test
	public void anUnknownEmailGetsNoPassword() throws Exception {
		assertEquals("Unable to RequestPassword, Please try again!", requestPassword("nobody@asa.edu"));
	}

	@Test
	public void anEmptyOrBadlyFormedEmailShowsTheErrorText() throws Exception {
		// Neither an empty email nor one without an @ is accepted, and both leave the same error
		// text on the request screen.
		for (String email : new String[] {"", "mgarcia at asa"}) {
			assertTrue(texts(submit(email)).contains("Please enter a valid email address."));
		}
	}
}
