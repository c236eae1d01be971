/*
 * Rebuilds the doubly nested News.NewsItem.Attachments type from a Parcel by calling its Parcel
 * constructor, and allocates all-null Attachments arrays of a given size.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsItemAttachmentsCreator implements Parcelable.Creator<News.NewsItem.Attachments>
{

  @Override
  public final News.NewsItem.Attachments createFromParcel(Parcel parcel)
  {
    return new News.NewsItem.Attachments(parcel);
  }

  @Override
  public final News.NewsItem.Attachments[] newArray(int size)
  {
    return new News.NewsItem.Attachments[size];
  }

}
