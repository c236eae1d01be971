/*
 * Shows the LinkedIn authorization page and registers CALLBACK_URL with a CallbackHandler, which
 * passes the callback back to LinkedInLogin. Going back closes both this screen and LinkedInLogin
 * through a "KillActivity" intent.
 */
package com.talredex.Straxis.Social.Linkedin.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.talredex.Straxis.Social.Linkedin.LinkedInOAuthConfig;
import com.talredex.Straxis.WebView.Activity.URLWebViewAPI;

public class LinkedInWebView extends URLWebViewAPI {

	Handler callbackHandler;
	
	public LinkedInWebView() {
		// Created in the constructor, so the Handler binds to the looper of the thread that builds
		// the activity.
		this.callbackHandler = new CallbackHandler(this);
	}
	
	@Override
	protected final void goBack()
	{
		super.goBack();
		
    	final Intent android_intent = new Intent(this, LinkedInLogin.class);
		android_intent.setData(Uri.parse("KillActivity"));
		this.startActivity(android_intent);
		finish();
	}
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		this.title = this.getIntent().getStringExtra("Title");
		this.setResultTarget(LinkedInOAuthConfig.CALLBACK_URL, this.callbackHandler);
	}
	
	
}
