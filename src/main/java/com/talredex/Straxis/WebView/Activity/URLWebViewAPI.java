/*
 * In-app browser activity that loads the URL from the "Link" or "Url" extra in a configured
 * WebView. It hands the URL to an external app instead when the in-app browser is disabled or
 * "useBrowser" is set. onCreate configures the WebView and the share button, and onResume installs
 * the client and starts CookieSyncTask, which loads the page after copying cookies. The static
 * linkPrefix and resultHandler let a caller receive a link starting with the prefix:
 * UrlWebViewClient captures it in resultUrl and reports it when a page finishes. The activity also
 * supplies the share flags and text for the share chooser.
 */
package com.talredex.Straxis.WebView.Activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.GlobalShare.ShareProvider;
import com.talredex.Straxis.GlobalShare.ShareManager;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileType;

import java.net.MalformedURLException;
import java.net.URL;

public class URLWebViewAPI extends BaseFrameActivity implements ShareProvider {

    protected final String mimeType = "text/html";
    protected final String encoding = "utf-8";
    protected String url = null;
    /**
     * Static, so a target set through setResultTarget applies to every later instance until it is
     * replaced.
     */
    static Handler resultHandler;
    static String linkPrefix;
    protected WebView webView;
    protected String title;
    protected String guid;
    protected int displayWidth;
    String resultUrl;
    /**
     * When false, goBack ignores the WebView history and closes the activity at once.
     */
    protected boolean useBrowserBack = true;
    /**
     * Installed on the WebView at each onResume.
     */
    protected WebViewClient webViewClient = new UrlWebViewClient(this);

    private boolean urlValid;

    public static void setResultTarget(String triggerLinkPrefix, Handler handler) {
        // A null prefix leaves the previous prefix and handler in place, so a handler can only be
        // replaced together with a prefix.
        if (triggerLinkPrefix != null) {
            linkPrefix = triggerLinkPrefix;
            resultHandler = handler;
        }
    }

    @Override
    public final boolean isEmailEnabled() {
        // Each share flag is a string resource compared to "true" exactly; any other value,
        // including "TRUE", turns that channel off.
        return getResources().getString(StringIds.share_email_enabled).equals("true");
    }

    @Override
    public final boolean isFacebookEnabled() {
        return getResources().getString(StringIds.share_facebook_enabled).equals("true");
    }

    @Override
    public final boolean isTwitterEnabled() {
        return getResources().getString(StringIds.share_twitter_enabled).equals("true");
    }

    @Override
    public final boolean isSmsEnabled() {
        return getResources().getString(StringIds.share_sms_enabled).equals("true");
    }

    @Override
    public final String getChooserTitle() {
        return getResources().getString(StringIds.share_title);
    }

    protected void goBack() {

        // History is used only when a back step exists and useBrowserBack is set; otherwise the
        // WebView is destroyed and the activity closes.
        if (webView.canGoBack() && useBrowserBack) {
            // when the history starts at the D2L login page, leave instead of stepping back onto it
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            URL url = null;
            String path = null;
            try {
                // Index 0 is the oldest history entry; a malformed URL leaves path null and falls
                // through to a plain goBack.
                url = new URL(webBackForwardList.getItemAtIndex(0).getUrl());
                path = url.getPath();
            } catch (MalformedURLException e) {}

            if (path != null && path.equals("/d2l/m/login")) {
                // Example: with the history [login, home, page] at index 2, Back returns to home;
                // at index 1 the next step would reach the login entry, so the activity closes.
                if (webBackForwardList.getCurrentIndex() <= 1) {
                    webView.destroy();
                    webView = null;
                    finish();
                } else {
                    webView.goBack();
                }
            } else {
                webView.goBack();
            }

        } else {

            // Locks the activity, the same lock onDestroy takes before it tears down the WebView.
            synchronized (this) {
                webView.destroy();
                webView = null;
            }
            finish();
          }
    }

    @Override
    protected void onBackButtonPressed(View source) {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.web_view_screen);
        final Bundle extras = getIntent().getExtras();
        // Defaults to false, so without the extra Back closes the activity instead of walking the
        // history.
        useBrowserBack = extras.getBoolean("useBrowserback", false);
        // The in-app path runs unless the resource is exactly "false" or the intent sets
        // "useBrowser" to true.
        if (!this.getApplication().getResources().getString(StringIds.in_app_browser_enabled).equals("false") && !extras.getBoolean("useBrowser")) {
            url = extras.getString("Link");

            if (url == null) {
                // "Link" takes priority, and "Url" is read only when "Link" is absent.
                url = extras.getString("Url");
            }

            urlValid = AppUtils.matchesFileType(url, FileType.ALL, false);

            // URLs that begin with this exact prefix are handed to the system viewer, and the
            // activity is finished.
            if (url.startsWith("http://www.youtube.com")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }

            title = extras.getString("Title");
            guid = getIntent().getStringExtra("guid");
            webView = (WebView) findViewById(ViewIds.web_view);
            linkFocusLeftUp(webView, ViewIds.web_view);
            findViewById(ViewIds.back_button).setNextFocusRightId(ViewIds.web_view);
            webView.getSettings().setRenderPriority(RenderPriority.HIGH);
            if (getResources().getBoolean(BoolIds.share_button_enabled)) {
                secondaryIcon.setVisibility(View.VISIBLE);
                ShareManager shareHelper = new ShareManager(this, this);
                secondaryIcon.setVisibility(View.VISIBLE);
                secondaryIcon.setOnClickListener(new ShareClickListener(this, shareHelper));
            }

            // Only with the bottom-bar layout does the WebView fill its parent with a 6 dp bottom
            // margin, converted to pixels for the device density.
            if (ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(this)) == LayoutIds.bottom_bar_frame) {
                LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                params.bottomMargin = AppUtils.dpToPx(this, 6f);
                webView.setLayoutParams(params);
            }

