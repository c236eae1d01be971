/*
 * Shows profiles with a name, a one-line location and a picture, and supports live name filtering
 * through ProfileFilter. It keeps two lists. profiles is the full list passed in, which also goes
 * to the ArrayAdapter superclass. filteredProfiles starts as a copy of it, and getCount, getItem
 * and getView read it instead of the superclass storage. ProfileFilter rebuilds filteredProfiles
 * from profiles and swaps the new list in. addProfiles appends only to filteredProfiles, so
 * profiles added that way disappear at the next filter pass unless they are also in profiles.
 */
package com.talredex.Straxis.Social.Facebook.adapters;

import com.talredex.Straxis.StringIds;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Social.Facebook.Model.Profile;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class ProfileAdapter extends ArrayAdapter implements Filterable{
	LayoutInflater inflater;
	private int layoutId;
	private ImageLoader imageLoader;
	/**
	 * Field initialisers run after the superclass constructor, so getContext already returns the
	 * context here.
	 */
	private final String baseUrl = getContext().getString(StringIds.facebook_graph_url);
	List<Profile> profiles;
	ArrayList<Profile> filteredProfiles;
	private ProfileFilter filter;
	private Activity activity;
	private int displayMode;
	final Object filterLock = new Object();
	
	public ProfileAdapter(Context context, int layoutId, List<Profile> profiles) {
		//Allow for a pre-defined layout and view properties to be passed into the super constructor
		super(context, layoutId, profiles);
		
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//Store the layout ID for later inflation
		this.layoutId = layoutId;
		//Create an ImageLoader instance for displaying remote images
		this.imageLoader = new ImageLoader(context);
		this.profiles = profiles;
		this.filteredProfiles = new ArrayList<Profile>(profiles);
		// The context must be an Activity, or construction fails with a ClassCastException.
		this.activity = (Activity) context;
		displayMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(context));
	}
		
	private Profile getProfile(int position) {
		return filteredProfiles.get(position);
	}
	
	public void addProfiles(List<Profile> profiles){
		this.filteredProfiles.addAll(profiles);
		Log.d("CheckinAdapter", "filtered size " + String.valueOf(this.filteredProfiles.size()));
		notifyDataSetChanged();
	}

	//Override so you can customize the view's behavior
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(layoutId, null);
		}
		// Outside the unpadded layout, the last row gets a 40 * uiScale bottom gap and every other
		// row gets none.
		if(displayMode != LayoutIds.unpaddedUiLayout){
			if(position == getCount()-1){
				v.setPadding(0, 0, 0, (int)(40*ApplicationController.uiScale));
			}else{
				v.setPadding(0, 0, 0, 0);
			}
		}
		Profile profile = getProfile(position);
		TextView name = (TextView) v.findViewById(ViewIds.profileName);
		name.setText(profile.getName());
		TextView location = (TextView) v.findViewById(ViewIds.profileLocation);
		// Joins the non-empty parts with " . ". For example, street "1 Main St" and city
		// "Springfield" with no state give "1 Main St . Springfield . ". getLocation must not
		// return null.
		StringBuffer buffer = new StringBuffer();
		if(!TextUtils.isEmpty(profile.getLocation().getStreet())){
			buffer.append(profile.getLocation().getStreet());
			buffer.append(" . ");
		}
		if(!TextUtils.isEmpty(profile.getLocation().getCity())){
			buffer.append(profile.getLocation().getCity());
			buffer.append(" . ");
		}
		if(!TextUtils.isEmpty(profile.getLocation().getState())){
			buffer.append(profile.getLocation().getState());
		}
		location.setText(buffer.toString());
		ImageView picture = (ImageView) v.findViewById(ViewIds.profilePicture);
		// Every profile needs a picture with data and a URL, or this chain throws.
		String pictureUrl = profile.getPicture().getData().getUrl();
		picture.setTag(pictureUrl);
		imageLoader.display(pictureUrl, picture, null);
		v.setTag(profile);
		// Returns whatever applyThemeToView gives back for the row, not necessarily v itself.
		return BaseActivity.applyThemeToView(activity, v);
		
		
	}
	
	@Override
	public Filter getFilter(){
	      // Created on first request and then reused, so every filter pass goes through the same
	      // ProfileFilter.
	      if(filter==null){
	    	  filter = new ProfileFilter(this);
	      }
	      return filter;
	   }

	@Override
	public boolean hasStableIds() {
		// Positions change whenever the filtered list is replaced, so ids are not tied to items.
		return false;
	}

	@Override
	public Object getItem(int position) {
		return getProfile(position);
	}

	@Override
	public int getCount() {
		return filteredProfiles.size();
	}

}
