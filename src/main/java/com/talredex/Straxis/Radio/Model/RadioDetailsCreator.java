/*
 * Parcelable factory exposed as RadioDetails.CREATOR: createFromParcel uses the Parcel
 * constructor, and newArray allocates an empty typed array of the requested length.
 */
package com.talredex.Straxis.Radio.Model;

import android.os.Parcel;
import android.os.Parcelable;

//==
//Radio Details
//==
final class RadioDetailsCreator implements Parcelable.Creator<RadioDetails> {
    public final RadioDetails createFromParcel(Parcel paramParcel) {
        return new RadioDetails(paramParcel);
    }

    public final RadioDetails[] newArray(int paramInt) {
        return new RadioDetails[paramInt];
    }
}
