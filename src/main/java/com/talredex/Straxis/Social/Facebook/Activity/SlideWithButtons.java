/*
 * Extends the photo Slide viewer with a sliding bar holding a Like button and a details button.
 * Each time the current page's image loads, the buttons are bound to that page's views. The photo
 * id at the same index as the shown URL is taken from the "photoids" extra, and the photo's likes
 * are requested as type 4. onSuccess sets the Like button's label and tint from the reply, and
 * requestLike reads that label to choose like or unlike. urls and photoIds must be parallel lists.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.talredex.Straxis.StringIds;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.Request;
import com.google.gson.Gson;
import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Model.Data;
import com.talredex.Straxis.Social.Facebook.Model.Photo;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.Utils.RequestCallback;
import com.talredex.Straxis.XMultimedia.Activity.Slide;

import java.util.ArrayList;

public class SlideWithButtons extends Slide implements RequestCallback {
	private TranslateAnimation slideAnimation;
	private LinearLayout buttonsLayout;
	
	// Like Button
	private Button likeButton;
	private Drawable likeIcon;
	
	private Button postButton;
	
	FacebookHelper sessionHelper;
	
	/**
	 * Id of the photo now shown, taken from photoIds at the index of photoId in urls.
	 */
	String currentPhotoId;
	private ArrayList<String> photoIds;
	
	private Photo photo;
	
	private boolean buttonsVisible = false; 
	private AsyncRequestTask currentRequest;
	
	
	
	private Request.Callback requestCallback = new SlideLikeCallback(this);
    	
    private View.OnClickListener likeClickListener = new SlideLikeClickListener(this);
    /**
     * wasHidden marks that zoom has hidden the bar, and wasVisible keeps the bar's state from
     * before the zoom so it can be restored when zoom ends.
     */
    private boolean wasHidden;
    private boolean wasVisible;
    
   
    
    /**
     * Looks up and rebinds the buttons in the given fragment's view on every call and rereads the
     * "photoids" extra. It does nothing while the fragment has no view.
     */
    private void setupButtons(SlidePageFragment activeFragment) {    	
    	View rootView = activeFragment.getView();
    	if(rootView != null) {
	    	// Find, Register Like Button
			likeButton = (Button)rootView.findViewById(R.id.like_button);
			likeButton.setOnClickListener(likeClickListener);	
			
			postButton = (Button)rootView.findViewById(R.id.details_button);
			postButton.setOnClickListener(new SlideDetailsClickListener(this));
			
			photoIds = getIntent().getStringArrayListExtra("photoids");
	    	
	    	buttonsLayout = (LinearLayout)rootView.findViewById(R.id.buttons_layout);
	    	
	    	// With a footer present, the bar's bottom margin becomes 40 units times uiScale, for
	    	// example 80 pixels at scale 2.
	    	if(this.layoutMode != R.layout.frame_without_footer) {
	    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)buttonsLayout.getLayoutParams();
	    		params.bottomMargin = (int) (40 * ApplicationController.uiScale);
	    		
	    		buttonsLayout.setLayoutParams(params);
	    	}
    	}
    	
    	
    }
    
    
    public Handler handler = new SlideMessageHandler(this);   
   	
   
	@Override
	protected int getLayoutId() {
		return R.layout.slide_with_buttons;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   	super.onCreate(savedInstanceState);
	   	
	   	setTitleText(getIntent().getStringExtra("title"));
	   	
	   	sessionHelper = FacebookHelper.getInstance(this);
	   	
	   	// Moves the bar from one own height below its place up to its place over 350 ms.
	   	slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
	   	slideAnimation.setDuration(350);
		
		slideAnimation.setAnimationListener(new SlideAnimationListener(this));
	   	
	  }
    
    
	/**
	 * Only type 4, the photo likes reply, is handled. The button is first reset to an untinted
	 * "Like", then set to a tinted "Unlike" if any like's id equals the id in
	 * FacebookRequests.data.
	 */
	@Override
	public void onSuccess(int requestType, String Body) {
		Gson _gson = new Gson();
		
		switch(requestType) {
		
			case 4:
				photo = _gson.fromJson(Body, Photo.class);
				
				likeIcon = likeButton.getCompoundDrawables()[0];
				likeIcon = likeIcon.mutate();
				likeIcon.clearColorFilter();
				likeButton.setCompoundDrawables(likeIcon, null, null, null);
				likeButton.setText("Like");
				
				if(photo.getLikes()!= null){
					for(Data like:photo.getLikes().getData()){						
						if(like.getId().equals(FacebookRequests.data.getId())){
							likeIcon.setColorFilter(baseContext.getResources().getColor(R.color.liked_color), PorterDuff.Mode.SRC_IN);								
							likeButton.setCompoundDrawables(likeIcon, null, null, null);
							likeButton.setText("Unlike");		 
						}
					}	
				}			
				
				progressBar.setVisibility(View.GONE);
				break;
			default:
				break;
	
		}
				
	}
	
	/**
	 * When the likes request fails, the spinner is hidden and the button keeps whatever label it
	 * had.
	 */
	@Override
	public void onError(int requestType, int ResponseCode, String Message) {
		if(requestType == 4) {
			progressBar.setVisibility(View.GONE);
		}
	}
    
   
    
    /**
     * The request is chosen from the button label, ignoring case. "Like" sends like, and any other
     * text such as "Unlike" sends unlike, so the label must reflect the last likes reply.
     */
    protected void requestLike(String photoId) {    	
    	// Check if post is liked or not
    	// If liked, then dislike 	
    	
    	if(likeButton.getText().toString().equalsIgnoreCase("like")){
			FacebookRequests.likePost(FacebookHelper.getActiveSession(), requestCallback, photoId);
		}else {
			FacebookRequests.unlikePost(FacebookHelper.getActiveSession(), requestCallback, photoId);
		}
    }
    
    /**
     * Asks the Graph API for the photo's id and its likes with a summary, sent as request type 4
     * so that onSuccess and onError route it.
     */
    public void requestPhotoLikes(String photoId) {    	
    	Bundle args = new Bundle();
    	args.putString("access_token", FacebookRequests.accessToken);
    	args.putString("fields", "id,likes.summary(true),likes.data(true)");
    	
    	
    	
        String url = getString(StringIds.facebook_graph_url) + photoId;
     
        currentRequest = new AsyncRequestTask(4, url, "GET", args, this);
        currentRequest.start();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	
    	// Likes are fetched again on every resume for whatever currentPhotoId holds at that time.
    	requestPhotoLikes(currentPhotoId);
    }
   
    
    
    private SessionListener sessionCallback = new SlideSessionCallback(this);

    /**
     * The listener is set before login so that the login result reaches sessionCallback.
     */
    protected void registerListeners() {
    	sessionHelper.setListener(sessionCallback);
    	sessionHelper.login(this);
	}
    
    
    @Override
    public void onShareStart() {
    	if(getCurrentFragment() != null) {
    		setupButtons(getCurrentFragment());
    		
	    	// While zoomed is true, the bar is hidden and its earlier state is saved only once,
	    	// because wasHidden stops a second save. When zoomed turns false, the saved state
	    	// is restored once; after that, each call toggles the bar.
	    	if(zoomed) {
	    		// For example: the bar is visible and zoom starts, so it is hidden with wasVisible
	    		// true. Zoom ends and it is visible again. The next call hides it.
	    		if(!wasHidden) {
		    		wasVisible = buttonsVisible;
		    		buttonsVisible = false;
		    		wasHidden = true;
	    		}
	    	}
	    	else {
	    		if(wasHidden) {
	    			wasHidden = false;
	    			buttonsVisible = wasVisible;
	    		}
	    		else {
		    		buttonsVisible = buttonsVisible ? false : true;
	    		}
	    	}
	    	
	    	// When photoId is not in urls, currentPhotoId keeps its earlier value.
	    	Integer index = urls.indexOf(photoId);
	    	
	    	if(index != -1)
	    		currentPhotoId = photoIds.get(index);
	    	
	    	// The slide animation is attached only when showing the bar. Hiding is immediate, and
	    	// INVISIBLE keeps the bar's space in the layout.
	    	if(buttonsVisible){
	    		buttonsLayout.setVisibility(View.VISIBLE);
	    		buttonsLayout.setAnimation(slideAnimation);
	    	}
	    	else
	    		buttonsLayout.setVisibility(View.INVISIBLE);
    	}
    }
    
    @Override
    public void onImageLoaded() {
    	if(getCurrentFragment() != null) {
    		setupButtons(getCurrentFragment());
			
	    	Integer index = urls.indexOf(photoId);
	    	
	    	// Unlike onShareStart, this also fetches likes for the new photo, so the button label
	    	// follows the page being shown.
	    	if(index != -1) {
	    		currentPhotoId = photoIds.get(index);
	    		requestPhotoLikes(currentPhotoId);
	    	}
	    	
	    	// This only shows the bar and never hides it, so a hidden bar stays hidden after a
	    	// page loads.
	    	if(buttonsVisible) {
	    		buttonsLayout.setVisibility(View.VISIBLE);
	    		buttonsLayout.setAnimation(slideAnimation);
	    	}
    	}
    }

}
