/*
 * Parcelable.Creator for CheckList: builds instances through its Parcel constructor and allocates
 * typed arrays.
 */
package com.talredex.Straxis.Checklist.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckListCreator implements Parcelable.Creator {
    @Override
    public final CheckList createFromParcel(Parcel pc) {
        return new CheckList(pc);
    }

    @Override
    public final CheckList[] newArray(int size) {
        return new CheckList[size];
    }
}
