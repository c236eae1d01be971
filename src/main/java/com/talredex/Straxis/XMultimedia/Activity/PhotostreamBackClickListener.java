/*
 * Click handler for a Photostream screen's back control: opens the PhotostreamCategories activity,
 * titled from a string resource, then finishes the Photostream activity so it does not stay below
 * the new screen.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.StringIds;

final class PhotostreamBackClickListener implements View.OnClickListener
    {
        final Photostream photostream;
        
    	PhotostreamBackClickListener(Photostream photostream) { super(); this.photostream=photostream; }
    	
		@Override public final void onClick(View v) {	
		
			Intent intent = new Intent(photostream,PhotostreamCategories.class);
		    intent.putExtra("Title",photostream.getResources().getString(StringIds.photostreamCategoriesTitle));
		     photostream.startActivity(intent);
		     photostream.finish();
			
		}}
