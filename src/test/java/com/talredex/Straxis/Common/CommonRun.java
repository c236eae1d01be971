package com.talredex.Straxis.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.AppRun;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shared screens' tests: waiting for a text, the shown dialog, the web view's URL. */
public abstract class CommonRun extends AppRun {
	/** Waits until the screen shows the text. */
	public static boolean shows(Activity activity, String text) throws InterruptedException {
		return idleUntil(() -> texts(activity).contains(text), 5000);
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
