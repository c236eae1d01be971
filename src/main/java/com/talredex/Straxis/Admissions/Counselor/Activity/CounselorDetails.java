/*
 * Shows one counselor's details on a ViewFlipper: an info page with name, city, address and
 * contact buttons, and a back page whose profile is rendered as HTML in a WebView. onCreate finds
 * the counselor by GUID in the cache, binds every view, and wires the page-flip, phone, email and
 * right-button listeners. When accessibility is on, onCreate also sets an explicit focus order.
 * showNextView flips pages and switches the right top-bar button to match the view now showing; it
 * relies on flipper, which onCreate assigns only once a counselor is found.
 */
package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.talredex.Straxis.Admissions.Counselor.CounselorCache;
import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.AnimRes;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

public class CounselorDetails extends BaseFrameActivity {


	private ArrayList<Counselor> counselors = null;
	private Counselor counselor = null;
	private String counselorGuid;
	private String title;
	private com.talredex.Straxis.Utils.ImageLoader imageLoader;
	/**
	 * Set from the optional "fromGrid" extra; when false, the right button is hidden except when
	 * showNextView lands on the info page or the map button view.
	 */
	boolean fromGrid = false;
	ViewFlipper flipper;
	/**
	 * When true, onCreate flips to the next page right after binding.
	 */
	private boolean detailFirst = false;
	
	private OnClickListener backClickListener = new CounselorDetailsBackListener(this);
	
	private OnClickListener navigationListener = new CounselorDetailsRefreshListener(this); 

	/**
	 * Advances the flipper, then picks the right button by the id of the now-current view: the
	 * info page or the map button gives a Profile button, and any other view gives a Grid button
	 * when fromGrid is set or hides the button. On high-density devices whatever drawable the
	 * button now holds is scaled, even if the button was just hidden.
	 */
	final void showNextView() {
		flipper.showNext();
		if(flipper.getCurrentView().getId() == ViewIds.counselor_info_page || flipper.getCurrentView().getId() == ViewIds.counselor_map_button){
			rightButton.setImageDrawable(getResources().getDrawable(DrawableIds.profile_icon));
			rightButton.setContentDescription("Profile");
			rightButton.setVisibility(View.VISIBLE);
		}else{
			if(fromGrid){
				rightButton.setImageDrawable(getResources().getDrawable(DrawableIds.grid_icon));
				rightButton.setContentDescription("Grid");
				rightButton.setVisibility(View.VISIBLE);
			}else{
				rightButton.setVisibility(View.GONE);
			}
			
		}
		if(ApplicationController.isHighDensityDevice){
			rightButton.setImageDrawable(AppUtils.scaleDrawable(frameActivity, rightButton.getDrawable()));
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.counselor_details);
		// Shown with a Grid label by default and hidden below unless the intent says fromGrid.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setContentDescription("Grid");
		rightButton.setOnFocusChangeListener(new CounselorDetailsFocusListener(this));
        
		title = getIntent().getStringExtra("Title");
		if (title == null){
			this.setTitleRes(StringIds.counselor_details_title);
		}else{
			this.setTitleText(title);
		}
		Bundle extras = getIntent().getExtras();
		// The parceled counselor is only a fallback: the GUID lookup below replaces it whenever a
		// cached counselor matches.
		counselor = extras.getParcelable("counselor");
		counselorGuid = extras.getString("counselorGuid");
		detailFirst= extras.getBoolean("detailFirst");
		
		// Without the key, fromGrid keeps its default of false.
		if(extras.containsKey("fromGrid")){
			fromGrid = extras.getBoolean("fromGrid");
		}
		if(!fromGrid){
			rightButton.setVisibility(View.GONE);
		}
		imageLoader = new com.talredex.Straxis.Utils.ImageLoader(this);
		
		
		// The cache's main list is copied into a new ArrayList before appending, so addAll does
		// not change the cached list itself.
		counselors = new ArrayList<Counselor>(CounselorCache.getInstance().getCounselors());
		// Search results live in the secondary list, so it is searched after the feed's list.
		counselors.addAll(CounselorCache.getInstance().getSecondaryCounselors());
		for (Counselor c : counselors){
			// The GUID match ignores case, and the first match wins, so a counselor in the main
			// list shadows one with the same GUID in the secondary list.
			if (c.getGuid().equalsIgnoreCase(counselorGuid)){
				counselor = c;
				break;
			}
		}	
		
		if (counselor != null){
			
			StringBuilder counselorAddress = new StringBuilder(counselor.getAddress());
			// The label and a space go in front only when there is an address: "12 Main St"
			// becomes the address label, a space, then "12 Main St", while an empty address stays
			// empty and its view is hidden further down.
			if(counselorAddress.length() > 0){
				counselorAddress.insert(0, " ").insert(0, getResources().getString(StringIds.address_label));
			}
			String counselorCity = counselor.getCity();
			String counselorPhone = counselor.getPhone();
			String counselorEmail = counselor.getEmail();
			String counselorProfile = counselor.getProfile();
			
			flipper = (ViewFlipper) findViewById(ViewIds.counselor_flipper);
			
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, AnimRes.flip_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, AnimRes.flip_out));
			
