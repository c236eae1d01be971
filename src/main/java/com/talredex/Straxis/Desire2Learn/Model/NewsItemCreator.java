package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsItemCreator implements Parcelable.Creator<News.NewsItem>
{

  @Override
  public final News.NewsItem createFromParcel(Parcel parcel)
  {
    return new News.NewsItem(parcel);
  }

  @Override
  public final News.NewsItem[] newArray(int size)
  {
    return new News.NewsItem[size];
  }

}
