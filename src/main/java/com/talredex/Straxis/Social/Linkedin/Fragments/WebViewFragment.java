/*
 * Hosts a WebView that is configured in onCreateView and, in onResume, attached to a
 * WebViewFragmentClient while a CookieSyncTask starts. The "Link" argument is URL-decoded into
 * linkUrl. goBackOrFinish steps back through the WebView history; when no history is left, it
 * destroys the WebView and finishes the activity. setUrl stores a URL in static fields shared by
 * every instance.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talredex.Straxis.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewFragment extends BaseFragment {
	public static final String	defaultUrl	= null;
	protected String			title;
	static String				sharedUrl;
	static Handler				sharedHandler;
	WebView						webView;
	String						linkUrl;
	/**
	 * A null URL is ignored, and a non-null URL also clears sharedHandler.
	 */
	public static void setUrl(String url){
		if(url != null){
		WebViewFragment.sharedUrl = url;
		WebViewFragment.sharedHandler = null;
		}
	}

	protected WebViewClient			webViewClient	= new WebViewFragmentClient(this);

	String currentUrl;

	/**
	 * Drops the fragment's WebView reference; the return value is always null.
	 */
	static WebView clearWebView(WebViewFragment fragment) {
		fragment.webView = null;
		return null;
	}

	public final boolean canGoBack() {
		// webView is null after goBackOrFinish destroys it, so this must not be called afterwards.
		return webView.canGoBack();
	}

	public final void goBackOrFinish() {
		if (webView.canGoBack())
			webView.goBack();
		else {
			// Destroying the view and clearing the reference both happen under the fragment's
			// lock, so code that locks on the fragment sees either a live view or null.
			synchronized (this) {
				webView.destroy();
				webView = null;
			}
			getActivity().finish();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		linkUrl = getArguments().getString("Link");
		// A null or empty link is left unchanged; otherwise "a%20b" becomes "a b" and "+" becomes
		// a space.
		if (linkUrl != null && !linkUrl.isEmpty())
			try {
				linkUrl = URLDecoder.decode(linkUrl, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

		View layout = inflater.inflate(R.layout.linkedin_web, container,
				false);
		webView = (WebView) layout.findViewById(R.id.webPage);

		webView.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		// Set initial scale to 100%
		webView.setInitialScale(100);
		// Show vertical scrollbar
		webView.setVerticalScrollbarOverlay(true);

		// Over-scroll mode exists only on API levels above FROYO.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
			webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		webView.clearCache(true);

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// enableSmoothTransition is called only on API levels above GINGERBREAD_MR1.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
			webSettings.enableSmoothTransition();
		webSettings.setUseWideViewPort(true);

		String modifiedUA = "Mozilla/5.0 (Linux; U; Android 2.2; en-us; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		webSettings.setUserAgentString(modifiedUA);
		// Setting the http.agent property changes the default user agent for HTTP connections
		// across the whole process, not just for this WebView.
		System.setProperty("http.agent", modifiedUA);

		webSettings.setAllowFileAccess(true);
		// Both the app cache path and the database path sit under the app's data directory, built
		// from its package name.
		webSettings.setAppCachePath("/data/data/"
				+ getActivity().getPackageName() + "/assets/");
		webSettings.setAppCacheEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setFixedFontFamily("sans-serif");
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setLightTouchEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath("/data/data/" + getActivity().getPackageName()
				+ "/databases/");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// After goBackOrFinish has destroyed the view, no client is attached and no cookie sync
		// starts.
		if (webView != null) {
			webView.setWebViewClient(webViewClient);
			new CookieSyncTask(this).execute(new Void[0]);
		}
	}
}
