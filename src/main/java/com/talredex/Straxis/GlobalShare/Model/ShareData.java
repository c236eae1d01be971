/*
 * Mutable holder of fifteen strings that share providers fill and share channels read; many
 * setters and getters are aliases of one field, so whichever alias is called last decides the
 * value. Both parcel methods move all fifteen fields in one fixed order, and the shortening
 * getters cut the title or the description through one helper.
 */
package com.talredex.Straxis.GlobalShare.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one share sends. The providers fill it under several names, the share channels read it
 * under theirs: the title is the Facebook name, the subject is the email subject, the full
 * text/message/body is the email body, the short text/message is the tweet and SMS text, the
 * image url is the Facebook picture and the link is the url that Twitter shortens.
 */
public class ShareData implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ShareDataCreator();

	private String name;
	private String link;
	private String caption;
	private String description;
	private String picture;
	private String message;
	private String twitterMessage;
	private String emailSubject;
	private String emailBody;
	private String smsBody;
	private String prefix;
	/**
	 * Starts as an empty string, so getDetails and getSuffix give "" until a value is set; the
	 * parcel constructor replaces it with whatever was written, null included.
	 */
	private String details = "";
	private String pubDate;
	private String location;
	private String locationLabel;

	public ShareData() {
	}

	/**
	 * Reads must follow writeToParcel's order one for one; with fifteen fields of the same type, a
	 * swap would not fail, it would only move text into the wrong field.
	 */
	public ShareData(Parcel parcel) {
		name = parcel.readString();
		link = parcel.readString();
		caption = parcel.readString();
		description = parcel.readString();
		picture = parcel.readString();
		message = parcel.readString();
		twitterMessage = parcel.readString();
		emailSubject = parcel.readString();
		emailBody = parcel.readString();
		smsBody = parcel.readString();
		prefix = parcel.readString();
		details = parcel.readString();
		pubDate = parcel.readString();
		location = parcel.readString();
		locationLabel = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(link);
		parcel.writeString(caption);
		parcel.writeString(description);
		parcel.writeString(picture);
		parcel.writeString(message);
		parcel.writeString(twitterMessage);
		parcel.writeString(emailSubject);
		parcel.writeString(emailBody);
		parcel.writeString(smsBody);
		parcel.writeString(prefix);
		parcel.writeString(details);
		parcel.writeString(pubDate);
		parcel.writeString(location);
		parcel.writeString(locationLabel);
	}

	/**
	 * Gives "" for null and leaves text of at most length characters as it is; longer text keeps
	 * its first length characters and gains "...", so "Hello world" at 5 becomes "Hello...", eight
	 * characters in all. A negative length makes substring throw.
	 */
	private static String shorten(String text, int length) {
		if (text == null) {
			return "";
		}
		return text.length() > length ? text.substring(0, length) + "..." : text;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Alias of getName: the title and the name are one field.
	 */
	public final String getTitle() {
		return name;
	}

	public final void setTitle(String title) {
		name = title;
	}

	/** The title cut to length characters, with "..." when it was longer. */
	public final String getShortTitle(int length) {
		return shorten(name, length);
	}

	public final String getLink() {
		return link;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	/**
	 * getUrlResource, setUrlResource and setContentUrl all use link, as getLink and setLink do.
	 */
	public final String getUrlResource() {
		return link;
	}

	public final void setUrlResource(String url) {
		link = url;
	}

	public final void setContentUrl(String url) {
		link = url;
	}

	public final String getCaption() {
		return caption;
	}

	public final void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * setCaption, setLinkCaption and setLinkLabel all write caption.
	 */
	public final void setLinkCaption(String caption) {
		this.caption = caption;
	}

	public final void setLinkLabel(String label) {
		caption = label;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Writes description, the field that getShortText and getTruncatedText cut.
	 */
	public final void setText(String text) {
		description = text;
	}

	/** The description cut to length characters, with "..." when it was longer. */
	public final String getShortText(int length) {
		return shorten(description, length);
	}

	/**
	 * Same result as getShortText.
	 */
	public final String getTruncatedText(int length) {
		return shorten(description, length);
	}

	public final String getPicture() {
		return picture;
	}

	/**
	 * setImageUrl, setIcon and setUrlImgThumbnail all write picture, which getPicture and
	 * getUrlImgThumbnail return.
	 */
	public final void setImageUrl(String url) {
		picture = url;
	}

	public final void setIcon(String icon) {
		picture = icon;
	}

	public final String getUrlImgThumbnail() {
		return picture;
	}

	public final void setUrlImgThumbnail(String url) {
		picture = url;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final String getTwitterMessage() {
		return twitterMessage;
	}

	/**
	 * Six setters, from setTwitterMessage through setExcerpt, write twitterMessage; the last one
	 * called wins.
	 */
	public final void setTwitterMessage(String text) {
		twitterMessage = text;
	}

	public final void setTwitterText(String text) {
		twitterMessage = text;
	}

	public final void setShortText(String text) {
		twitterMessage = text;
	}

	public final void setShortMessage(String text) {
		twitterMessage = text;
	}

	public final void setShortBody(String text) {
		twitterMessage = text;
	}

	public final void setExcerpt(String text) {
		twitterMessage = text;
	}

	/**
	 * smsBody is its own field, separate from twitterMessage.
	 */
	public final void setSmsBody(String text) {
		smsBody = text;
	}

	public final String getEmailSubject() {
		return emailSubject;
	}

	public final void setEmailSubject(String subject) {
		emailSubject = subject;
	}

	/**
	 * setEmailSubject and setSubject write the same field.
	 */
	public final void setSubject(String subject) {
		emailSubject = subject;
	}

	public final String getEmailBody() {
		return emailBody;
	}

	/**
	 * Six setters, from here through setMessageText, write emailBody; getEmailBody and getBody
	 * both return it.
	 */
	public final void setEmailBody(String body) {
		emailBody = body;
	}

	public final String getBody() {
		return emailBody;
	}

	public final void setBody(String body) {
		emailBody = body;
	}

	public final void setFullText(String text) {
		emailBody = text;
	}

	public final void setFullMessage(String text) {
		emailBody = text;
	}

	public final void setLongMessage(String text) {
		emailBody = text;
	}

	public final void setMessageText(String text) {
		emailBody = text;
	}

	public final String getPrefix() {
		return prefix;
	}

	public final void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * getIntro and setIntro are aliases of getPrefix and setPrefix.
	 */
	public final String getIntro() {
		return prefix;
	}

	public final void setIntro(String intro) {
		prefix = intro;
	}

	public final String getDetails() {
		return details;
	}

	public final void setDetails(String details) {
		this.details = details;
	}

	/**
	 * Alias of getDetails.
	 */
	public final String getSuffix() {
		return details;
	}

	/**
	 * pubDate, location and locationLabel have only setters, but they are still carried through
	 * the Parcel.
	 */
	public final void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final void setLocationLabel(String label) {
		locationLabel = label;
	}
}
