package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The college's Facebook settings from the social feed: user name and id, page name and id, and
 * group id. The parcel order is username, user id, page name, page id, then group id.
 */
public class SocialData implements Parcelable {
	public static final Parcelable.Creator<SocialData> CREATOR = new SocialDataParcelCreator();

	private String username;

	private String userId;

	private String pageName;

	private String pageId;

	private String groupId;

	public SocialData() {
	}

	public SocialData(Parcel in) {
		username = in.readString();

		userId = in.readString();

		pageName = in.readString();

		pageId = in.readString();

		groupId = in.readString();
	}

	/**
	 * The page whose wall, albums and profile are shown.
	 */
	public final String getId() {
		return pageId;
	}

	public final String getUsername() {
		return username;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getPageName() {
		return pageName;
	}

	public final void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public final String getPageId() {
		return pageId;
	}

	public final void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public final String getGroupId() {
		return groupId;
	}

	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(username);

		dest.writeString(userId);

		dest.writeString(pageName);

		dest.writeString(pageId);

		dest.writeString(groupId);
	}
}
