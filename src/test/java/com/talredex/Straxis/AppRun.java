package com.talredex.Straxis;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feedserver.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app on Robolectric against the local feed server, from its launcher, as the tests and the start do. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppRun.ShadowStartIfNeeded.class, AppRun.ShadowStreamPlayer.class})
public abstract class AppRun {
	/**
	 * Robolectric's activity manager answers startActivityIfNeeded without starting anything; on a
	 * phone it starts the activity when it is not already on top, as here.
	 */
	@Implements(Activity.class)
	public static class ShadowStartIfNeeded extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
			activity.startActivityForResult(intent, requestCode, options);
			return true;
		}
	}

	/**
	 * Robolectric's MediaPlayer plays only sources it is told about. A phone plays a local file or
	 * resource, and an http stream the server answers; one it can't reach reports an error once
	 * it is being prepared.
	 */
	@Implements(MediaPlayer.class)
	public static class ShadowStreamPlayer extends ShadowMediaPlayer {
		private boolean unreachable;

		@Implementation
		protected void setDataSource(String path) throws IOException {
			open(DataSource.toDataSource(path), path);
			super.setDataSource(path);
		}

		@Implementation
		protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
			open(DataSource.toDataSource(fd, offset, length), "");
			super.setDataSource(fd, offset, length);
		}

		@Implementation
		protected void prepareAsync() {
			if (unreachable) {
				postEvent((player, shadow) -> shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
			} else {
				super.prepareAsync();
			}
		}

		/** A minute of audio for the source; an http one the server doesn't answer is unreachable. */
		private void open(DataSource source, String path) {
			unreachable = path.startsWith("http") && !answered(path);
			addMediaInfo(source, new MediaInfo(60000, 0));
		}

		private static boolean answered(String url) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod("HEAD");
				connection.setConnectTimeout(5000);
				return connection.getResponseCode() == 200;
			} catch (IOException e) {
				return false;
			}
		}
	}

	private static FeedServer server;

	@BeforeClass
	public static void startFeedServer() throws Exception {
		server = new FeedServer(new File("stubs/server/data")).start();
	}

	@AfterClass
	public static void stopFeedServer() {
		server.stop();
	}

	/** A fresh start of the app has none of the module flags that ActivityPicker keeps in statics. */
	@Before
	public void startWithoutModuleFlags() {
		ActivityPicker.setGroupLoginEnabled(false);
		ActivityPicker.setDirectoryDisabled(false);
		ActivityPicker.setDirectoryPublic(false);
		ActivityPicker.loggedIn = false;
	}

	/** Binds each service of the manifest that gives a binder, as Android does for a client's bindService. */
	@Before
	@SuppressWarnings("unchecked")
	public void bindServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
			ServiceController<? extends Service> service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.name)).create();
			IBinder binder = service.get().onBind(new Intent());
			if (binder != null) {
				shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.packageName, info.name), binder);
			} else {
				service.destroy();
			}
		}
	}

	/** Lets the main looper run what the app's background work posts, until the condition holds or the time is up. */
	public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/** The next Activity that the given one starts, waiting for its background work. */
	public static Intent nextStartedActivity(Activity activity, long millis) throws InterruptedException {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
		return next[0];
	}

	/** Starts the Activity an Intent names, as Android would, and gives its window the focus. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
	}

	/** Starts the launcher and then the home screen it opens once the config feed is loaded. */
	public static Activity home() throws Exception {
		Straxis launcher = Robolectric.buildActivity(Straxis.class).setup().get();
		Intent home = nextStartedActivity(launcher, 20000);
		if (home == null) {
			throw new AssertionError("the launcher started no home screen");
		}
		return start(home);
	}

	/** Taps the module with this label on the home screen's module list and starts the screen it opens. */
	public static Activity open(Activity home, String label) throws Exception {
		tapRow(find(home.getWindow().getDecorView(), AdapterView.class), label);
		return start(startedBy(home, label));
	}

	/** Taps the row of a list (or grid) that shows this text; fails when no row shows it. */
	public static void tapRow(AdapterView<?> list, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, adapter.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + texts(list));
	}

	/** Taps the row of the screen's list that shows this text. */
	public static void tapRow(Activity screen, String text) {
		tapRow(find(screen.getWindow().getDecorView(), ListView.class), text);
	}

	/** Taps a list's row by its position and returns the Activity the tap starts. */
	public static Intent tapItem(Activity activity, AdapterView<?> list, int position) throws InterruptedException {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return nextStartedActivity(activity, 5000);
	}

	/** Taps the child of a group (a landing's row, a tab) that shows this text; fails when none shows it. */
	public static void tapChild(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (texts(group.getChildAt(i)).contains(text)) {
				group.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + texts(group));
	}

	/** Taps the shown view with this text, or the nearest view above it that takes clicks. */
	public static void tapText(Activity activity, String text) {
		View view = withText(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no " + text + " on " + texts(activity));
		}
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Taps the shown view with this text and returns the Activity it starts. */
	public static Intent tapAndGetIntent(Activity activity, String text) throws InterruptedException {
		tapText(activity, text);
		return startedBy(activity, text);
	}

	/** The page the feed server answers for the URL, as a web view loading it gets it. */
	public static String fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Follows the sign-in page's link to its callback, which the screen's WebViewClient takes, as once the user allows access. */
	public static void followCallback(WebView web, String signInPage) throws IOException {
		String html = fetch(signInPage);
		Matcher callback = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		if (!callback.find() || !shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback.group(1))) {
			throw new AssertionError("no callback taken from " + html);
		}
	}

	/** The Activity that tapping this on the given one starts; fails when it starts none. */
	private static Intent startedBy(Activity activity, String tapped) throws InterruptedException {
		Intent next = nextStartedActivity(activity, 5000);
		if (next == null) {
			throw new AssertionError("tapping " + tapped + " started nothing");
		}
		return next;
	}

	/** The first shown TextView under a view whose text is this, or null. */
	public static View withText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the shown TextViews under a view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			ViewGroup group = (ViewGroup) view;
			if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
				Adapter adapter = ((AdapterView<?>) view).getAdapter();
				for (int i = 0; i < adapter.getCount(); i++) {
					texts.addAll(texts(adapter.getView(i, null, group)));
				}
			} else {
				for (int i = 0; i < group.getChildCount(); i++) {
					texts.addAll(texts(group.getChildAt(i)));
				}
			}
		}
		return texts;
	}

	/** The texts shown on an Activity's screen. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
