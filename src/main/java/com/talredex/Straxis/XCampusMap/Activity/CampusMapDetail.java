/*
 * Shows one location's details from intent extras: a name, an image, an address block, a phone row
 * and a description, each row made visible only when its extras carry text. When accessibility is
 * on, it makes the main views focusable and links focus to the first section present, checking the
 * description, then the address, then the name. Leaving by the back button or the back key returns
 * RESULT_OK with a CampusMap intent. That intent carries the URL, campus id, building id and title
 * read at creation.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;

/**
 * This class represents the screen to show the location details.
 * 
 */
public class CampusMapDetail extends BaseFrameActivity
{
	/**
	 * Passed to ImageLoader.display as the size callback for the detail image, and built with this
	 * activity.
	 */
	private TargetSize imageCallback = new DetailSizeProvider(this);
    private Parcelable mapFeed;
    /**
     * Only the back handlers use url, campusId, buildingId and title, to hand them back as the
     * result.
     */
    private String url;
	private String campusId;
	private String buildingId;
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.campusMapDetail);
		
		mapFeed = this.getIntent().getParcelableExtra("mapFeed");
		url = this.getIntent().getStringExtra("Url");
		campusId = this.getIntent().getStringExtra("CampusID");		
		buildingId = this.getIntent().getStringExtra("BuidingID");
		title = this.getIntent().getStringExtra("Title");
		
		// This local TextView shadows the title field. The field was already filled from the extra
		// just above, so the back handlers still return the string.
		TextView title = (TextView)baseLayout.findViewById(ViewIds.detailName);
		title.setText(getIntent().getStringExtra("name"));
		
		ImageLoader loader = new ImageLoader(this);
		
		ImageView icon = (ImageView)baseLayout.findViewById(ViewIds.detailImage);
        icon.setTag(getIntent().getStringExtra("imgURL"));

        loader.display(getIntent().getStringExtra("imgURL"), icon, imageCallback);
		
		RelativeLayout addressLayout = (RelativeLayout)baseLayout.findViewById(ViewIds.addressLayout);
		RelativeLayout locationLayout = (RelativeLayout)baseLayout.findViewById(ViewIds.locationLayout);
		RelativeLayout phoneLayout = (RelativeLayout)baseLayout.findViewById(ViewIds.phoneLayout);
		
		TextView address1 = (TextView)baseLayout.findViewById(ViewIds.address1);
		TextView address2 = (TextView)baseLayout.findViewById(ViewIds.address2);
		TextView cityState = (TextView)baseLayout.findViewById(ViewIds.cityState);
		TextView phone = (TextView)baseLayout.findViewById(ViewIds.phone);
        
        
		// The block shows if any of address1, address2, city, state or zip is non-null and
		// non-empty. For example, a lone zip "01101" still makes it visible.
		if((((this.getIntent().getStringExtra("address1") != null &&
			this.getIntent().getStringExtra("address1").length() > 0) ||
		   //checks if address2 exist otherwise take it as false
		   (this.getIntent().getStringExtra("address2") != null &&
			this.getIntent().getStringExtra("address2").length() > 0)) ||
		  (this.getIntent().getStringExtra("city") != null &&
		   this.getIntent().getStringExtra("city").length() > 0) ||
		  (this.getIntent().getStringExtra("state") != null &&	    
		   this.getIntent().getStringExtra("state").length() > 0) ||
		  (this.getIntent().getStringExtra("zip") != null &&
		   this.getIntent().getStringExtra("zip").length() > 0)))
		{
		   addressLayout.setVisibility(View.VISIBLE);
		   // hasExtra is true even for an empty string, so an empty address1 extra still takes
		   // this branch and fills the first line with that empty text.
		   if(this.getIntent().hasExtra("address1")){		   
			   address1.setVisibility(View.VISIBLE);
			   address1.setText(this.getIntent().getStringExtra("address1"));

			   if(this.getIntent().hasExtra("address2")){
				   address2.setVisibility(View.VISIBLE);
				   address2.setText(this.getIntent().getStringExtra("address2"));
			   }
		   		cityState.setVisibility(View.VISIBLE);
		   		// The result is city, state and zip joined by single spaces, with empty parts
		   		// skipped.
		   		cityState.setText(joinCityStateZip(this.getIntent()));
		   }
		   else
		   {
		   		// Without address1, address2 and then the city, state and zip line move up one slot.
		   		address1.setVisibility(View.VISIBLE);
		   		// Example: address2 "Suite 4", city "Springfield" and zip "01101" fill two lines,
		   		// "Suite 4" and "Springfield 01101". cityState keeps the visibility it has in the
		   		// layout.
		   		if(this.getIntent().hasExtra("address2")){
		   			address1.setText(this.getIntent().getStringExtra("address2"));
		   			address2.setVisibility(View.VISIBLE);
		   			address2.setText(joinCityStateZip(this.getIntent()));
		   		}
		   		else
		   			address1.setText(joinCityStateZip(this.getIntent()));
		   }
		}	
	
		// The phone row appears only for a non-null, non-empty phone extra.
		if((this.getIntent().getStringExtra("phone") != null && this.getIntent().getStringExtra("phone").length() > 0))
		{
			phoneLayout.setVisibility(View.VISIBLE);
			phone.setText(this.getIntent().getStringExtra("phone"));
            // Check for phone capabilities.
            if (AppUtils.hasTelephony(frameActivity)) {
                // Numbers become dial links only on devices with telephony; elsewhere they stay
                // plain text.
                Linkify.addLinks(phone, Linkify.PHONE_NUMBERS);
            }
		}
		
		LinearLayout descLayout = (LinearLayout)baseLayout.findViewById(ViewIds.descriptionLayout);
		
		TextView description = (TextView)baseLayout.findViewById(ViewIds.description);
		String descString = this.getIntent().getStringExtra("description");
		// The description row needs the extra to be present, non-null and non-empty.
		if(this.getIntent().hasExtra("description") && descString != null && descString.isEmpty() == false)
		{
			descLayout.setVisibility(View.VISIBLE);
			description.setText(descString);	
		}
		
		super.setTitleRes(StringIds.locationDetailTitle);
		
		if(ApplicationController.checkAccessibilityEnabled()){
            AppUtils.setFocusableRecursive(frameActivity, title);
            AppUtils.setFocusableRecursive((Context) frameActivity, (View) locationLayout);
            // The description is made focusable here even when its row stays hidden.
            AppUtils.setFocusableRecursive(frameActivity, description);
            
            // Focus links to the first section present: the description, else the address (by the
            // same test as the visibility check above), else the name.
            if(this.getIntent().hasExtra("description") && descString != null && descString.isEmpty() == false){
            	AppUtils.setFocusableRecursive(frameActivity, description);
            	linkFocusAll(description, ViewIds.description);	
            }else if (((this.getIntent().getStringExtra("address1") != null &&
	   			this.getIntent().getStringExtra("address1").length() > 0) ||
	   			//checks if address2 exist otherwise take it as false
	   			(this.getIntent().getStringExtra("address2") != null &&
	   			this.getIntent().getStringExtra("address2").length() > 0)) ||
	   			(this.getIntent().getStringExtra("city") != null &&
	    		 this.getIntent().getStringExtra("city").length() > 0) ||
	    		(this.getIntent().getStringExtra("state") != null &&    
	   			this.getIntent().getStringExtra("state").length() > 0) ||
	    		(this.getIntent().getStringExtra("zip") != null &&
	   			this.getIntent().getStringExtra("zip").length() > 0)){
            	linkFocusAll(locationLayout, ViewIds.locationLayout);	
            }else{
            	linkFocusAll(title, ViewIds.detailName);
            }			
			
		}
	}


	/**
	 * Joins the non-empty city, state and zip extras, in that order, with single spaces. For
	 * example, city "Springfield", no state and zip "01101" give "Springfield 01101"; with no
	 * parts the result is an empty string.
	 */
	private static String joinCityStateZip(Intent intent) {
		StringBuilder sb = new StringBuilder();
		for (String key : new String[] {"city", "state", "zip"}) {
			String part = intent.getStringExtra(key);
			if (part != null && part.length() > 0) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the identifying extras as the result, so the map screen gets back the same campus,
	 * building, URL and title.
	 */
	@Override
	protected void onBackButtonPressed(View v) {
		
		Intent intent = new Intent(CampusMapDetail.this, CampusMap.class);
		intent.putExtra("Url", url);
		intent.putExtra("CampusID", campusId);
		intent.putExtra("BuidingID", buildingId);
		intent.putExtra("Title", title);
		setResult(Activity.RESULT_OK, intent);
		
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set and finish() called before the base handler runs, so the result is in
		// place whatever the base does with the key.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(CampusMapDetail.this, CampusMap.class);
			intent.putExtra("Url", url);
			intent.putExtra("CampusID", campusId);
			intent.putExtra("BuidingID", buildingId);
			intent.putExtra("Title", title);
			setResult(Activity.RESULT_OK, intent);
			
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
