/*
 * Unparcels SocialData by passing the Parcel to its constructor and allocates SocialData arrays.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class SocialDataParcelCreator implements android.os.Parcelable.Creator<SocialData> {
	@Override
	public final SocialData createFromParcel(Parcel parcel)
    {
            return new SocialData(parcel);
    }

    @Override
    public final SocialData[] newArray(int i)
    {
            // Entries start as null.
            return new SocialData[i];
    }
}
