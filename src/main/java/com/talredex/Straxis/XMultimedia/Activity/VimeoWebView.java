/*
 * Plays a Vimeo video full screen in a WebView. onCreate builds a RelativeLayout holding the
 * inflated player layout and reads the contenturl and urlID extras. It then loads an iframe page
 * for the video id, sized to the screen, with contenturl as the base url. The back key destroys
 * the WebView and finishes the activity.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

public class VimeoWebView extends BaseActivity {

	private WebView webView;
	protected ProgressBar progressBar;
	private RelativeLayout.LayoutParams paramsFF;
	private String videoId;
	private String contentUrl;
	private String embedHtml;
	private int screen_width = 0;
	private int screen_height = 0;
	private int player_width = 0;
	private int player_height = 0;
	protected View playerView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features have to be requested before setContentView, which is called later in
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout content = new RelativeLayout(this);
		content.setId(ViewIds.vimeoContainer);

		playerView = LayoutInflater.from(VimeoWebView.this).inflate(
				LayoutIds.vimeoPlayer, null);
		paramsFF = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		paramsFF.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		content.addView(playerView, paramsFF);

		this.setContentView(content);

		Bundle b = getIntent().getExtras();
		// Both extras must be present, because a missing one makes trim throw a
		// NullPointerException.
		contentUrl = b.getString("contenturl").trim();
		videoId = b.getString("urlID").trim();

		progressBar = (ProgressBar) playerView.findViewById(ViewIds.progressBar);
		progressBar.setVisibility(View.GONE);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screen_width = metrics.widthPixels;
		screen_height = metrics.heightPixels;

		// Gives a 4:3 size from the screen height; for example, 720 px high gives 960 wide. These
		// values are only logged, and the iframe uses the full screen size.
		player_width = screen_height * 4 / 3;
		player_height = screen_height;
		Log.d("web", "" + player_width);
		Log.d("web", "" + player_height);

		// Uri.encode escapes the id, so spaces or quotes in it stay inside the src value.
		embedHtml = "<iframe src= http://player.vimeo.com/video/" + Uri.encode(videoId)
				+ " width=" + screen_width + " height=" + screen_height
				+ " frameborder=0 allowFullScreen></iframe>";

		// The web view is found in the activity content, which holds the inflated player layout.
		webView = (WebView) findViewById(ViewIds.web_view);
		// Turns on plugins, JavaScript and DOM storage for the embedded player; wide viewport with
		// overview mode fits the page to the screen.
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new VimeoWebViewClient(VimeoWebView.this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.loadDataWithBaseURL(contentUrl, embedHtml, "text/html",
				"UTF-8", null);

	}

	// fixing back button of keypad
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only key-down events of the back key are handled here; other keys go to the base class.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				webView.destroy();
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
