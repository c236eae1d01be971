/*
 * Holds one album entry parsed by Gson and builds its cover picture URL from
 * FacebookRequests.graphUrl and the cover photo id. getCachedUrl passes that URL once through
 * AppUtils.resolveRedirect and keeps the answer.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import com.google.gson.annotations.SerializedName;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;

public final class Album {
	@SerializedName("id") private String id; 

	@SerializedName("name") private String name; 

	@SerializedName("count") private String count;
	
	@SerializedName("cover_photo") private String coverPhoto = null;
	
	private String cachedUrl = null;

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getCoverPhoto() {
		return coverPhoto;
	}

	public final String getCount() {
		return count;
	}

	public final String getCoverUrl() {
		// Example: coverPhoto "123" gives graphUrl followed by "123/picture?type=album".
		return FacebookRequests.graphUrl + coverPhoto + "/picture?type=" + "album";
	}
	
	public final String getCachedUrl() {
		// Only a non-null result counts as cached, so a null from resolveRedirect is requested
		// again on the next call.
		if (cachedUrl == null) {
	        cachedUrl = AppUtils.resolveRedirect(getCoverUrl());
	    }
	    return cachedUrl;
	}
}
