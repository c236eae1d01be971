/*
 * Holds one blog feed item as plain fields and carries it between screens as a Parcelable:
 * writeToParcel writes ten strings and then showImage, and the Parcel constructor reads them back
 * in the same order, so the two lists must change together. Strings stay null until set, and the
 * image helpers turn a missing URL into "" or false.
 */
package com.talredex.Straxis.Blog.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of the blog's RSS feed, as BlogRssHandler fills it. It travels between the blog
 * screens as a Parcelable.
 */
public class BlogItem implements Parcelable
{
  private String title;
  private String description;
  private String link;
  private String author;
  private String pubDate;
  private String displayDate;
  private String content;
  private String category;
  private String serviceId;
  private String imageUrl;
  private boolean showImage;

  /**
   * Leaves every string null and showImage false; writeString and readString carry nulls through
   * the parcel as null.
   */
  public BlogItem()
  {
  }

  /**
   * Reads the fields in the order writeToParcel writes them.
   */
  public BlogItem(Parcel in)
  {
    title = in.readString();
    description = in.readString();
    link = in.readString();
    author = in.readString();
    pubDate = in.readString();
    displayDate = in.readString();
    content = in.readString();
    category = in.readString();
    serviceId = in.readString();
    imageUrl = in.readString();
    // readBooleanArray needs an array of the same length as the one written, so this stays one
    // element to match writeToParcel.
    boolean[] booleans = new boolean[1];
    in.readBooleanArray(booleans);
    showImage = booleans[0];
  }

  public final String getTitle() { return title; }
  public final void setTitle(String title) { this.title = title; }
  public final String getDescription() { return description; }
  public final void setDescription(String description) { this.description = description; }
  public final String getLink() { return link; }
  public final void setLink(String link) { this.link = link; }
  public final String getAuthor() { return author; }
  public final void setAuthor(String author) { this.author = author; }
  public final String getPubDate() { return pubDate; }
  public final void setPubDate(String pubDate) { this.pubDate = pubDate; }
  public final String getDisplayDate() { return displayDate; }
  public final void setDisplayDate(String displayDate) { this.displayDate = displayDate; }
  public final String getContent() { return content; }
  public final void setContent(String content) { this.content = content; }
  public final String getCategory() { return category; }
  public final void setCategory(String category) { this.category = category; }
  public final String getServiceId() { return serviceId; }
  public final void setServiceId(String serviceId) { this.serviceId = serviceId; }
  public final String getImageUrl() { return imageUrl; }
  public final void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
  public final boolean isShowImage() { return showImage; }
  public final void setShowImage(boolean showImage) { this.showImage = showImage; }

  /**
   * The item's image URL, or "" when it has none.
   */
  public final String getImageThumbnailUrl()
  {
    // Null becomes "", so callers can bind the result without a null check; an empty URL is
    // returned as it is.
    return imageUrl != null ? imageUrl : "";
  }

  public final boolean hasImage()
  {
    // False for both null and "": an imageUrl of "" gives hasImage false while
    // getImageThumbnailUrl still returns "".
    return imageUrl != null && imageUrl.length() > 0;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(title);
    out.writeString(description);
    out.writeString(link);
    out.writeString(author);
    out.writeString(pubDate);
    out.writeString(displayDate);
    out.writeString(content);
    out.writeString(category);
    out.writeString(serviceId);
    out.writeString(imageUrl);
    // Wraps the flag in a one-element array, the form the Parcel constructor reads back.
    out.writeBooleanArray(new boolean[] { showImage });
  }

  /**
   * The Parcelable machinery looks up this public static field named CREATOR to rebuild items.
   */
  public static final Parcelable.Creator<BlogItem> CREATOR = new BlogItemCreator();
}
