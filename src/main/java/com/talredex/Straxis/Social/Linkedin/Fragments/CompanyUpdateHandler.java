/*
 * Applies the outcome of the company fetch, follow and unfollow tasks to a CompanyFragment, keyed
 * by message code: 1 after unfollowing, 2 after following, and any other code after a fetch. The
 * follow branches flip the following flag and the button label, which CompanyFollowClickListener
 * reads on the next click. The fetch branch sets the initial follow state from the fragment's
 * company id list. It also fills the text views and reveals each optional section only when its
 * data is present.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class CompanyUpdateHandler extends Handler {
	
	final CompanyFragment fragment;
	CompanyUpdateHandler(CompanyFragment companyFragment) {
		this.fragment=companyFragment;
	}


	@Override
	public final void handleMessage(Message msg) {
		// Both follow-change branches show a toast with the company name, so company must already
		// be loaded.
		if(msg.what == 1){
			// following holds the follow state, and the click listener reads it to choose between
			// follow and unfollow.
			fragment.following=false;
			fragment.typeView.setText("Follow");
			fragment.loadCompanyIds();
			Toast.makeText(fragment.getActivity(), "Now You are not following "+fragment.company.getName(), Toast.LENGTH_LONG).show();
		}else if(msg.what == 2){
			fragment.following=true;
			fragment.typeView.setText("UnFollow");
			fragment.loadCompanyIds();
			Toast.makeText(fragment.getActivity(), "Now You are following "+fragment.company.getName(), Toast.LENGTH_LONG).show();
		}else{
			// A null company means the fetch produced no result, and only a toast is shown.
			if(fragment.company != null){
				fragment.setLoading(false);

				fragment.typeView.setEnabled(true);
				fragment.scrollView.setVisibility(View.VISIBLE);

				// Already following this company?
				for(String compan:fragment.companyIds){
					
					// Ids are compared ignoring case and null entries are skipped; a match only
					// ever sets following to true, never back to false.
					if(compan!=null && compan.equalsIgnoreCase(fragment.companyId)){
						fragment.following=true;
						fragment.typeView.setText("UnFollow");
						
					}
				}
				// The follow button gets its listener only after following has been decided from
				// the id list, so the first click picks the right action.
				fragment.typeView.setOnClickListener(fragment.followClickListener);
				
				fragment.nameView.setText(fragment.company.getName());
				// Labels append text to the raw values; for example, industry "Banking" gives
				// "Banking Industry" and 5000 followers gives "5000 Followers".
				fragment.summaryView.setText(fragment.company.getIndustry()+" Industry");
				fragment.headlineView.setText(fragment.company.getNumFollowers()+" Followers");
				
				// The about section, and the click that opens company details, appear only for a
				// non-empty description.
				if(fragment.company.getDescription() != null && !fragment.company.getDescription().isEmpty()){
					fragment.locationView.setText("About "+fragment.company.getName());
					fragment.descriptionView.setText(fragment.company.getDescription());
					fragment.descriptionView.setOnClickListener(fragment.detailsClickListener);
					fragment.locationView.setVisibility(View.VISIBLE);
					fragment.descriptionView.setVisibility(View.VISIBLE);
					fragment.coverView.setVisibility(View.VISIBLE);
				}
					// The range's name gets " Employees" appended, so a range named "51-200" reads
					// "51-200 Employees".
					if(fragment.company.getEmployeeCountRange()!=null){
						fragment.specialtiesView.setText(fragment.company.getEmployeeCountRange().getName()+" Employees");
						fragment.section1.setVisibility(View.VISIBLE);
						fragment.specialtiesView.setVisibility(View.VISIBLE);
				}

				
				// Only the first location is shown: the city alone when its state is null,
				// otherwise "city, state", so "Austin" with state "TX" gives "Austin, TX".
				if(fragment.company.getLocations() != null){
					fragment.foundedView.setText(fragment.company.getLocations().getLocationList().get(0).getAddress().getCity() 
							+ (fragment.company.getLocations().getLocationList().get(0).getAddress().getState() != null ? ", " + fragment.company.getLocations().getLocationList().get(0).getAddress().getState() : ""));
					fragment.section2.setVisibility(View.VISIBLE);
					fragment.foundedView.setVisibility(View.VISIBLE);
				}
				if(fragment.company.getWebsiteUrl()!=null && !fragment.company.getWebsiteUrl().isEmpty()){
					fragment.websiteView.setText(fragment.company.getWebsiteUrl());
					fragment.section3.setVisibility(View.VISIBLE);
					fragment.websiteView.setVisibility(View.VISIBLE);
				}
				String logo = fragment.company.getLogoUrl();
				if(logo != null){
					// The URL is stored as the view's tag before display is called with it.
					fragment.logoView.setTag(logo);
					fragment.imageLoader.display(logo, fragment.logoView,null);
				}
					
			}else{
				Toast.makeText(fragment.getActivity(), "No Company FOund ", Toast.LENGTH_LONG).show();
			}

		}
		
	}

}
