/*
 * Rebuilds Option objects from a Parcel on behalf of Option.CREATOR, and supplies typed Option
 * arrays when a list is unparcelled.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionCreator implements Parcelable.Creator 
{
	@Override
	public final Object createFromParcel(Parcel source) 
	{
		return new Option(source);
	}

	@Override
	public final Object[] newArray(int size) 
	{
		return new Option[size];
	}

}
