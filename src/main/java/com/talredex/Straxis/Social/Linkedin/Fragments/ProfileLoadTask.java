/*
 * Loads the full profile of the person whose id the details fragment holds. If that person is not
 * the current user, it keeps at most five of their mutual connections and loads picture URLs for
 * them. All results are written into fields of the fragment. onPostExecute then sends message 0 to
 * the fragment's handler if a person is set, or 2 otherwise.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.util.Log;

import com.google.code.linkedinapi.client.enumeration.ProfileField;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class ProfileLoadTask extends AsyncTask {
	final ClassmatesDetailsFragment fragment;
	
	ProfileLoadTask(ClassmatesDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Returns true from the call to execute until the task finishes.
	 */
	public final boolean isRunning() {
		return getStatus().equals(AsyncTask.Status.RUNNING);
	}
	
	@Override
	protected final void onPostExecute(Object pList) {
		// Without a loaded person, a message other than 0 only ends the loading state.
		fragment.handler.sendEmptyMessage(fragment.person != null ? 0 : 2);
	}
	
	@Override
	protected final Object doInBackground(Object[] args) {
		Set<ProfileField> profileFields;
		
		// Without a person id, no profile is fetched and person keeps whatever value it already
		// had.
		if(this.fragment.personId != null) {
			profileFields = new HashSet<ProfileField>();
			Collections.addAll(profileFields, ProfileField.ID, ProfileField.FIRST_NAME, ProfileField.LAST_NAME, ProfileField.HEADLINE, ProfileField.PICTURE_URL, ProfileField.DISTANCE, ProfileField.LOCATION,
					ProfileField.SUMMARY, ProfileField.INDUSTRY, ProfileField.POSITIONS_TITLE, ProfileField.POSITIONS_COMPANY_NAME, ProfileField.POSITIONS_IS_CURRENT,
					ProfileField.POSITIONS_SUMMARY, ProfileField.RELATION_TO_VIEWER, ProfileField.RELATION_TO_VIEWER_RELATED_CONNECTIONS, ProfileField.RELATION_TO_VIEWER_CONNECTIONS,
					ProfileField.CONNECTIONS, ProfileField.NUM_CONNECTIONS);
			this.fragment.person = this.fragment.apiClient.getProfileById(this.fragment.personId, profileFields);
		}
		
		// userId must not be null here. The comparison ignores case, so ids differing only in
		// letter case count as the same user, and no connections are loaded then.
		if(this.fragment.personId != null && !this.fragment.userId.equalsIgnoreCase(this.fragment.personId)) {
			// The count comes from the API's total, not the list size. With a total of 8,
			// subList(0, 5) keeps entries 0 to 4 as a view of the person's list. With a total of
			// 3, the whole list is kept.
			int total = this.fragment.person.getRelationToViewer().getRelatedConnections().getTotal().intValue();
			Log.d("", "TOTAL mutuallist:::" + total);
			// at most the first five mutual connections are kept
			if(total > 5)
				this.fragment.connections = this.fragment.person.getRelationToViewer().getRelatedConnections().getPersonList().subList(0, 5);
			else
				this.fragment.connections = this.fragment.person.getRelationToViewer().getRelatedConnections().getPersonList();
			Log.d("", "mutuallist:::" + this.fragment.connections.size());
			
			// Picture URLs are looked up only for the connections kept above.
			this.fragment.pictureUrls = ClassmatesDetailsFragment.loadPictureUrls(this.fragment, this.fragment.connections);
		}
					
		// The return value is ignored; onPostExecute reads fragment.person instead.
		return null;
	}
}
