/*
 * Rebuilds Polls containers from a Parcel on behalf of Polls.CREATOR, and supplies typed Polls
 * arrays when needed.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PollsCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(Parcel source) 
	{
		return new Polls(source);
	}

	@Override
	public final Object[] newArray(int size) 
	{
		return new Polls[size];
	}

}
