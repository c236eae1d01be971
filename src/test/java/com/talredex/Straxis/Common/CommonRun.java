package com.talredex.Straxis.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ApplicationController.ApplicationController;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shared screens' tests: waiting for a text, the shown dialog, the web view's URL, a PDF's viewer. */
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

	/** The content type the feed server answers the URL with, as a web view loading it gets it; null when it has no page there. */
	public static String served(String url) throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		return page.getResponseCode() == 200 ? page.getContentType() : null;
	}

	/** The phone has an app that views PDFs. */
	public static void pdfViewer() {
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "pdf.viewer";
		viewer.activityInfo.name = "pdf.viewer.View";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
	}

	/** The screen hands the PDF viewer the downloaded file, whose bytes are the data file's. */
	public static void opensPdf(Activity activity, String dataFile) throws Exception {
		Intent view = nextStartedActivity(activity, 5000);
		assertEquals("application/pdf", view.getType());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data", dataFile).toPath()), Files.readAllBytes(new File(view.getData().getPath()).toPath()));
	}

	/** A certificate error on the web view, in the college's layout 2: the warning offers Cancel alone, no Continue. */
	public static void refusesABadCertificate(WebView web) throws InterruptedException {
		int layout = ApplicationController.defaultLayout;
		ApplicationController.defaultLayout = 2;
		try {
			shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler(), null);
			assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		} finally {
			ApplicationController.defaultLayout = layout;
		}
	}
}
