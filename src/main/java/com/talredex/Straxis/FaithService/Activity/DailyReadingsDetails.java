/*
 * Shows a single Reading passed in the "reading" intent extra: its title appears in the title bar
 * and in a text view, and its HTML content is rendered in a WebView. onCreate reads the extra and
 * inflates the layout, and onResume fills the views each time the screen returns. The back button
 * finishes with RESULT_OK and an empty intent.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.FaithService.Model.Reading;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

/**
 * 
 * <p>Readings Details activity displays particular reading
 * details.
 * </p>
 * 
 *
 */

public class DailyReadingsDetails extends BaseFrameActivity {
	Reading reading;
	@Override
	public void onBackButtonPressed(View view) 
	{
	  	// The caller receives RESULT_OK with an empty intent, so it can tell the screen was closed
	  	// normally.
	  	Intent returnIntent = new Intent();                    
  		setResult(RESULT_OK, returnIntent);                             
  		finish();
	}		   	 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    	// The caller must supply a Reading under "reading"; without extras or without that key,
    	// the next lines throw NullPointerException.
    	reading = (Reading)getIntent().getExtras().get("reading");
    	inflateContent(LayoutIds.dailyReadingsDetails);
    	setTitleText(reading.getTitle());
	}
	   
	@Override 
	protected  void onResume(){
	   	super.onResume();
	   	progressBar.setVisibility(View.VISIBLE);
	    if(reading != null)
	    {
	    	((TextView)findViewById(ViewIds.readingTitle)).setText(reading.getTitle());
			    WebView wb = (WebView)findViewById(ViewIds.readingContent);  
			    // The content is loaded as an HTML string with no base URL, as text/html in UTF-8,
			    // so relative links in it have no base to resolve against.
			    wb.loadDataWithBaseURL(null, reading.getContent(),"text/html", "utf-8", null);  
			    WebSettings webSettings = wb.getSettings();
			    webSettings.setJavaScriptEnabled(true);
			    // JavaScript is enabled and the page's navigation goes through
			    // DailyReadingsDetailsWebClient.
			    wb.setWebViewClient( new DailyReadingsDetailsWebClient(this));
			    wb.setVisibility(View.VISIBLE);
			    // With accessibility on, the title is made focusable and the content's links are
			    // joined into the focus chain through linkFocusAll.
			    if(ApplicationController.checkAccessibilityEnabled())
			    {
			    	AppUtils.setFocusableRecursive(frameActivity, findViewById(ViewIds.readingTitle));
					linkFocusAll(wb, ViewIds.readingContent);
			    }
	    }
	    progressBar.setVisibility(View.GONE);
	   }
}
