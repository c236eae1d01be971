/*
 * Checks the settings screen's logins. A helper opens the module, fills in the username and
 * password, and presses save. Tests then read the latest toast and the Login preferences to see
 * whether the username was stored, and a third test submits an access code with the login button.
 * Before each test, the phone-state permission is granted and a device id is set on the telephony
 * shadow.
 */
package com.talredex.Straxis.Settings;

import android.Manifest;
import android.app.Activity;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.Settings.Activity.SettingActivity;
import com.talredex.Straxis.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends CommonRun {
	/** The phone's id, which the settings send; SDK 35 gives it to no ordinary app, so the host is told it. */
	@Before
	public void phone() {
		// The permission is granted before the id is set, so the app is allowed to read the device
		// id.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
	}

	private static Activity settings(String username, String password) throws Exception {
		Activity settings = open(home(), "Settings");
		assertEquals(SettingActivity.class, settings.getClass());
		((EditText) settings.findViewById(ViewIds.usernameField)).setText(username);
		((EditText) settings.findViewById(ViewIds.passwordField)).setText(password);
		// Tests read the toast right after this returns, with no wait in between.
		settings.findViewById(ViewIds.saveSettingsButton).performClick();
		return settings;
	}

	@Test
	public void savesTheCredentialsTheServerAccepts() throws Exception {
		Activity settings = settings("jsmith", "eagles2013");
		assertEquals("credentials saved.", ShadowToast.getTextOfLatestToast());
		// After an accepted login, the username is stored under username in the Login preferences.
		assertEquals("jsmith", settings.getSharedPreferences("Login", 0).getString("username", null));
	}

	@Test
	public void refusedCredentialsAreNotSaved() throws Exception {
		Activity settings = settings("jsmith", "wrong");
		assertEquals("Login Failed.Please try again!", ShadowToast.getTextOfLatestToast());
		// A refused login leaves the key absent, so the default null comes back.
		assertNull(settings.getSharedPreferences("Login", 0).getString("username", null));
	}

	@Test
	public void theAccessCodeIsCheckedByTheServer() throws Exception {
		Activity settings = open(home(), "Settings");
		((EditText) settings.findViewById(ViewIds.codeField)).setText("avengers2013");
		settings.findViewById(ViewIds.loginButton).performClick();
		// The access code path ends with the same toast as an accepted username login.
		assertEquals("credentials saved.", ShadowToast.getTextOfLatestToast());
	}
}
