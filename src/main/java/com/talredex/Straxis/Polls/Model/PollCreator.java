/*
 * Rebuilds Poll objects from a Parcel on behalf of Poll.CREATOR, and supplies typed Poll arrays
 * for list reading.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PollCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source) 
	{
		return new Poll(source);
	}

	@Override
	public final Object[] newArray(int size) 
	{
		return new Poll[size];
	}

}