            progressBar.setVisibility(View.VISIBLE);
            webView.setInitialScale(100);
            webView.setVerticalScrollbarOverlay(true);
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
                webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            }
            // Passing true also clears cached files on disk, each time the activity is created.
            webView.clearCache(true);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                webSettings.enableSmoothTransition();

            }
            webSettings.setUseWideViewPort(true);
            // The same user-agent string is set on the WebView and, through the http.agent system
            // property, as the process default for Java HTTP connections.
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2; en-us; Nexus One Build/FRF91) "
                    + "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
            System.setProperty("http.agent", "Mozilla/5.0 (Linux; U; Android 2.2; en-us; Nexus One Build/FRF91) "
                    + "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
            webSettings.setAllowFileAccess(true);
            // The cache and database paths are built under the app's data directory from its
            // package name.
            webSettings.setAppCachePath("/data/data/" + frameActivity.getPackageName() + "/assets/");
            webSettings.setAppCacheEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setPluginState(PluginState.ON);
            webSettings.setFixedFontFamily("sans-serif");
            webSettings.setRenderPriority(RenderPriority.HIGH);
            webSettings.setLightTouchEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath("/data/data/" + frameActivity.getPackageName() + "/databases/");
            webSettings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            // Display width in pixels, read once at creation.
            displayWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            getWindow().getDecorView().findViewById(android.R.id.content);
            webView.requestFocus(View.FOCUS_DOWN);
            // Gives the WebView focus when it is touched, so key events reach the page.
            webView.setOnTouchListener(new WebViewTouchFocusListener(this));
            final NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(9999);

        } else {

            url = extras.getString("Link");

            if (url == null) {
                url = extras.getString("Url");
            }

            // The URL opens in whichever external app handles ACTION_VIEW, and this activity
            // closes at once.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            finish();
        }

    }

    @Override
    protected void onDestroy() {

        // webView may already be null if goBack or the result path destroyed it; otherwise it is
        // removed from its parent before it is destroyed.
        synchronized (this) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();

            }
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs when the window detaches; the null check skips the case where goBack or onDestroy
        // already cleared webView.
        if (webView != null) {
            webView.destroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    goBack();
                    return true;
            }
        }
        return (super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onPause() {

        super.onPause();
        if (webView != null) {
            // Halts any page still downloading while the activity is hidden.
            webView.stopLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is null when onCreate took the external-browser path, so neither the client nor
        // the cookie task starts in that case.
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            // The page loads only at the end of CookieSyncTask, about one second later, so every
            // resume reloads url.
            new CookieSyncTask(this).execute();
        }

        if (title != null) {
            setTitleText(title);
        } else {
            setTitleText("Details");
        }
    }

	@Override
	public final ShareData getShareData() {
		// Builds the share payload from the current title and url; the link and its caption are
		// set only for a non-empty url.
		ShareData sdd = new ShareData();

		sdd.setPrefix("");
		sdd.setTitle(title);
		// With a null url, the message text contains the word "null".
		sdd.setMessage("This link has been shared from " + getResources().getString(StringIds.app_name) + "\n\n" + url
				+ "\n\n Thanks");
		if (url != null && !url.equalsIgnoreCase("")) {
			sdd.setLink(url);
			sdd.setLinkCaption(getResources().getString(StringIds.share_link_caption));
		}
		// The full text joins title, message and suffix with single spaces, and the subject is the
		// title.
		sdd.setFullText(sdd.getTitle() + " " + sdd.getMessage() + " " + sdd.getSuffix());
		sdd.setSubject(sdd.getTitle());

		// The short text is the prefix (empty here), a space, the result of getShortTitle(40) and
		// a trailing space.
		sdd.setShortText(sdd.getPrefix() + " " + sdd.getShortTitle(40) + " ");
		sdd.setFullText(sdd.getTitle() + " " + sdd.getMessage() + " " + sdd.getSuffix());
		sdd.setSubject(sdd.getTitle());
		return sdd;
	}

}