			View locationbtn = findViewById(ViewIds.counselor_info_page);
			locationbtn.setOnClickListener(navigationListener);

			ImageView maps = (ImageView)findViewById(ViewIds.counselor_map_button);
			maps.setOnClickListener(navigationListener);
			
			ImageView profile = (ImageView)findViewById(ViewIds.counselor_profile_button);
			profile.setOnClickListener(navigationListener);
			if(ApplicationController.isHighDensityDevice){
				maps.setImageDrawable(AppUtils.scaleDrawable(frameActivity, maps.getDrawable()));
				profile.setImageDrawable(AppUtils.scaleDrawable(frameActivity, profile.getDrawable()));
			}
			
			View back = findViewById(ViewIds.counselor_back_page);
			back.setOnClickListener(navigationListener);
			
			rightButton.setOnClickListener(backClickListener);
			
			TextView counselorName = (TextView)findViewById(ViewIds.counselor_name);
			TextView counselorNickName = (TextView)findViewById(ViewIds.counselor_nickname);
			TextView counselorNickNameLabel = (TextView)findViewById(ViewIds.counselor_nickname_label);
			TextView counselorCityLabel = (TextView)findViewById(ViewIds.counselor_city);
			ImageView counselorPhoneButton = (ImageView)findViewById(ViewIds.counselor_phone_button);
			TextView counselorAddressLabel = (TextView)findViewById(ViewIds.counselor_address);
			ImageView counselorEmailButton = (ImageView)findViewById(ViewIds.counselor_email_button);
			RelativeLayout contactContainer = (RelativeLayout)findViewById(ViewIds.counselor_contact_container);
			
			if(ApplicationController.isHighDensityDevice){
				Drawable scaledDraw = AppUtils.scaleDrawable(frameActivity, AppUtils.loadDrawableResource(frameActivity, DrawableIds.contact_background));
				contactContainer.setBackgroundDrawable(scaledDraw);
			}
			
			ImageView counselorImage = (ImageView)findViewById(ViewIds.counselor_image);
			ImageView profilePic = (ImageView)findViewById(ViewIds.counselor_profile_picture);
			WebView counselorProfileWebView = (WebView)findViewById(ViewIds.counselor_profile_web);
			counselorProfileWebView.getSettings().setDefaultTextEncodingName("utf-8");
			
			counselorName.setText(counselor.getName());
			
			counselorName.setTextColor(frameActivity.getResources().getColor(ColorIds.counselor_name_text));
			counselorNickName.setTextColor(frameActivity.getResources().getColor(ColorIds.counselor_name_text));
			
			counselorNickNameLabel.setText(counselor.getName());
			
			// An empty city hides both the nickname and city views; in accessibility mode it also
			// leaves the city out of the focus order and makes the name, not the nickname, the
			// view whose focus flows right.
			if (counselorCity.length() > 0){
				counselorNickName.setText(counselorCity);
				counselorCityLabel.setText(counselorCity);
			}else{
				counselorNickName.setVisibility(View.GONE);
				counselorCityLabel.setVisibility(View.GONE);
			}
			
			
			if (counselorPhone.length() == 0){	
				counselorPhoneButton.setVisibility(View.GONE);
			}else{
				counselorPhoneButton.setVisibility(View.VISIBLE);
			}
			
			// The listener gets the phone string even when it is empty; in that case the button is
			// GONE and cannot be tapped.
			counselorPhoneButton.setOnClickListener(new CounselorDetailsPhoneListener(this,counselorPhone));
			
