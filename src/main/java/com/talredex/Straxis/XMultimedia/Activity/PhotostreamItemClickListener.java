/*
 * Grid item handler that opens a slideshow at the tapped position, passing the image URLs and the
 * title. Instagram streams go to InstagramSlide with captions and thumbnail links. Other streams
 * go to whatever activity ApplicationController.identityActivity maps Slide to.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.ApplicationController.ApplicationController;

final class PhotostreamItemClickListener implements AdapterView.OnItemClickListener
    {
        final Photostream photostream;
        
        PhotostreamItemClickListener(Photostream photostream) { super(); this.photostream=photostream; }
        
		@Override public final void onItemClick(AdapterView<?> parent, View v,
			int pos, long id) {
		
		     Intent intent=new Intent(photostream,photostream.isInstagram?InstagramSlide.class: ((ApplicationController)photostream.getApplication()).identityActivity(Slide.class));
		     intent.putExtra("position", pos);
		     intent.putExtra("url",photostream.imageUrls);
		     intent.putExtra("Title", photostream.title);
		     
		     if(photostream.isInstagram)
		     {
		    	intent.putStringArrayListExtra("captions", photostream.captions);
		    	intent.putStringArrayListExtra("links", photostream.thumbUrls);
		     }
		     // Request code 0 routes the slideshow's result back to Photostream's
		     // onActivityResult.
		     photostream.startActivityForResult(intent,0);
			
		}
    }
