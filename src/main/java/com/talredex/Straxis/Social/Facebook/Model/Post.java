/*
 * Models one post parsed by Gson, with nested types for recipients, likes, comments, count
 * summaries and the author, and carries the whole tree through a Parcel. Each type's Parcel
 * constructor reads fields in exactly the order its writeToParcel wrote them. Nested objects go
 * through writeParcelable, so each nested class has its own CREATOR. Setters let callers replace
 * the id, name, author, likes, comments, time and message after parsing.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Post implements Parcelable {
	
	public static final Parcelable.Creator<Post> CREATOR = new PostParcelCreator();

	@SerializedName("id")
	private String id;
	
	@SerializedName("name")
	private String name;

	@SerializedName("from")
	private From from;
	
	@SerializedName("to")
	private To to;

	@SerializedName("likes")
	private Like likes;
	
	@SerializedName("comments")
	private Comments comments;

	@SerializedName("message")
	private String message;
	
	@SerializedName("caption")
	private String caption;
	
	@SerializedName("description")
	private String description;
	
	@SerializedName("picture")
	private String picture;
	
	@SerializedName("full_picture")
	private String fullPicture;
	
	@SerializedName("link")
	private String link;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("created_time")
	private String createdTime;
	
	@SerializedName("updated_time")
	private String updatedTime;
	
	/**
	 * Leaves every field null, for Gson or for filling through the setters.
	 */
	public Post() {
	}

	/**
	 * Reads in the order writeToParcel writes: id, name, the four nested objects, then the nine
	 * strings from message to updatedTime. Changing only one side shifts every later read.
	 */
	public Post(Parcel in) {
		id = in.readString();
		
		name = in.readString();

		// Each nested object is read with its own class's loader, and a null written by
		// writeParcelable comes back as null.
		from = in.readParcelable(From.class.getClassLoader());
		
		to = in.readParcelable(To.class.getClassLoader());
		
		likes = in.readParcelable(Like.class.getClassLoader());
		
		comments = in.readParcelable(Comments.class.getClassLoader());

		message = in.readString();
		
		caption = in.readString();
		
		description = in.readString();
		
		picture = in.readString();
		
		fullPicture = in.readString();
		
		link = in.readString();
		
		type = in.readString();
		
		createdTime = in.readString();
		
		updatedTime = in.readString();
	}

	public final String getId() {
		return id;
	}

	public final void setFrom(From from) {
		this.from = from;
	}

	public final void setComments(Comments comments) {
		this.comments = comments;
	}
	
	public final void setLikes(Like likes) {
		this.likes = likes;
	}

	public final void setId(String id) {
		this.id = id;
	}
	
	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public final From getFrom() {
		return from;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final Like getLikes() {
		return likes;
	}

	public final String getCreatedTime() {
		return createdTime;
	}

	public final String getMessage() {
		return message;
	}

	public final String getFullPicture() {
		return fullPicture;
	}
	
	public final String getPicture() {
		return picture;
	}
	
	public final String getLink() {
		return link;
	}
	
	public final String getCaption() {
		return caption;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final Comments getComments() {
		return comments;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Unlike the nested classes, this passes the caller's flag down to each nested
	 * writeParcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(id);
		
		dest.writeString(name);

		dest.writeParcelable(from, flag);
		
		dest.writeParcelable(to, flag);

		dest.writeParcelable(likes, flag);
		
		dest.writeParcelable(comments, flag);

		dest.writeString(message);
		
		dest.writeString(caption);
		
		dest.writeString(description);
		
		dest.writeString(picture);
		
		dest.writeString(fullPicture);
		
		dest.writeString(link);
		
		dest.writeString(type);
		
		dest.writeString(createdTime);
		
		dest.writeString(updatedTime);
	}


	/**
	 * Recipients of a post: the JSON "to" object, whose "data" array lists Data entries.
	 */
	public static class To implements Parcelable {
		public static final Parcelable.Creator<To> CREATOR = new PostToParcelCreator();

		@SerializedName("data") private List<Data> data;

		public To() {

		}

		/**
		 * The list must exist before readTypedList runs, because that call fills the given list in
		 * place.
		 */
		public To(final Parcel in) {
			data = new ArrayList<Data>();
			in.readTypedList(data, Data.CREATOR);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			dest.writeTypedList(data);
		}
	}



	/**
	 * Comment block of a post: the comments as Data entries, a Summary with the total count, and
	 * paging links for more comments.
	 */
	public static class Comments implements Parcelable {
		public static final Parcelable.Creator<Comments> CREATOR = new PostCommentsParcelCreator();

		@SerializedName("data")
		private List<Data> data;
		
		@SerializedName("summary")
		private Summary summary;

		@SerializedName("paging")
		private Paging paging;
		
		public Comments() {
			
		}
		
		/**
		 * Order is list, summary, paging, as in writeToParcel. Both nested objects load with the
		 * Comments class loader.
		 */
		public Comments(Parcel in) {
			data = new ArrayList<Data>();
			
			in.readTypedList(data, Data.CREATOR);
			summary = in.readParcelable(getClass().getClassLoader());
			paging = in.readParcelable(getClass().getClassLoader());
			
		}

		public final List<Data> getData() {
			return data;
		}
		
		public final Summary getSummary() {
			return summary;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			// Summary and paging are written with flag 0 whatever flag is passed in.
			dest.writeTypedList(data);
			dest.writeParcelable(summary, 0);
			dest.writeParcelable(paging, 0);
		}
	}
	
	
	
	/**
	 * Like block of a post: the likers as Data entries, a plain count, a Summary and paging links.
	 */
	public static class Like implements Parcelable {
		public static final Parcelable.Creator<Like> CREATOR = new PostLikeParcelCreator();

		@SerializedName("data")
		private List<Data> data;
		
		@SerializedName("count")
		private int count;
		
		@SerializedName("summary")private Summary summary;
		
		@SerializedName("paging")
		private Paging paging;
		

		public Like() {
			
		}
		
		/**
		 * Order is list, count, summary, paging. count is an int, so a missing JSON count is
		 * parceled as 0.
		 */
		public Like(final Parcel in) {
			data = new ArrayList<Data>();
			in.readTypedList(data, Data.CREATOR);
			count=in.readInt();
			summary = in.readParcelable(getClass().getClassLoader());
			paging = in.readParcelable(getClass().getClassLoader());
		}

		public final List<Data> getData() {
			return data;
		}

		
		public final Summary getSummary() {
			return summary;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			dest.writeTypedList(data);
			dest.writeInt(count);
			dest.writeParcelable(summary, 0);
			dest.writeParcelable(paging, 0);
		}
	}
	
	
	
	/**
	 * Holds the total_count of a likes or comments summary; a missing key leaves it 0.
	 */
	public static class Summary implements Parcelable {
		public static final Parcelable.Creator<Summary> CREATOR = new PostSummaryParcelCreator();

		@SerializedName("total_count")
		private int totalCount=0;
	
		public Summary(final Parcel in) {
			totalCount=in.readInt();
		
		}

		public final int getTotalCount() {
			return totalCount;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(final Parcel dest,final int flag) {
			dest.writeInt(totalCount);
			
		}
}
	
	
	
	/**
	 * Author of a post or entry: a name and an id, parceled name first and then id.
	 */
	public static class From implements Parcelable {
		public static final Parcelable.Creator<From> CREATOR = new PostFromParcelCreator();

		@SerializedName("name")
		private String name;
		
		@SerializedName("id")
		private String id;


		public From() {

		}

		public From(final Parcel in) {
			name = in.readString();
			id = in.readString();
		}

		public final String getName() {
			return name;
		}

		public final String getId() {
			return id;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest,final int flag)
		{
			dest.writeString(name);
			dest.writeString(id);
		}
	}
	
	
}
