package com.talredex.Straxis.District.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A selectable category. active is 1 when picked and 0 otherwise; the adapter and listener test
 * ==1, while saving tests !=0.
 */
public class DistrictCategory implements Parcelable {

    private int    categoryId;
    private String categoryName;
    private int    active;
    private int    sortOrder;

    /**
     * Creates a new DistrictCategory object.
     */
    public DistrictCategory() {
    }

    /**
     * Creates a new DistrictCategory object from a parcel.
     * @param in
     *            the parcel to read from
     */
    public DistrictCategory(final Parcel in) {
        // The read order must match writeToParcel exactly: categoryId, categoryName, active,
        // sortOrder.
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.active = in.readInt();
        this.sortOrder = in.readInt();
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String name) {
        categoryName = name;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final void setActive(int active) {
        this.active = active;
    }

    public final int getActive() {
        return active;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    /**
     * No special contents.
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields of this category to the parcel.
     * @param out
     *            a Parcel
     * @param dest
     *            int flags
     */
    @Override
    public void writeToParcel(Parcel out, int dest) {
        // Keep this order in step with the Parcel constructor, or fields will be read into the
        // wrong slots.
        out.writeInt(categoryId);
        out.writeString(categoryName);
        out.writeInt(active);
        out.writeInt(sortOrder);
    }

    public static final Parcelable.Creator<DistrictCategory> CREATOR = new DistrictCategoryCreator();
}
