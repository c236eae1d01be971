/*
 * Keeps the photostream as two flat lists, feeds and images, and links them by matching each
 * image's feedId to a feed's id. Every path that adds data builds or extends those links: addFeed
 * gathers the images already held, addImage appends the new image to each matching feed, and the
 * Parcel constructor rebuilds all links after reading both lists, because a feed's own parcel
 * carries no images. getAllPhotosFeed and getRecentFeed build fresh feeds whose lists share the
 * stream's Image objects.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The photostream: its feeds (FEED) and all its images (IMAGE). Images are not nested in feeds;
 * each feed's images are those whose FEED_ID is the feed's id.
 */
public class PhotoStream implements Parcelable {
	public static final Parcelable.Creator<PhotoStream> CREATOR = new PhotoStreamCreator();

	private ArrayList<Feed> feeds = new ArrayList<Feed>();
	private ArrayList<Image> images = new ArrayList<Image>();

	public PhotoStream() {
	}

	public PhotoStream(Parcel source) {
		// Feeds and images must be read in the order writeToParcel writes them, and the image list
		// must be complete before the loop below links images to feeds.
		source.readTypedList(feeds, Feed.CREATOR);
		source.readTypedList(images, Image.CREATOR);
		for (Feed feed : feeds) {
			// Needed because Feed.writeToParcel does not write its image list; without this step
			// every unparcelled feed would have no images.
			collectImages(feed);
		}
	}

	public final ArrayList<Feed> getFeeds() {
		return feeds;
	}

	public final ArrayList<Image> getImages() {
		return images;
	}

	public final void addFeed(Feed feed) {
		feeds.add(feed);
		// Links only images added before the feed; images added later reach it through addImage.
		collectImages(feed);
	}

	public final void addImage(Image image) {
		images.add(image);
		for (Feed feed : feeds) {
			// An image lands in every feed that shares its id, and adding the same image twice
			// puts it in a feed twice. A feed with a null id never gets images.
			if (feed.id != null && feed.id.equals(image.feedId)) {
				feed.images.add(image);
			}
		}
	}

	/** Gives a feed the images already held whose FEED_ID is its id. */
	private void collectImages(Feed feed) {
		// Clearing first lets this run again on the same feed without duplicating its images.
		feed.images.clear();
		for (Image image : images) {
			if (feed.id != null && feed.id.equals(image.feedId)) {
				feed.images.add(image);
			}
		}
	}

	/** A feed holding every image of the stream. */
	public final Feed getAllPhotosFeed() {
		// The new feed has null name, type and id and is not in feeds, so later addImage calls do
		// not reach it.
		Feed all = new Feed();
		all.images.addAll(images);
		return all;
	}

	/** A feed holding every image of the stream, newest CREATEDON first. */
	public final Feed getRecentFeed() {
		Feed recent = new Feed();
		recent.images.addAll(images);
		// Sorts by createdOn as text, largest first, treating null as an empty string so undated
		// images go last. The ordering is lexicographic: "3" sorts ahead of "20" because '3' is
		// above '2'. The result is therefore newest first only when every value uses a fixed-width
		// form that sorts as text.
		Collections.sort(recent.images, new Comparator<Image>() {
			@Override
			public int compare(Image lhs, Image rhs) {
				String l = lhs.createdOn == null ? "" : lhs.createdOn;
				String r = rhs.createdOn == null ? "" : rhs.createdOn;
				return r.compareTo(l);
			}
		});
		return recent;
	}

	public final Feed getFeedById(String id) {
		for (Feed feed : feeds) {
			// id must not be null, or this call throws NullPointerException; a feed whose own id
			// is null never matches. If ids repeat, the first matching feed wins.
			if (id.equals(feed.id)) {
				return feed;
			}
		}
		return null;
	}

