/*
 * Full-screen slide view with a bottom caption showing the caption and link for the current image,
 * taken from the "captions" and "links" extras by the image's position in urls. Each time an image
 * loads or a share/zoom event arrives, the caption views are looked up again from the current
 * fragment. The visibility flag is then updated and updateCaption applies the text and visibility.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

public class InstagramSlide extends Slide {
	private Button nextButton;
	private View previousButton;
	private TextView captionView;
	private ArrayList<String> links;
	private boolean captionVisible = false;
	private ArrayList<String> captions;
	private LinearLayout captionContainer;
	/**
	 * Link belonging to the image whose caption is shown, updated together with the caption text.
	 */
	String currentLink;
	private FacebookHelper services;
	private boolean captionPending;
	private TranslateAnimation slideInAnimation;
	/**
	 * True while zoomed once the caption state has been saved in previousCaptionVisible, so the
	 * state is saved once on zooming in and restored once on zooming out.
	 */
	private boolean pagingFlag;
	private boolean previousCaptionVisible;
	
	private View.OnClickListener buttonClickListener = new InstagramLinkClickListener(this);	
	
	private void bindFragmentViews(SlidePageFragment fragment) {
		View view = fragment.getView();
        if(view == null)
        	return;
		// Views are looked up afresh on every call because the current fragment changes as the
		// user pages.
		nextButton = (Button)view.findViewById(ViewIds.slideNextButton);
        nextButton.setOnClickListener(buttonClickListener); 
        previousButton = (Button)view.findViewById(ViewIds.slidePreviousButton);
        previousButton.setOnClickListener(buttonClickListener);
        captionView = (TextView)view.findViewById(ViewIds.slideCaption);
        captionContainer = (LinearLayout)view.findViewById(ViewIds.slideCaptionContainer);
        // The flag is first taken from what is on screen; callers then change it before
        // updateCaption applies it.
        captionVisible = captionContainer.isShown();
        if(layoutMode != LayoutIds.bottomBarCompactLayout) {
	        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)captionContainer.getLayoutParams();
	        // Lifts the caption 40 units scaled by uiScale, e.g. 60 px at a scale of 1.5; the
	        // compact bottom-bar layout keeps its own margin.
	        param.bottomMargin = (int) (ApplicationController.uiScale * 40);
	        captionContainer.setLayoutParams(param);
        }
	}
	
	private void updateCaption() {
		// photoId is looked up in urls to get the index into the parallel captions and links
		// lists; an unknown photo or a too-short captions list leaves the previous text and link.
		int index = urls.indexOf(photoId);
		if(index != -1) {
			if(captions != null && captions.size() > index) {
				captionView.setText(captions.get(index));
				currentLink = links.get(index);
			}		
		}
		if (captionVisible) {
			captionContainer.setVisibility(View.VISIBLE);
			captionContainer.setAnimation(slideInAnimation);
		} else
			captionContainer.setVisibility(View.INVISIBLE);
	}

	@Override
	protected final int getLayoutId() {
		return LayoutIds.instagramSlide;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getIntent().getStringExtra("Title"));
		captions =  getIntent().getStringArrayListExtra("captions");
		links =  getIntent().getStringArrayListExtra("links");
		services = FacebookHelper.getInstance(this);
		// Moves from one full own height below its place up to its place over 350 ms.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		slideInAnimation.setDuration(350);
		// Makes the first loaded image show its caption.
		captionPending = true;
    }
	
	@Override
	public final void onImageLoaded() {
		if (getCurrentFragment() != null) {
			bindFragmentViews(getCurrentFragment());
			if (captionPending) {
				captionVisible = captionPending;
				captionPending = false;
			}
			updateCaption();
		}
	}

	@Override
	public final void onShareStart() {
		if (getCurrentFragment() != null) {
			bindFragmentViews(getCurrentFragment());
			// Zooming in saves the caption state once and hides it; zooming out restores it.
			// Otherwise each call toggles the caption.
			if (zoomed) {
					if (!pagingFlag) {
					previousCaptionVisible = captionVisible;
					captionVisible = false;
					pagingFlag = true;
				}
			} else if (pagingFlag) {
				captionVisible = previousCaptionVisible;
				pagingFlag = false;
			} else if(captionVisible)
				captionVisible = false;
			else
				captionVisible = true;
			updateCaption();
		}
	}
	
}
