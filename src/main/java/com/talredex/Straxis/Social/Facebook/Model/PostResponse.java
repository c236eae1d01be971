package com.talredex.Straxis.Social.Facebook.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson maps the JSON "data" array to posts and the "paging" object to paging, which feeds later
 * page requests.
 */
public class PostResponse {
	@SerializedName("data")
	private List<Post> posts;

	@SerializedName("paging")
	private Paging paging;

	/**
	 * @return the posts
	 */
	public final List<Post> getPosts() {
		return posts;
	}

	/**
	 * @param paging Paging instance for posts.
	 */
	public final void setPaging(Paging paging) {
		this.paging = paging;
	}

	/**
	 * @return the paging
	 */
	public final Paging getPaging() {
		return paging;
	}
}
