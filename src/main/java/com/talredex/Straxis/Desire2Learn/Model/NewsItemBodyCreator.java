/*
 * Rebuilds News.NewsItem.Body from a Parcel through its Parcel constructor, and gives the
 * framework all-null Body arrays of the requested length.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsItemBodyCreator implements Parcelable.Creator<News.NewsItem.Body>
{

  @Override
  public final News.NewsItem.Body createFromParcel(Parcel parcel)
  {
    return new News.NewsItem.Body(parcel);
  }

  @Override
  public final News.NewsItem.Body[] newArray(int size)
  {
    return new News.NewsItem.Body[size];
  }

}
