package com.talredex.Straxis.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.AppRun;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shared screens' tests: tapping a row by its text, the shown dialog, the web view's URL. */
public abstract class CommonRun extends AppRun {
	/** The module labels set these static flags; they would carry over to the next test. */
	@After
	public void resetLoginFlags() {
		ActivityPicker.setGroupLoginEnabled(false);
		ActivityPicker.setDirectoryDisabled(false);
		ActivityPicker.setDirectoryPublic(false);
		ActivityPicker.loggedIn = false;
	}

	/** Waits until the screen shows the text. */
	public static boolean shows(Activity activity, String text) throws InterruptedException {
		return idleUntil(() -> texts(activity).contains(text), 5000);
	}

	/** Taps the shown view with this text (or the nearest clickable view holding it). */
	public static void tap(Activity activity, String text) {
		View view = withText(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no " + text + " on " + texts(activity));
		}
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Taps a view and returns the Activity it starts. */
	public static Intent tapAndGetIntent(Activity activity, String text) throws InterruptedException {
		tap(activity, text);
		Intent next = nextStartedActivity(activity, 5000);
		if (next == null) {
			throw new AssertionError("tapping " + text + " started nothing");
		}
		return next;
	}

	private static View withText(View view, String text) {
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

	/** The dialog shown last, once it shows. */
	public static AlertDialog dialog() throws InterruptedException {
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The URL the screen's web view loads, once it loads it. */
	public static String loadedUrl(Activity activity) throws InterruptedException {
		WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
		idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null, 5000);
		return shadowOf(webView).getLastLoadedUrl();
	}
}
