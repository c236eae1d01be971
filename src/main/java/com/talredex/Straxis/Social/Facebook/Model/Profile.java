/*
 * Models a page or place profile from JSON, with a nested category list, cover image, location and
 * picture, and carries all of it through a Parcel. Each Parcel constructor reads in the order its
 * writeToParcel wrote. The top level writes the rewritten thumbnail URL, so a parceled copy
 * already holds that form. thumbnailUrl has no serialized name and is set through setThumbnailUrl
 * or the Parcel.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Profile implements Parcelable {
	public static Parcelable.Creator<Profile> CREATOR = new ProfileParcelCreator();

	@SerializedName("id") private String id;

	@SerializedName("name") private String name;

	@SerializedName("category") private String category;

	@SerializedName("link") private String link;

	@SerializedName("username")private String username;

	@SerializedName("website")private String website;

	@SerializedName("phone") private String phone;

	@SerializedName("description") private String description;

	@SerializedName("general_info") private String generalInfo;

	@SerializedName("public_transit") private String publicTransit;

	/**
	 * The counts are ints, so missing JSON keys leave them at 0.
	 */
	@SerializedName("checkins") private int checkins;

	@SerializedName("likes") private int likes;

	@SerializedName("were_here_count") private int wereHereCount;

	@SerializedName("talking_about_count") private int talkingAboutCount;

	/**
	 * Created here so the Parcel constructor has a list for readTypedList to fill; field
	 * initialisers run before the constructor body.
	 */
	@SerializedName("category_list") private ArrayList<Category> categoryList = new ArrayList<>();

	@SerializedName("cover") private Cover cover;

	@SerializedName("location") private Location location;

	@SerializedName("picture") private Picture picture;

	@SerializedName("can_post") private boolean canPost;

	/**
	 * Carries no SerializedName; it is set by setThumbnailUrl or read back from a Parcel.
	 */
	private String thumbnailUrl;

	/**
	 * Order: id, name, thumbnailUrl, link, category, phone, description, generalInfo,
	 * publicTransit, username, website, the four ints, cover, location, picture, categories, then
	 * canPost. writeToParcel must match this field for field.
	 */
	public Profile(final Parcel in) {
		id = in.readString();
		
		name = in.readString();
		
		thumbnailUrl = in.readString();
		
		link = in.readString();
		
		category = in.readString();
		
		phone = in.readString();

		description = in.readString();
		
		generalInfo = in.readString();
		
		publicTransit = in.readString();

		username = in.readString();

		website = in.readString();

		checkins = in.readInt();

		likes = in.readInt();

		wereHereCount = in.readInt();

		talkingAboutCount = in.readInt();

		// Nested objects load with Profile's class loader, and a null written by writeParcelable
		// comes back null.
		cover = in.readParcelable(getClass().getClassLoader());

		location = in.readParcelable(getClass().getClassLoader());

		picture = in.readParcelable(getClass().getClassLoader());

		// Appends into the list created at the field rather than replacing it.
		in.readTypedList(categoryList, Category.CREATOR);

		// canPost is sent as a one-element boolean array, and the array read here must have that
		// same length.
		boolean[] arr = new boolean[1];

		in.readBooleanArray(arr);

		canPost = arr[0];

	}

	public final String getId() {
		return id;
	}

	public final void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public final String getName() {
		return name;
	}

	public final String getThumbnailUrl() {
		// Replaces every "_s" with "_n"; for example, "p_s.jpg" becomes "p_n.jpg". Applying it
		// twice gives the same text because "_n" holds no "_s", and null passes through unchanged.
		return thumbnailUrl != null ? thumbnailUrl.replace("_s", "_n") :  thumbnailUrl;
	}

	public final int getLikes() {
		return likes;
	}

	/**
	 * One entry of category_list, parceled id before name.
	 */
	public static class Category implements Parcelable {
		public static Parcelable.Creator<Category> CREATOR = new ProfileCategoryParcelCreator();

		@SerializedName("name") private String name;

		@SerializedName("id") private String id;

		public Category() {
		}

		public Category(final Parcel in) {
			id = in.readString();

			name = in.readString();
		}

		public final String getName() {
			return name;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest,
				final int flag)
		{
			dest.writeString(id);

			dest.writeString(name);
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public final String getCategory() {
		return category;
	}

	/**
	 * Cover image: its id, source URL and x and y offsets, parceled in that order.
	 */
	public static class Cover implements Parcelable {
		public static Parcelable.Creator<Cover> CREATOR = new ProfileCoverParcelCreator();

		@SerializedName("cover_id") private String coverId;

		@SerializedName("source") private String source;

		@SerializedName("offset_x") private int offsetX;

		@SerializedName("offset_y") private int offsetY;

		public Cover() {

		}

		public Cover(final Parcel in) {
			coverId = in.readString();
			source = in.readString();
			offsetX = in.readInt();
			offsetY = in.readInt();
		}

		public final String getSource() {
			return source;
		}


		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			dest.writeString(coverId);
			dest.writeString(source);
			dest.writeInt(offsetX);
			dest.writeInt(offsetY);
		}
	}

	public final Cover getCover() {
		return cover;
	}

	public final ArrayList<Category> getCategoryList() {
		return categoryList;
	}

	public final int getWereHereCount() {
		return wereHereCount;
	}

	/**
	 * Address and coordinates. The Parcel order is city, country, street, state, zip, latitude,
	 * longitude; it differs from the field order but is the same on both sides.
	 */
	public static class Location implements Parcelable {
		public static Parcelable.Creator<Location> CREATOR = new ProfileLocationParcelCreator();

		@SerializedName("street") private String street;

		@SerializedName("city") private String city;

		@SerializedName("country") private String country;

		@SerializedName("state") private String state;

		@SerializedName("zip") private String zip;

		@SerializedName("latitude") private double latitude;

		@SerializedName("longitude") private double longitude;

		public Location(final Parcel in) {
			city = in.readString();

			country = in.readString();

			street = in.readString();

			state = in.readString();

			zip = in.readString();

			latitude = in.readDouble();

			longitude = in.readDouble();
		}

		public final String getStreet() {
			return street;
		}

		public final String getCity() {
			return city;
		}

		public final String getState() {
			return state;
		}

		public final double getLatitude() {
			return latitude;
		}

		@Override
		public int describeContents() {

			return 0;
		}

		public final double getLongitude() {
			return longitude;
		}

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			dest.writeString(city);
			dest.writeString(country);
			dest.writeString(street);
			dest.writeString(state);
			dest.writeString(zip);

			dest.writeDouble(latitude);
			dest.writeDouble(longitude);

		}
	}

	public final Location getLocation() {
		return location;
	}

	public final Picture getPicture() {
		return picture;
	}

	/**
	 * Wraps the JSON picture object, whose data object holds the image url.
	 */
	public static class Picture implements Parcelable {
		public static Parcelable.Creator<Picture> CREATOR = new ProfilePictureParcelCreator();

		@SerializedName("data") private PictureData data;

		/**
		 * Reads the PictureData with Picture's class loader, mirroring writeToParcel.
		 */
		public Picture(final Parcel in) {
			data = in.readParcelable(getClass().getClassLoader());
		}

		public final PictureData getData() {
			return data;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest,
				final int flag) {

			dest.writeParcelable(data, 0);
		}

		public static class PictureData implements Parcelable {
			public static Parcelable.Creator<PictureData> CREATOR = new ProfilePictureDataParcelCreator();

			@SerializedName("url") private String url;

			public PictureData(final Parcel in) {

				url = in.readString();
			}

			public final String getUrl() {
				return url;
			}

			@Override
			public int describeContents() {

				return 0;
			}

			@Override
			public void writeToParcel(final Parcel dest, final int flag) {

				dest.writeString(url);
			}
		}
	}

	@Override
	public void writeToParcel(final Parcel dest,
			final int flag) {

		dest.writeString(id);

		dest.writeString(name);
		
		// Writes the rewritten thumbnail, so after a round trip the field stores the _n form and
		// getThumbnailUrl returns it unchanged.
		dest.writeString(getThumbnailUrl());
		
		dest.writeString(link);

		dest.writeString(category);

		dest.writeString(phone);

		dest.writeString(description);
		
		dest.writeString(generalInfo);
		
		dest.writeString(publicTransit);

		dest.writeString(username);

		dest.writeString(website);

		dest.writeInt(checkins);

		dest.writeInt(likes);

		dest.writeInt(wereHereCount);

		dest.writeInt(talkingAboutCount);

		// Cover, location and picture are written with flag 0 and may be null.
		dest.writeParcelable(cover, 0);

		dest.writeParcelable(location, 0);

		dest.writeParcelable(picture, 0);

		// The category list is written after the three nested objects, matching the read side.
		dest.writeTypedList(categoryList);

		boolean[] bool = new boolean[1];
		
		bool[0] = canPost;

		dest.writeBooleanArray(bool);
	}
}
