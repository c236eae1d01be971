/*
 * Rebuilds Result objects from a Parcel on behalf of Result.CREATOR, and supplies typed Result
 * arrays for list reading.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source) 
	{
		return new Result(source);
	}

	@Override
	public final Object[] newArray(int size) 
	{
		return new Result[size];
	}
}
