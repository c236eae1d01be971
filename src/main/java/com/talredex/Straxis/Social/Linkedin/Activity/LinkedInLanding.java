/*
 * LinkedIn feed screen. onResume downloads the feed through LinkedinFeedParser unless the parser
 * already holds data. onStatus then publishes the parsed LinkedinData in the static SocialRequests
 * field and shows UIFragment. Back presses first step back through the WebViewFragment's history.
 */
package com.talredex.Straxis.Social.Linkedin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talredex.Straxis.Social.Linkedin.Fragments.UIFragment;
import com.talredex.Straxis.Social.Linkedin.Fragments.WebViewFragment;
import com.talredex.Straxis.Social.Linkedin.Model.LinkedinData;
import com.talredex.Straxis.Social.Linkedin.SocialRequests;
import com.talredex.Straxis.Social.Linkedin.parser.LinkedinFeedParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;

import org.apache.http.HttpStatus;
import org.apache.http.message.BasicNameValuePair;

/**
 * LinkedIn feed landing page
 *
 */
public class LinkedInLanding extends BaseLinkedInActivity implements StatusCallback
{	
	private DownloadTask dataTask;
	
	private LinkedinFeedParser dataProvider;
	private LinkedinData linkedinData;
	
	protected Bundle savedState;
	
	@Override
	public final void onStatus(final int istatus)
	{
		if(istatus == HttpStatus.SC_OK)
		{
			// A 200 status with nothing parsed shows dialog 0, and any other status shows dialog
			// 1.
			if(this.dataProvider.getParcelable() != null)
			{	
				this.linkedinData = (LinkedinData) this.dataProvider.getParcelable();
				
				SocialRequests.linkedinData = this.linkedinData;
				
				// UIFragment is added only on a fresh start when none is already in place, so a
				// recreation or a repeated onResume does not replace the fragment.
				if(savedState == null && !(getSupportFragmentManager().findFragmentById(ViewIds.oG) instanceof UIFragment))
				{
					final FragmentTransaction fragTransaction= getSupportFragmentManager().beginTransaction();
					
					final UIFragment uiFragment = new UIFragment();
					
					fragTransaction.replace(ViewIds.oG, uiFragment);
				
					// commitAllowingStateLoss does not throw when the status arrives after the
					// activity state was saved, for example when a download finishes while the
					// screen is in the background.
					fragTransaction.commitAllowingStateLoss();
				}
				
				progressBar.setVisibility(View.GONE);
			}
			else
			{
				showDialog(0);
			}
		}
		else
		{
			showDialog(1);
		}
		
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	protected final void onSetupView(View footerView)
	{
		super.onSetupView(footerView);
		
    	// Reopening LinkedInLogin with "resetcredentials" makes it remove the stored tokens and
    	// finish itself. Finishing here as well leaves neither screen open, so the next
    	// LinkedInLogin start finds no tokens and begins OAuth again.
    	final Intent android_intent = new Intent(this, LinkedInLogin.class);
		
	    android_intent.putExtra("resetcredentials", true);
		
		startActivity(android_intent);
		
		finish();
	}
		
	public final void setLoadingVisible(final boolean visible)
	{
		this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	@Override 
	protected void onBackButtonPressed(final View v)
	{
		// Back navigates inside the web view only when it has history. With no WebViewFragment in
		// the container, or no history, the normal back handling runs.
		final WebViewFragment webviewFragment = (WebViewFragment)getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
		if(webviewFragment != null && webviewFragment.canGoBack())
		{
			webviewFragment.goBackOrFinish();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override 
	public void onBackPressed()
	{
		// Applies the same rule as onBackButtonPressed to the system back key.
		final WebViewFragment webviewFragment = (WebViewFragment)getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
		if(webviewFragment != null && webviewFragment.canGoBack())
		{
			webviewFragment.goBackOrFinish();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle data)
	{
		super.onCreate(data);
		
		// Kept so that onStatus can tell a fresh start (null) from a recreation.
		this.savedState = data;
		
		this.inflateContent(LayoutIds.bI);		
		
		this.setTitleText("Linkedin");
		
		// The parser lives across onResume calls. A non-null parcelable in it is what lets
		// onResume skip the download.
		if(this.dataProvider == null)
		{
			this.dataProvider = new LinkedinFeedParser();
		}
		
		WebViewFragment.setUrl("https://www.linkedin.com/uas/login");
	}
	
	@Override
    protected void onResume()
	{
    	super.onResume();
    	
    	progressBar.setVisibility(View.VISIBLE);
    	
        // When data is already parsed, onStatus(200) runs synchronously, so the progress bar just
        // shown is hidden again at once.
        if(this.dataProvider.getParcelable() == null)
        {
        	final ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair> ();
			
		    // The module id goes in as the pair ("mid", "12") when moduleId is 12.
		    list.add(new BasicNameValuePair("mid", ""+this.moduleId));
		    
		    final String resource = AppUtils.buildFeedUrlWithParams(frameActivity, StringIds.dq, list);
		    
            // The earlier download is stopped before its reference is overwritten; otherwise the
            // reference to a still-running task would be lost.
            if(this.dataTask != null)
            {
                this.dataTask.stop();
            }
            this.dataTask = new DownloadTask(this, "linkedindata_" + this.moduleId, "linkedindata", resource, this.dataProvider, false, this);
            this.dataTask.start();
        }
        else
        {
        	onStatus(HttpStatus.SC_OK);
        }
    }
}
