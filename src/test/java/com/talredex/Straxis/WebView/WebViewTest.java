/*
 * Drives the Campus Store module, a URLWebView, by handing URLs straight to its web view's client
 * through shouldOverrideUrlLoading. One test checks the loaded page and that a bad certificate is
 * refused. The others check downloads: a finished .doc is opened from its saved file, while a
 * download that breaks off or comes back as an error is neither opened nor kept. breakOff plays
 * the failing server.
 */
package com.talredex.Straxis.WebView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewTest extends CommonRun {
	@Test
	public void aModuleWithAFeedUrlOpensItInTheWebView() throws Exception {
		Activity store = open(home(), "Campus Store");
		assertEquals(URLWebView.class, store.getClass());
		assertTrue(shows(store, "Campus Store"));
		assertEquals("http://127.0.0.1:8094/pages/store.html", loadedUrl(store));
		refusesABadCertificate(find(store.getWindow().getDecorView(), WebView.class));
	}

	@Test
	public void aFileWhoseDownloadFailsIsNeitherOpenedNorKept() throws Exception {
		pdfViewer();
		Activity store = open(home(), "Campus Store");
		WebView web = find(store.getWindow().getDecorView(), WebView.class);
		// Port 0 lets the system pick a free port. The try block closes the socket at its end,
		// which makes accept throw so that breakOff returns.
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			Thread answers = new Thread(() -> breakOff(server));
			// As a daemon, the thread does not keep the JVM running if it is still blocked in
			// accept.
			answers.setDaemon(true);
			answers.start();
			String brokenOff = "http://127.0.0.1:" + server.getLocalPort() + "/files/";
			// The feed server answers a file it lacks with 404 and a page of text.
			for (String url : new String[] {brokenOff + "handbook.pdf", brokenOff + "timetable.xls", "http://127.0.0.1:8094/files/missing.xls"}) {
				// The name is the text after the last slash, for example handbook.pdf, and it is
				// checked against the saved-file path below.
				String name = url.substring(url.lastIndexOf('/') + 1);
				shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
				// Waits until a dialog has appeared and been dismissed, which the test takes as
				// the end of the download attempt.
				assertTrue(name, idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing(), 5000));
				// Drains every activity started so far. None may carry a file URI, because that
				// would open the failed file.
				for (Intent started; (started = shadowOf(store).getNextStartedActivity()) != null; ) {
					assertNotEquals(name, "file", started.getScheme());
				}
				assertFalse(name, new File(Environment.getExternalStorageDirectory(), store.getPackageName() + "/" + name).exists());
			}
		}
	}

	@Test
	public void aDownloadedFileOfAnUnlistedSuffixIsOpenedAsThatFile() throws Exception {
		Activity store = open(home(), "Campus Store");
		WebView web = find(store.getWindow().getDecorView(), WebView.class);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8094/media/forms.doc");
		File forms = new File(Environment.getExternalStorageDirectory(), store.getPackageName() + "/forms.doc");
		assertEquals(Uri.fromFile(forms), nextStartedActivity(store, 5000).getData());
	}

	/** Answers each request with the start of a file in chunks, then drops the connection, as a network that fails mid-download. */
	private static void breakOff(ServerSocket server) {
		while (true) {
			try (Socket client = server.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
				while (!request.readLine().isEmpty()) {
				}
				// The chunked body promises a chunk of hex 1000, or 4096 bytes, but only a few
				// bytes follow before the socket closes, so the download ends short.
				client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1000\r\n%PDF-1.4 part".getBytes(StandardCharsets.US_ASCII));
			} catch (Exception e) {
				return;
			}
		}
	}
}
