/*
 * Rebuilds ShareData objects from a Parcel and allocates typed ShareData arrays, as Android's
 * Parcelable machinery requires for unmarshalling.
 */
package com.talredex.Straxis.GlobalShare.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareDataCreator
	implements Parcelable.Creator
{

	ShareDataCreator()
	{
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new ShareData(parcel);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ShareData[size];
	}
}
