package com.talredex.Straxis.UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.AppRun;

/** Starts the app on a config variant of the feed server (stubs/server/data/core/NAME.xml, PRIMARY/SECONDARY set). */
public abstract class HomeRun extends AppRun {
	@After
	public void backToTheDefaultConfig() {
		System.clearProperty("feeds.config");
		System.clearProperty("feeds.config.primary");
		System.clearProperty("feeds.config.secondary");
	}

	/** Has the feed server publish this config variant, with these home styles (null keeps the file's). */
	public static void config(String name, String primary, String secondary) {
		System.setProperty("feeds.config", "core/" + name);
		if (primary != null) {
			System.setProperty("feeds.config.primary", primary);
		}
		if (secondary != null) {
			System.setProperty("feeds.config.secondary", secondary);
		}
	}

	/** The home screen of the config variant "home" in the style the PRIMARY number names. */
	public static Activity home(String primary) throws Exception {
		config("home", primary, null);
		return home();
	}

	/** The dialog shown last, once it shows (null when none shows). */
	public static AlertDialog shownDialog() throws InterruptedException {
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The class name an Intent starts. */
	public static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}
}
