/*
 * Parcelable factory behind RadioMeta.CREATOR; it rebuilds instances through the Parcel
 * constructor and allocates typed arrays for newArray.
 */
package com.talredex.Straxis.Radio.Model;

import android.os.Parcel;
import android.os.Parcelable;

// ==
// Radio Meta
// ==
final class RadioMetaCreator implements Parcelable.Creator<RadioMeta> {
    public final RadioMeta createFromParcel(Parcel paramParcel) {
        return new RadioMeta(paramParcel);
    }

    public final RadioMeta[] newArray(int paramInt) {
        return new RadioMeta[paramInt];
    }
}
