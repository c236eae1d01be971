/*
 * Gson and Parcel model for a single entry with an author, text, time, like count and a
 * liked-by-user flag. Post's recipient, comment and like lists are made of these. The Parcel
 * constructor and writeToParcel share one field order; if only one side changes, every later field
 * is read into the wrong slot.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talredex.Straxis.Social.Facebook.Model.Post.From;

public class Data implements Parcelable {
	public static final Parcelable.Creator<Data> CREATOR = new DataCreator();

	@SerializedName("id")private String id;

	@SerializedName("name")private String name;

	@SerializedName("category")private String category;

	@SerializedName("message")private String message;

	@SerializedName("from")private From from;

	@SerializedName("created_time")private String createdTime;
	
	@SerializedName("like_count")private String likeCount;
	
	@SerializedName("user_likes")private boolean userLikes;
	
	public Data() {
	}
	
	/**
	 * Order is name, id, category, message, from, createdTime, likeCount, then the flag. name
	 * comes before id both here and in writeToParcel.
	 */
	public Data(Parcel in) {
		name = in.readString();

		id = in.readString();

		category = in.readString();

		message = in.readString();

		// The author is loaded with Data's class loader, and a null From written by
		// writeParcelable reads back as null.
		from = in.readParcelable(getClass().getClassLoader());

		createdTime = in.readString();
		
		likeCount = in.readString();
		
		// The boolean travels as a one-element array. readBooleanArray needs the same length that
		// was written, so both sides use size one.
		boolean[] arr = new boolean[1];
		
		in.readBooleanArray(arr);
		
		userLikes = arr[0];
	}

	public final String getId() {
		return id;
	}

	public final From getFrom() {
		return from;
	}

	public final String getMessage() {
		return message;
	}

	public final String getCreatedTime() {
		return createdTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getLikeCount() {
		return likeCount;
	}
	
	public final boolean isUserLikes() {
		return userLikes;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(name);

		dest.writeString(id);

		dest.writeString(category);

		dest.writeString(message);

		dest.writeParcelable(from, 0);

		dest.writeString(createdTime);
		
		dest.writeString(likeCount);
		
		boolean[] arr = new boolean[1];
		arr[0] = userLikes;
		
		dest.writeBooleanArray(arr);
	}
}
