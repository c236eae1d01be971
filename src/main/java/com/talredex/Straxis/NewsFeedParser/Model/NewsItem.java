package com.talredex.Straxis.NewsFeedParser.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A feed item that can be passed in a Parcel. String fields start as "", so getters return null
 * only if a setter or the parcel supplies null.
 */
public class NewsItem implements Parcelable {

	@SerializedName("title")
	private String title = "";
	@SerializedName("description")
	private String description = "";
	@SerializedName("link")
	private String link = "";
	@SerializedName("category")
	private String category = "";
	@SerializedName("pubdate")
	private String pubDate = "";
	@SerializedName("content")
	private String content = ""; // html markup
	@SerializedName("iservguid")
	private String guid = "";
	/**
	 * These fields have no SerializedName, so Gson maps them by their field names.
	 */
	private String imageUrl = "";
	private boolean showImage;
	private boolean hideDate;
	private boolean external;
	
	public NewsItem() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Changing one order without
	 * the other shifts every later value.
	 */
	public NewsItem(Parcel source) {

		title = source.readString();
		description = source.readString();
		link = source.readString();
		category = source.readString();
		pubDate = source.readString();
		content = source.readString();
		setGuid(source.readString());
		imageUrl = source.readString();
		// Flags travel as the strings "true" or "false", and any other text reads as false.
		setShowImage(source.readString().equalsIgnoreCase("true")?true:false);
		external = source.readString().equalsIgnoreCase("true")?true:false;
		hideDate = source.readString().equalsIgnoreCase("true")?true:false;
	}
	
	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	public final void setExternal(boolean b) {
		external = b;
	}

	/**
	 * @return the description
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * @param title the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param decodeBoolean the hideDate to set
	 */
	public final void setHideDate(boolean decodeBoolean) {
		hideDate = decodeBoolean;		
	}

	/**
	 * @return the link
	 */
	public final String getLink() {
		return link;
	}

	/**
	 * @param description the description to set
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the category
	 */
	public final String getCategory() {
		return category;
	}

	/**
	 * @param link the link to set
	 */
	public final void setLink(String link) {
		this.link = link;
	}

	/**
	 * @return the pubDate
	 */
	public final String getPubDate() {
		return pubDate;
	}

	/**
	 * @param category the category to set
	 */
	public final void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @return the content
	 */
	public final String getContent() {
		return content;
	}

	/**
	 * @param pubDate the pubDate to set
	 */
	public final void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	/**
	 * @param content the content to set
	 */
	public final void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the imageUrl
	 */
	public final String getImageUrl() {
		return imageUrl;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the external
	 */
	public final boolean isExternal() {
		return external;
	}

	public boolean isShowImage() {
		return showImage;
	}

	/**
	 * @return the hideDate
	 */
	public final boolean isHideDate() {
		return hideDate;
	}

	/**
	 * The parcel carries no file descriptors, so no content flags are set.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(link);
		dest.writeString(category);		
		dest.writeString(pubDate);
		dest.writeString(content);
		dest.writeString(getGuid());
		dest.writeString(imageUrl);
		// Flags are written as strings to match the equalsIgnoreCase reads in the Parcel
		// constructor.
		dest.writeString(isShowImage() ? "true" : "false");
		dest.writeString(external ? "true" : "false"); 
		dest.writeString(hideDate ? "true" : "false"); 
	}

	/**
	 * Parcelable requires this field to rebuild items from a Parcel.
	 */
	public static final Parcelable.Creator<NewsItem> CREATOR = new NewsItemCreator();
}
