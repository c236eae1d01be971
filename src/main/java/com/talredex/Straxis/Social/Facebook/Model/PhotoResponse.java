package com.talredex.Straxis.Social.Facebook.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson maps the JSON "data" array to photos and the "paging" object to paging.
 */
public class PhotoResponse {

	@SerializedName("data")
	private List<Photo> photos;

	@SerializedName("paging")
	private Paging paging;

	/**
	 * @return the photos
	 */
	public final List<Photo> getPhotos() {
		return photos;
	}

	/**
	 * @param paging Paging instance for photos.
	 */
	public final void setPaging(Paging paging) {
		this.paging = paging;
	}

	public final void addPhotos(List<Photo> photos) {
		// Appends a further page to the list Gson built from "data".
		this.photos.addAll(photos);
	}

	/**
	 * @return the paging
	 */
	public final Paging getPaging() {
		return paging;
	}
}
