/*
 * Parcelable creator behind SubModuleData.CREATOR: it rebuilds a SubModuleData from a Parcel, and
 * creates a SubModuleData array of a given size with every slot null.
 */
package com.talredex.Straxis.SubModuleConfig.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class SubModuleDataCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel paramParcel) {
		return new SubModuleData(paramParcel);
	}
	
	@Override
	public final Object[] newArray(int paramInt) {
		return new SubModuleData[paramInt];
	}
}
