/*
 * Holds a list of videos that gson fills from JSON through the @SerializedName keys, and lets the
 * list travel inside a Parcel. The feed writes its items as one typed list. Each item writes its
 * eight fields in a fixed order, and its Parcel constructor reads them back in that same order, so
 * the two sides must change together.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A Vimeo video list, read by gson from the JSON array of videos.
 */
public class VimeoFeed implements Parcelable {
	public static final Parcelable.Creator<VimeoFeed> CREATOR = new VimeoFeedCreator();

	/**
	 * Starts empty, so a feed built with no items never hands out null. The Parcel constructor
	 * fills this same list in place.
	 */
	private ArrayList<VimeoItem> items = new ArrayList<VimeoItem>();

	public VimeoFeed() {
	}

	public VimeoFeed(Parcel source) {
		// Appends to the list made by the field initializer, which runs before this constructor
		// body.
		source.readTypedList(items, VimeoItem.CREATOR);
	}

	public final ArrayList<VimeoItem> getItems() {
		return items;
	}

	public final void setItems(ArrayList<VimeoItem> items) {
		// Keeps the given list itself, so later changes to that list show in this feed and in what
		// writeToParcel writes.
		this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(items);
	}

	/**
	 * One video of the list.
	 */
	public static class VimeoItem implements Parcelable {
		public static final Parcelable.Creator<VimeoItem> CREATOR = new VimeoItemCreator();

		@SerializedName("id")
		private String id;
		@SerializedName("title")
		private String title;
		@SerializedName("description")
		private String content;
		@SerializedName("url")
		private String contentUrl;
		@SerializedName("thumbnail_medium")
		private String thumbnailUrl;
		@SerializedName("duration")
		private int duration;
		/**
		 * The play and like counters are kept as strings while duration is an int, so
		 * writeToParcel writes them with writeString and duration with writeInt.
		 */
		@SerializedName("stats_number_of_plays")
		private String viewCount;
		@SerializedName("stats_number_of_likes")
		private String likeCount;

		public VimeoItem() {
		}

		public VimeoItem(Parcel source) {
			id = source.readString();
			title = source.readString();
			content = source.readString();
			contentUrl = source.readString();
			thumbnailUrl = source.readString();
			duration = source.readInt();
			viewCount = source.readString();
			likeCount = source.readString();
		}

		public final String getId() {
			return id;
		}

		public final String getTitle() {
			return title;
		}

		public final String getContent() {
			return content;
		}

		public final String getContentUrl() {
			return contentUrl;
		}

		public final String getThumbnailUrl() {
			return thumbnailUrl;
		}

		/** Length in seconds. */
		public final int getDuration() {
			return duration;
		}

		public final String getViewCount() {
			return viewCount;
		}

		public final String getLikeCount() {
			return likeCount;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Same order as the Parcel constructor reads. A field added, removed or moved here
			// must change there too, or every later field is read into the wrong slot.
			dest.writeString(id);
			dest.writeString(title);
			dest.writeString(content);
			dest.writeString(contentUrl);
			dest.writeString(thumbnailUrl);
			dest.writeInt(duration);
			dest.writeString(viewCount);
			dest.writeString(likeCount);
		}
	}
}
