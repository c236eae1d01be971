/*
 * On click, opens URLWebView on the slide's link. It reuses the Title extra that launched
 * InstagramSlide and reads currentLink at click time, so the page opened is whatever link the
 * slide holds when tapped.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.WebView.Activity.URLWebView;

/**
 * Instagram Link Click Listener class implements the onclick method of on Click
 * Listener.
 * 
 */
final class InstagramLinkClickListener implements View.OnClickListener {
	final InstagramSlide instagramSlide;

	InstagramLinkClickListener(InstagramSlide instagramSlide) {
		this.instagramSlide = instagramSlide;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.instagramSlide.baseContext, URLWebView.class);
		localIntent.putExtra("Title", this.instagramSlide.getIntent().getStringExtra("Title"));
		localIntent.putExtra("Link", this.instagramSlide.currentLink);
		this.instagramSlide.startActivity(localIntent);
	}
}
