/*
 * Parcelable.Creator that rebuilds a MultimediaFeed through its Parcel constructor and creates
 * MultimediaFeed arrays of the requested size, so the framework can unmarshal them.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    final class MultimediaFeedCreator implements Parcelable.Creator
    {
        MultimediaFeedCreator() { super(); }
        
        @Override
		public final Object createFromParcel(Parcel source)
        {
            return new MultimediaFeed(source);
        }
        
		@Override
		public final Object[] newArray(int size)
        {
            return new MultimediaFeed[size];
        }
    }
