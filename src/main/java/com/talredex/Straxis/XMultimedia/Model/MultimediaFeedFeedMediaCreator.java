/*
 * Parcelable.Creator that rebuilds a MultimediaFeed.Feed.Media through its Parcel constructor and
 * creates arrays of that type at the requested size.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    final class MultimediaFeedFeedMediaCreator implements Parcelable.Creator
{   
    MultimediaFeedFeedMediaCreator() { super(); }
    
    @Override
	public final Object createFromParcel(Parcel source)
    {
        return new MultimediaFeed.Feed.Media(source);
    }
    
	@Override
	public final Object[] newArray(int size)
    {
        return new MultimediaFeed.Feed.Media[size];
    }
}
