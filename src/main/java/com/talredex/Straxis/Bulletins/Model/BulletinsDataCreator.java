/*
 * Parcelable creator assigned to BulletinsData.CREATOR; it rebuilds a BulletinsData from a parcel
 * and allocates typed BulletinsData arrays.
 */
package com.talredex.Straxis.Bulletins.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class BulletinsDataCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel paramParcel)
	{
		return new BulletinsData(paramParcel);
	}
	
	@Override
	public final Object[] newArray(int paramInt)
	{
		return new BulletinsData[paramInt];
	}
}
