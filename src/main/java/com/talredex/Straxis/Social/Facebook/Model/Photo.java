/*
 * Photo is built from Graph API JSON through Gson's @SerializedName keys and passed between
 * Android components as a Parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, because a Parcel is read by position, not by name. getImageUrl
 * chooses which image address a caller displays. The nested Image type parcels itself, and the
 * images list travels through writeTypedList and readTypedList with Image.CREATOR.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talredex.Straxis.Social.Facebook.Model.Post.Comments;
import com.talredex.Straxis.Social.Facebook.Model.Post.From;
import com.talredex.Straxis.Social.Facebook.Model.Post.Like;

import java.util.ArrayList;
import java.util.List;

/**
 * Album photo with its sizes, likes and comments. The parcel layout is id, name, from, picture,
 * source, link, updated time, the images list, likes, then comments.
 */
public class Photo implements Parcelable {
	/**
	 * Android's Parcelable contract finds this public static field by name when it rebuilds a
	 * Photo from a Parcel.
	 */
	public static final Parcelable.Creator<Photo> CREATOR = new PhotoParcelCreator();

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("from")
	private From from;

	@SerializedName("picture")
	private String picture;

	@SerializedName("source")
	private String source;

	@SerializedName("link")
	private String link;

	/**
	 * Gson maps the JSON key "updated_time" here, so the Java field name does not have to match
	 * the key.
	 */
	@SerializedName("updated_time")
	private String updatedTime;

	@SerializedName("images")
	private List<Image> images;

	@SerializedName("likes")
	private Like likes;

	@SerializedName("comments")
	private Comments comments;

	public Photo() {
	}

	/**
	 * Adding a field to only this constructor or only writeToParcel shifts every later value. For
	 * example, name would then receive the from data.
	 */
	public Photo(Parcel in) {
		id = in.readString();

		name = in.readString();

		from = in.readParcelable(From.class.getClassLoader());

		picture = in.readString();

		source = in.readString();

		link = in.readString();

		updatedTime = in.readString();

		// A new list is created here because readTypedList fills the list it is given rather than
		// returning one.
		images = new ArrayList<Image>();
		in.readTypedList(images, Image.CREATOR);

		likes = in.readParcelable(Like.class.getClassLoader());

		comments = in.readParcelable(Comments.class.getClassLoader());
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final From getFrom() {
		return from;
	}

	public final String getPicture() {
		return picture;
	}

	public final String getSource() {
		return source;
	}

	public final String getUpdatedTime() {
		return updatedTime;
	}

	public final Like getLikes() {
		return likes;
	}

	public final Comments getComments() {
		return comments;
	}

	/**
	 * The full-size image: the source, or else the first (largest) entry of images.
	 */
	public final String getImageUrl() {
		// If source is null and images holds two entries, the first entry's source is returned. If
		// images is null or empty, the null source is returned.
		if (source == null && images != null && images.size() > 0) {
			return images.get(0).getSource();
		}
		return source;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(id);

		dest.writeString(name);

		// Nested parcelables are written with flag 0, not the flag this method receives.
		dest.writeParcelable(from, 0);

		dest.writeString(picture);

		dest.writeString(source);

		dest.writeString(link);

		dest.writeString(updatedTime);

		// Each Image is written through Image.writeToParcel, and the constructor reads it back
		// with Image.CREATOR.
		dest.writeTypedList(images);

		dest.writeParcelable(likes, 0);

		dest.writeParcelable(comments, 0);
	}

	/**
	 * One size of the photo, parcelled as height, width, then source.
	 */
	public static class Image implements Parcelable {
		public static final Parcelable.Creator<Image> CREATOR = new PhotoImageParcelCreator();

		@SerializedName("height")
		private int height;

		@SerializedName("width")
		private int width;

		@SerializedName("source")
		private String source;

		public Image() {
		}

		/**
		 * These reads must stay in step with writeToParcel below.
		 */
		public Image(final Parcel in) {
			height = in.readInt();
			width = in.readInt();
			source = in.readString();
		}

		public final String getSource() {
			return source;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flag) {
			dest.writeInt(height);
			dest.writeInt(width);
			dest.writeString(source);
		}
	}
}
