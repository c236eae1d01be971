package com.talredex.Straxis.Discussion.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One post (an item element) of a discussion topic or a group discussion.
 */
public class Posts implements Parcelable {
  /**
   * The platform uses this Creator to rebuild Posts from a Parcel.
   */
  public static final Parcelable.Creator<Posts> CREATOR = new PostsCreator();
  private String author;
  private String authorImage;
  private String description;
  private String iservId;
  private String pubDate;
  private String topic;
  private String topicId;

  public Posts() {

  }

  /**
   * Fields are read in exactly the order writeToParcel writes them.
   */
  public Posts(Parcel paramParcel) {
    pubDate = paramParcel.readString();
    description = paramParcel.readString();
    topic = paramParcel.readString();
    topicId = paramParcel.readString();
    author = paramParcel.readString();
    authorImage = paramParcel.readString();
    iservId = paramParcel.readString();
  }

  public final String getPubDate() {
    return pubDate;
  }

  public final void setPubDate(String paramString) {
    pubDate = paramString;
  }

  public final String getDescription() {
    return description;
  }

  public final void setDescription(String paramString) {
    description = paramString;
  }

  /**
   * The group screens call the description the message.
   */
  public final String getMessage() {
    return description;
  }

  public final String getTopic() {
    return topic;
  }

  public final void setTopic(String paramString) {
    topic = paramString;
  }

  public final void setTopicId(String paramString) {
    topicId = paramString;
  }

  public final String getAuthor() {
    return author;
  }

  public final void setAuthor(String paramString) {
    author = paramString;
  }

  public final String getAuthorImage() {
    return authorImage;
  }

  /**
   * The group screens call the author image the image URL.
   */
  public final String getImageUrl() {
    return authorImage;
  }

  public final void setAuthorImage(String paramString) {
    authorImage = paramString;
  }

  public final void setIservId(String paramString) {
    iservId = paramString;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    paramParcel.writeString(pubDate);
    paramParcel.writeString(description);
    paramParcel.writeString(topic);
    paramParcel.writeString(topicId);
    paramParcel.writeString(author);
    paramParcel.writeString(authorImage);
    paramParcel.writeString(iservId);
  }
}
