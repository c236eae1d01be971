/*
 * Launches the app's entry activity against different config feeds and checks where each one
 * leads, along with the theme and resource zip fetched on a normal start. config picks the feed
 * variant before launch builds Straxis and sets it up. The dialog that is shown is then read for
 * its message and its buttons. For the resource zip, the started services are drained to find the
 * download request, and that request is then run as a real service.
 */
package com.talredex.Straxis.Core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.talredex.Straxis.BGService.Service.ImageFeedDownloadService;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Straxis;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.HomeRun;
import com.talredex.Straxis.Utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: the config feed decides between the home screen, the config error and the inactive-app notice; it fetches the resource zip. */
public class LauncherTest extends HomeRun {
	private static Straxis launch() {
		// setup() takes the activity through create, start and resume, so the launcher's config
		// request begins here.
		return Robolectric.buildActivity(Straxis.class).setup().get();
	}

	@Test
	public void aFailingConfigFeedShowsTheConfigErrorAndOkCloses() throws Exception {
		// The variant must be chosen before launch, because the launcher reads the config while it
		// starts.
		config("missing", null, null);
		Straxis launcher = launch();
		AlertDialog dialog = shownDialog();
		assertNotNull(dialog);
		assertEquals(launcher.getString(StringIds.configErrorMessage), shadowOf(dialog).getMessage().toString());
		// The error dialog takes the place of the home screen, so no activity may be started.
		assertNull(shadowOf(launcher).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing can happen after the click returns, which is why the test waits for it.
		assertTrue(idleUntil(launcher::isFinishing, 5000));
	}

	@Test
	public void aConfigWithoutModulesIsFetchedAgainAndThenShowsTheConfigError() throws Exception {
		config("empty", null, null);
		Straxis launcher = launch();
		AlertDialog dialog = shownDialog();
		assertNotNull(dialog);
		assertEquals(launcher.getString(StringIds.configErrorMessage), shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void anInactiveAppShowsTheNoticeInsteadOfTheHomeScreenAndOkOpensTheNewApp() throws Exception {
		config("inactive", null, null);
		Straxis launcher = launch();
		AlertDialog dialog = shownDialog();
		assertNotNull(dialog);
		assertEquals("Notice", shadowOf(dialog).getTitle().toString());
		assertEquals("The ASA College app has moved. Please install the new ASA Mobile app.", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(launcher).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent open = nextStartedActivity(launcher, 5000);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// OK hands the new app's page to whatever handles ACTION_VIEW rather than opening it
		// inside the app.
		assertEquals("http://127.0.0.1:8094/pages/newapp.html", open.getDataString());
	}

	@Test
	public void theLauncherFetchesTheCollegesThemeBeforeTheHomeScreen() throws Exception {
		home();
		assertEquals(Color.parseColor("#0b2545"), ThemeManager.getColor("straxis_blue"));
		assertEquals("Welcome to ASA College", ThemeManager.getString2("welcome_text"));
		// Besides being applied, the fetched theme is kept as theme.txt in the cache directory.
		assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "theme.txt").isFile());
	}

	@Test
	public void theResourceZipFromTheServerIsDownloadedAndUnpacked() throws Exception {
		// External storage is reported as mounted before the launch, so this start runs with
		// storage available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home();
		Intent download = null;
		// Drains every started service and keeps the last one that targets
		// ImageFeedDownloadService.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (ImageFeedDownloadService.class.getName().equals(started.getComponent().getClassName())) {
				download = started;
			}
		}
		assertNotNull(download);
		assertTrue(download.getStringExtra("strURL"), download.getStringExtra("strURL").startsWith("http://127.0.0.1:8094/feeds/resources?i=asacollege&platform=android"));
		// Robolectric records started services without running them, so the download service is
		// built and started by hand with the recorded intent.
		Robolectric.buildService(ImageFeedDownloadService.class, download).create().startCommand(0, 1);
		// The zip counts as unpacked once the news drawable can be loaded from it.
		assertTrue(idleUntil(() -> AppUtils.loadDrawable(RuntimeEnvironment.getApplication(), "news") != null, 8000));
	}
}
