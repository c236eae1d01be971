/*
 * Models the multimedia feed as a tree of Parcelable objects: the outer object holds a list of
 * feeds, and each feed holds its own lists of images and media items. All of these travel together
 * when the outer object is parcelled. Each level writes its strings and then its child lists in a
 * fixed order, and its Parcel constructor reads them back in the same order, handing children to
 * the nested classes' CREATOR fields. Getters return the live lists, so a caller that changes one
 * changes the model.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The multimedia feed: one Feed per FEED element, each holding its images (IMAGE) and its media
 * items (ITEM).
 */
public class MultimediaFeed implements Parcelable {
	/**
	 * Android finds this field by name when it rebuilds a MultimediaFeed from a Parcel.
	 */
	public static final Parcelable.Creator<MultimediaFeed> CREATOR = new MultimediaFeedCreator();

	private ArrayList<Feed> feeds = new ArrayList<Feed>();

	public MultimediaFeed() {
	}

	public MultimediaFeed(Parcel source) {
		// The field initializer has already allocated the list before this body runs, so
		// readTypedList has a list to fill.
		source.readTypedList(feeds, Feed.CREATOR);
	}

	/**
	 * Returns the list itself, not a copy, so a later addFeed or clear shows up in it.
	 */
	public final ArrayList<Feed> getFeeds() {
		return feeds;
	}

	public final void addFeed(Feed feed) {
		feeds.add(feed);
	}

	public final void clear() {
		feeds.clear();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(feeds);
	}

	/**
	 * One FEED: its name, type, id, url, default flag and date, with its images and media items.
	 */
	public static class Feed implements Parcelable {
		public static final Parcelable.Creator<Feed> CREATOR = new MultimediaFeedFeedCreator();

		private String name;
		private String type;
		private String id;
		private String url;
		private String defaultFlag;
		private String pubDate;
		private ArrayList<Image> images = new ArrayList<Image>();
		private ArrayList<Media> medias = new ArrayList<Media>();

		public Feed() {
		}

		public Feed(Parcel source) {
			name = source.readString();
			type = source.readString();
			id = source.readString();
			url = source.readString();
			defaultFlag = source.readString();
			pubDate = source.readString();
			// Images come before media, matching writeToParcel. Swapping these two reads would
			// hand image data to the Media creator.
			source.readTypedList(images, Image.CREATOR);
			source.readTypedList(medias, Media.CREATOR);
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		/** The title shown for a feed is its name. */
		public final String getTitle() {
			// Reads the same field as getName, so setName changes both.
			return name;
		}

		public final String getType() {
			return type;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final String getId() {
			return id;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final String getUrl() {
			return url;
		}

		public final void setUrl(String url) {
			this.url = url;
		}

		/** The FEED's default attribute ("1" or "0"). */
		public final String getDefaultFlag() {
			return defaultFlag;
		}

		/** The status the video lists test is the same default attribute. */
		public final String getStatus() {
			return defaultFlag;
		}

		/**
		 * This is the only setter of the field that both getDefaultFlag and getStatus read, so a
		 * value set here shows through both.
		 */
		public final void setDefault(String defaultFlag) {
			this.defaultFlag = defaultFlag;
		}

		public final String getPubDate() {
			return pubDate;
		}

		public final void setPubDate(String pubDate) {
			this.pubDate = pubDate;
		}

		public final ArrayList<Image> getImages() {
			// Live list: images added with addImage, or added straight to this list, are parcelled
			// with the feed.
			return images;
		}

		public final void addImage(Image image) {
			images.add(image);
		}

		public final ArrayList<Media> getMedias() {
			return medias;
		}

		public final void addMedia(Media media) {
			medias.add(media);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(type);
			dest.writeString(id);
			dest.writeString(url);
			dest.writeString(defaultFlag);
			dest.writeString(pubDate);
			// The child lists follow the six strings, images first; the Parcel constructor relies
			// on this order.
			dest.writeTypedList(images);
			dest.writeTypedList(medias);
		}

		/**
		 * One image of a feed, with its high- and low-resolution links.
		 */
		public static class Image implements Parcelable {
			public static final Parcelable.Creator<Image> CREATOR = new MultimediaFeedFeedImageCreator();

			private String title;
			private String caption;
			private String highResLink;
			private String lowResLink;
			private String pubDate;

			public Image() {
			}

			public Image(Parcel source) {
				// Reads title, caption, high link, low link and pubDate in writeToParcel's order.
				// Title, caption and pubDate have setters but no getters here, yet they are still
				// carried through the parcel.
				title = source.readString();
				caption = source.readString();
				highResLink = source.readString();
				lowResLink = source.readString();
				pubDate = source.readString();
			}

			public final void setTitle(String title) {
				this.title = title;
			}

			public final void setCaption(String caption) {
				this.caption = caption;
			}

			public final void setHighResLink(String highResLink) {
				this.highResLink = highResLink;
			}

			public final void setLowResLink(String lowResLink) {
				this.lowResLink = lowResLink;
			}

			public final void setPubDate(String pubDate) {
				this.pubDate = pubDate;
			}

			/** The image's url is its high-resolution link. */
			public final String getUrl() {
				return highResLink;
			}

			public final String getHighResUrl() {
				return highResLink;
			}

			public final String getLowResUrl() {
				// The low-resolution link is reachable only through this getter.
				return lowResLink;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(title);
				dest.writeString(caption);
				dest.writeString(highResLink);
				dest.writeString(lowResLink);
				dest.writeString(pubDate);
			}
		}

		/**
		 * One media item (ITEM) of a feed: a title, a link, a thumbnail and a creation date.
		 */
		public static class Media implements Parcelable {
			public static final Parcelable.Creator<Media> CREATOR = new MultimediaFeedFeedMediaCreator();

			private String title;
			private String link;
			private String thumbUrl;
			private String createdOn;

			public Media() {
			}

			public Media(Parcel source) {
				// Reads the four strings in writeToParcel's order: title, link, thumbnail and
				// creation date.
				title = source.readString();
				link = source.readString();
				thumbUrl = source.readString();
				createdOn = source.readString();
			}

			public final String getTitle() {
				return title;
			}

			public final void setTitle(String title) {
				this.title = title;
			}

			/** The item's url is its link. */
			public final String getUrl() {
				return link;
			}

			public final void setLink(String link) {
				this.link = link;
			}

			public final String getThumbnailUrl() {
				return thumbUrl;
			}

			public final void setThumbUrl(String thumbUrl) {
				this.thumbUrl = thumbUrl;
			}

			/**
			 * Returns createdOn as given, unparsed; it is null if never set.
			 */
			public final String getDate() {
				return createdOn;
			}

			public final void setCreatedOn(String createdOn) {
				this.createdOn = createdOn;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Keep this order in step with the Media Parcel constructor.
				dest.writeString(title);
				dest.writeString(link);
				dest.writeString(thumbUrl);
				dest.writeString(createdOn);
			}
		}
	}
}
