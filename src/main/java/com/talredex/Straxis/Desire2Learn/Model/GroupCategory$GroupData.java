package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One group, with the ids held in its Enrollments list.
 */
public class GroupCategory$GroupData implements Parcelable {
    @SerializedName("GroupId")
    private int groupId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private GroupCategory$Description description;
    @SerializedName("Enrollments")
    private ArrayList<Integer> enrollments = new ArrayList<>();

    public GroupCategory$GroupData() {

    }

    /**
     * The order id, name, description, enrollments must match writeToParcel. A null description or
     * enrollments list reads back as null, replacing the empty list from the initializer.
     */
    public GroupCategory$GroupData(Parcel parcel) {
        this.groupId = parcel.readInt();
        this.name = parcel.readString();
        this.description = (GroupCategory$Description) parcel.readParcelable(GroupCategory$Description.class.getClassLoader());
        this.enrollments = (ArrayList<Integer>) parcel.readSerializable();
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final String getName() {
        return this.name;
    }

    public final GroupCategory$Description getDescription() {
        return this.description;
    }

    public final ArrayList<Integer> getEnrollments() {
        return this.enrollments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.groupId);
        out.writeString(this.name);
        out.writeParcelable(this.description, 0);
        out.writeSerializable(this.enrollments);
    }

    public static final Creator<GroupCategory$GroupData> CREATOR = new GroupCategoryGroupDataCreator();
}
