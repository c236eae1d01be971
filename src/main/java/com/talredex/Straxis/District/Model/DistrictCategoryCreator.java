package com.talredex.Straxis.District.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DistrictCategory objects from a Parcel through the Parcel constructor and supplies
 * typed arrays.
 */
final class DistrictCategoryCreator implements Parcelable.Creator<DistrictCategory> {
    DistrictCategoryCreator() {
    }

    /**
     * Standard newArray() implementation for this parcelable object.
     * @param size of the array
     * @return an array of size for our DistrictCategory object
     */
    @Override
    public final DistrictCategory[] newArray(int size) {
        // Every slot of the new array starts as null.
        return new DistrictCategory[size];
    }

    /**
     * Standard createFromParcel() implementation for this parcelable object.
     * @param source a Parcel
     * @return a DistrictCategory object populated from our parcel
     */
    @Override
    public final DistrictCategory createFromParcel(Parcel source) {
        return new DistrictCategory(source);
    }
}
