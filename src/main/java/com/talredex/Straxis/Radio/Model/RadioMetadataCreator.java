/*
 * Parcelable factory behind RadioMeta$RadioMetadata.CREATOR; RadioMeta's readParcelable reaches it
 * when unparcelling the nested record, and it rebuilds through the Parcel constructor.
 */
package com.talredex.Straxis.Radio.Model;

import android.os.Parcel;
import android.os.Parcelable;

//==
//Radio Metadata
//==
final class RadioMetadataCreator implements Parcelable.Creator<RadioMeta$RadioMetadata> {
    public final RadioMeta$RadioMetadata createFromParcel(Parcel paramParcel) {
        return new RadioMeta$RadioMetadata(paramParcel);
    }

    public final RadioMeta$RadioMetadata[] newArray(int paramInt) {
        return new RadioMeta$RadioMetadata[paramInt];
    }
}
