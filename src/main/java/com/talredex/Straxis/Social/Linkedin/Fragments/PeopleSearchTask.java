/*
 * Runs a people search off the main thread and stores the returned people on the classmates
 * fragment. The search box text is used as the first name. It also fetches the current user's
 * profile and stores that profile's id as savedQuery, which ClassmatesItemClickListener later
 * passes on as UserID. When done, it sends message 0 to the fragment's handler, which shows the
 * results on the main thread.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;

import com.google.code.linkedinapi.client.Parameter;
import com.google.code.linkedinapi.client.enumeration.FacetField;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.enumeration.SearchParameter;
import com.google.code.linkedinapi.schema.FacetType;
import com.google.code.linkedinapi.schema.PeopleSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class PeopleSearchTask extends AsyncTask {
	final ClassmatesFragment fragment;
	
	PeopleSearchTask(ClassmatesFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		PeopleSearch peopleSearch;
		Map<SearchParameter, String> navigators = new HashMap<SearchParameter, String>();
		// Only the first-name parameter is set, so the whole search box text is matched as a first
		// name.
		navigators.put(SearchParameter.FIRST_NAME, this.fragment.searchBox.getText().toString());
		
		HashSet<ProfileField> profileFields = new HashSet<ProfileField>();
		// The same field set is used for both the search results and the current user's profile
		// below.
		Collections.addAll(profileFields, ProfileField.ID, ProfileField.FIRST_NAME, ProfileField.LAST_NAME, 
				ProfileField.HEADLINE, ProfileField.PICTURE_URL, ProfileField.DISTANCE, ProfileField.API_STANDARD_PROFILE_REQUEST);
		
		EnumSet<FacetField> facets = EnumSet.of(FacetField.NAME, FacetField.CODE, FacetField.BUCKET_NAME, FacetField.BUCKET_CODE, FacetField.BUCKET_COUNT);
		List<Parameter<FacetType, String>> facetFields = new ArrayList<Parameter<FacetType, String>>();
		// Four values are passed for the network facet, all under the same facet type.
		facetFields.add(new Parameter<FacetType, String>(FacetType.NETWORK, "F"));
		facetFields.add(new Parameter<FacetType, String>(FacetType.NETWORK, "S"));
		facetFields.add(new Parameter<FacetType, String>(FacetType.NETWORK, "A"));
		facetFields.add(new Parameter<FacetType, String>(FacetType.NETWORK, "O"));
		
		peopleSearch = this.fragment.apiClient.searchPeople(navigators, profileFields, facets, facetFields);
		this.fragment.peopleResponse = peopleSearch.getPeople();
		// savedQuery is set only after the search has stored peopleResponse, so both are ready
		// before onPostExecute runs.
		this.fragment.savedQuery = this.fragment.apiClient.getProfileForCurrentUser(profileFields).getId();
		return null;
	}

	@Override
	protected void onPostExecute(Object obj) {
		// Message 0 is sent even when the search found nobody; the handler decides what to show.
		this.fragment.handler.sendEmptyMessage(0);
	}
	
	/**
	 * Returns true from the call to execute until the task finishes; before execute, and after it
	 * ends, it returns false.
	 */
	public final boolean isRunning() {
        AsyncTask task = (AsyncTask) this;
		return task.getStatus().equals(Status.RUNNING);
	}
}
