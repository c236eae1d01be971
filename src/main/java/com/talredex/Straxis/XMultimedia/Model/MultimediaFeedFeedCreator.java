/*
 * Parcelable.Creator that rebuilds a MultimediaFeed.Feed through its Parcel constructor and
 * creates MultimediaFeed.Feed arrays of the requested size for unmarshalling.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    final class MultimediaFeedFeedCreator implements Parcelable.Creator
    {
        MultimediaFeedFeedCreator() { super(); }
        
        @Override
		public final Object createFromParcel(Parcel source)
        {
            return new MultimediaFeed.Feed(source);
        }
        
		@Override
		public final Object[] newArray(int size)
        {
            return new MultimediaFeed.Feed[size];
        }
    }