			if (counselorAddress.length() > 0){
				counselorAddressLabel.setText(counselorAddress);
				// Phone numbers inside the address become tappable links only on devices that
				// report telephony.
				if (AppUtils.hasTelephony(frameActivity)){
					Linkify.addLinks(counselorAddressLabel, Linkify.PHONE_NUMBERS);				
				}
			}else{
				counselorAddressLabel.setVisibility(View.GONE);
			}
			
			if (counselorEmail.length() > 0){				
				counselorEmailButton.setVisibility(View.VISIBLE);			
			}else{				
				counselorEmailButton.setVisibility(View.GONE);
			}		
			counselorEmailButton.setOnClickListener(new CounselorDetailsEmailListener(this,counselorEmail));
			
			// The profile text uses square brackets in place of HTML tag brackets.
			counselorProfile = counselorProfile.replace("[", "<");	
			// Every bracket is replaced, so "[b]Dean[/b]" becomes "<b>Dean</b>", including any
			// bracket meant as plain text.
			counselorProfile = counselorProfile.replace("]", ">");
			// Loaded with a null base URL and explicit UTF-8, matching the default encoding set on
			// the WebView above.
			counselorProfileWebView.loadDataWithBaseURL(null,counselorProfile, "text/html", "UTF-8", null);		
			
			// Each image view is tagged with its URL before the loader is asked to display into
			// it.
			counselorImage.setTag(counselor.getImageUrl());
			profilePic.setTag(counselor.getProfilePictureUrl());
			imageLoader.display(counselor.getImageUrl(), counselorImage, null);
			imageLoader.display(counselor.getProfilePictureUrl(), profilePic, null);
			
			// Builds an explicit focus chain: the top-bar button and the counselor image point at
			// each other, and the info page gets a focus order built from ids that skips views
			// hidden because their data is empty.
			if (ApplicationController.checkAccessibilityEnabled()){
				findViewById(ViewIds.counselor_image).setNextFocusUpId(ViewIds.top_bar_button);
				findViewById(ViewIds.top_bar_button).setNextFocusDownId(ViewIds.counselor_image);
				AppUtils.updateFocusability((ViewGroup)findViewById(ViewIds.counselor_back_page));
				
				// Order matters, because applyFocusOrder follows this list and its last entry
				// becomes the WebView's up and left focus target. The first four ids are always
				// added, so the list is never empty and ids.get(ids.size() - 1) is in range.
				ArrayList<Integer> ids = new ArrayList<Integer>();
				ids.add(ViewIds.top_bar_button);
				ids.add(ViewIds.counselor_map_button);
				ids.add(ViewIds.counselor_profile_picture);
				ids.add(ViewIds.counselor_nickname_label);
				if (counselorCity.length() > 0){
					ids.add(ViewIds.counselor_city);
				}
				if (counselorPhone.length() > 0){
					ids.add(ViewIds.counselor_phone_button);
				}
				if (counselorAddress.length() > 0){
					ids.add(ViewIds.counselor_address);
				}
				if (counselorEmail.length() > 0){
					ids.add(ViewIds.counselor_email_button);
				}
				
				int[] idsArray = new int[ids.size()];
				int i = 0;
				for (Integer id : ids){
					idsArray[i] = id;
					i++;
				}
				
		        AppUtils.applyFocusOrder((ViewGroup)findViewById(ViewIds.counselor_info_page), true, idsArray);
		        
		        
				// The nickname view shows the city, so when the city is empty the name view is
				// used instead.
				View lastFocusableView = counselorNickName;
				if (counselorCity.length() <= 0){
					lastFocusableView = counselorName;
				}
				setFocusFlowRightToBB(lastFocusableView);
				counselorProfileWebView.setNextFocusUpId(ids.get(ids.size() - 1));	
				counselorProfileWebView.setNextFocusLeftId(ids.get(ids.size() - 1));
				setFocusFlowRightToBB(counselorProfileWebView);;
			}
			
		}else{
			
			// Reached when no cached counselor matched the GUID and no parceled counselor was
			// passed; the activity then closes.
			Toast.makeText(CounselorDetails.this, "Counselor not found", Toast.LENGTH_LONG).show();
			finish();
			
		}
		
		// The counselor check matters because flipper is only assigned when a counselor was found,
		// so after finish() it would still be null here.
		if(detailFirst && counselor != null){
			showNextView();
		}
        

	}	
}