	public final Feed getFeedByType(String type) {
		for (Feed feed : feeds) {
			// Type matching ignores case, so "photos" finds a feed of type "PHOTOS". type must not
			// be null, and the first match wins.
			if (type.equalsIgnoreCase(feed.type)) {
				return feed;
			}
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each feed parcels only its name, type and id. The image list follows separately, and the
		// links are rebuilt on read.
		dest.writeTypedList(feeds);
		dest.writeTypedList(images);
	}

	/**
	 * One FEED of the stream: name, type and id.
	 */
	public static class Feed implements Parcelable {
		public static final Parcelable.Creator<Feed> CREATOR = new PhotoStreamFeedCreator();

		private String name;
		private String type;
		private String id;
		/**
		 * Filled only by the enclosing PhotoStream, never by the Feed's own Parcel constructor.
		 */
		private ArrayList<Image> images = new ArrayList<Image>();

		public Feed() {
		}

		public Feed(Parcel source) {
			name = source.readString();
			type = source.readString();
			id = source.readString();
		}

		public final String getName() {
			return name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		/** The title shown for a feed is its name. */
		public final String getTitle() {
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

		/** The stream's images whose FEED_ID is this feed's id. */
		public final ArrayList<Image> getImages() {
			return images;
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
		}
	}

	/**
	 * One IMAGE of the stream, with its counts and comments.
	 */
	public static class Image implements Parcelable {
		public static final Parcelable.Creator<Image> CREATOR = new PhotoStreamImageCreator();

		private String title;
		private String iservGuid;
		private String caption;
		private String highResLink;
		private String lowResLink;
		private String createdOn;
		private String feedId;
		private String link;
		private String mediaId;
		private int commentCount;
		private int likeCount;
		private ArrayList<Comment> comments = new ArrayList<Comment>();

		public Image() {
		}

		public Image(Parcel source) {
			title = source.readString();
			iservGuid = source.readString();
			caption = source.readString();
			highResLink = source.readString();
			lowResLink = source.readString();
			createdOn = source.readString();
			feedId = source.readString();
			link = source.readString();
			mediaId = source.readString();
			// The two counts are written as ints after the nine strings and before the comments,
			// and must be read back at the same point.
			commentCount = source.readInt();
			likeCount = source.readInt();
			source.readTypedList(comments, Comment.CREATOR);
		}

		public final void setTitle(String title) {
			this.title = title;
		}

		public final void setIservGuid(String iservGuid) {
			this.iservGuid = iservGuid;
		}

		public final String getCaption() {
			return caption;
		}

		public final void setCaption(String caption) {
			this.caption = caption;
		}

		/** The image's url is its high-resolution link. */
		public final String getUrl() {
			return highResLink;
		}

		public final void setHighResLink(String highResLink) {
			this.highResLink = highResLink;
		}

		public final String getLowResLink() {
			return lowResLink;
		}

		public final void setLowResLink(String lowResLink) {
			this.lowResLink = lowResLink;
		}

		public final void setCreatedOn(String createdOn) {
			this.createdOn = createdOn;
		}

		public final void setFeedId(String feedId) {
			this.feedId = feedId;
		}

		/** The image's LINK: the page of the post it comes from (an Instagram post). */
		public final String getThumbnailUrl() {
			return link;
		}

		public final void setLink(String link) {
			this.link = link;
		}

		public final void setMediaId(String mediaId) {
			this.mediaId = mediaId;
		}

		public final void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public final void setLikeCount(int likeCount) {
			this.likeCount = likeCount;
		}

		public final void addComment(Comment comment) {
			comments.add(comment);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(iservGuid);
			dest.writeString(caption);
			dest.writeString(highResLink);
			dest.writeString(lowResLink);
			dest.writeString(createdOn);
			dest.writeString(feedId);
			dest.writeString(link);
			dest.writeString(mediaId);
			dest.writeInt(commentCount);
			dest.writeInt(likeCount);
			dest.writeTypedList(comments);
		}
	}

	/**
	 * One COMMENT of an image.
	 */
	public static class Comment implements Parcelable {
		public static final Parcelable.Creator<Comment> CREATOR = new PhotoStreamCommentCreator();

		private String text;
		private String createdOn;
		private String username;
		private String profilePicture;

		public Comment() {
		}

		public Comment(Parcel source) {
			// Reads text, createdOn, username and profile picture in writeToParcel's order.
			text = source.readString();
			createdOn = source.readString();
			username = source.readString();
			profilePicture = source.readString();
		}

		public final void setText(String text) {
			this.text = text;
		}

		public final void setCreatedOn(String createdOn) {
			this.createdOn = createdOn;
		}

		public final void setUsername(String username) {
			this.username = username;
		}

		public final void setProfilePicture(String profilePicture) {
			this.profilePicture = profilePicture;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(text);
			dest.writeString(createdOn);
			dest.writeString(username);
			dest.writeString(profilePicture);
		}
	}
}
