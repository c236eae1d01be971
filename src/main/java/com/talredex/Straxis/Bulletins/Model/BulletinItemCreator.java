/*
 * Parcelable creator assigned to BulletinItem.CREATOR; it rebuilds a BulletinItem from a parcel
 * and allocates typed BulletinItem arrays.
 */
package com.talredex.Straxis.Bulletins.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class BulletinItemCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel paramParcel)
	{
		return new BulletinsData.BulletinItem(paramParcel);
	}
	
	@Override
	public final Object[] newArray(int paramInt)
	{
		return new BulletinsData.BulletinItem[paramInt];
	}
}
