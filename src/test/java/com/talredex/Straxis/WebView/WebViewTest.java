package com.talredex.Straxis.WebView;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WebViewTest extends CommonRun {
	@Test
	public void aModuleWithAFeedUrlOpensItInTheWebView() throws Exception {
		Activity store = open(home(), "Campus Store");
		assertEquals(URLWebView.class, store.getClass());
		assertTrue(shows(store, "Campus Store"));
		assertEquals("http://127.0.0.1:8094/pages/store.html", loadedUrl(store));
		refusesABadCertificate(find(store.getWindow().getDecorView(), WebView.class));
	}
}
