/*
 * Models a group category and its groups as decoded by Gson, and passes them between Android
 * components as Parcelables. The category keeps the integer ids from its JSON Groups array, while
 * full GroupData records, each with a name, a Description and a list of enrollment ids, are
 * attached afterwards through setGroupData. Integer lists are parceled with Java serialization and
 * nested descriptions with writeParcelable, in an order that each Parcel constructor repeats
 * exactly.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupCategory implements Parcelable
{
    @SerializedName("EnrollmentStyle")
    private String enrollmentStyle;
    @SerializedName("Name")
    private String name;
    @SerializedName("EnrollmentQuantity")
    private int enrollmentQuantity;
    @SerializedName("GroupCategoryId")
    private int groupCategoryId;
    @SerializedName("Description")
    private Description description;
    @SerializedName("AutoEnroll")
    private boolean autoEnroll;
    @SerializedName("RandomizeEnrollments")
    private boolean randomizeEnrollments;
    /**
     * Holds the integer ids read from the JSON Groups array.
     */
    @SerializedName("Groups")
    private ArrayList<Integer> groups = new ArrayList<>();
    /**
     * Has no JSON name and is not written by writeToParcel, so it is filled only through
     * setGroupData, and a copy rebuilt from a Parcel starts with this empty list.
     */
    private ArrayList<GroupData> groupData = new ArrayList<>();

    public GroupCategory()
    {
    }

    public GroupCategory(Parcel in)
    {
        this.enrollmentStyle = in.readString();
        this.name = in.readString();
        this.enrollmentQuantity = in.readInt();
        this.groupCategoryId = in.readInt();
        // Description's class loader resolves the class name stored by writeParcelable; a
        // description written as null comes back as null.
        this.description = in.readParcelable(Description.class.getClassLoader());
        boolean[] booleanArray = new boolean[2];
        in.readBooleanArray(booleanArray);
        this.autoEnroll = booleanArray[0];
        this.randomizeEnrollments = booleanArray[1];
        // readSerializable returns a Serializable, so the list is cast back unchecked; a null list
        // written by writeToParcel comes back null and replaces the default empty list.
        this.groups = (ArrayList<Integer>) in.readSerializable();
    }

    public final int getGroupCategoryId()
    {
        return this.groupCategoryId;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes by the caller show
     * through getGroupData.
     */
    public final void setGroupData(ArrayList<GroupData> arrayList)
    {
        this.groupData = arrayList;
    }

    public final ArrayList<GroupData> getGroupData()
    {
        return this.groupData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.enrollmentStyle);
        out.writeString(this.name);
        out.writeInt(this.enrollmentQuantity);
        out.writeInt(this.groupCategoryId);
        out.writeParcelable(this.description, 0);
        out.writeBooleanArray(new boolean[] { this.autoEnroll, this.randomizeEnrollments });
        out.writeSerializable(this.groups);
    }

    public static final Creator<GroupCategory> CREATOR = new GroupCategoryCreator();

    /**
     * Returns only the name, so any text rendering of a category shows just its name.
     */
    public String toString()
    {
        return this.name;
    }

    public static class Description implements Parcelable {
        @SerializedName("Text")
        private String text;
        @SerializedName("Html")
        private String html;

        public Description() {

        }

        public Description(Parcel in) {
            this.text = in.readString();
            this.html = in.readString();
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.text);
            out.writeString(this.html);
        }

        public static final Creator<Description> CREATOR = new GroupCategoryDescriptionCreator();
    }

    public static class GroupData implements Parcelable {
        @SerializedName("GroupId")
        private int groupId;
        @SerializedName("Name")
        private String name;
        @SerializedName("Description")
        private Description description;
        @SerializedName("Enrollments")
        private ArrayList<Integer> enrollments = new ArrayList<>();

        public GroupData() {

        }

        /**
         * Reads the id, name, description, then the serialized enrollment list, matching
         * writeToParcel; the list can read back as null.
         */
        public GroupData(Parcel parcel) {
            this.groupId = parcel.readInt();
            this.name = parcel.readString();
            this.description = (Description) parcel.readParcelable(Description.class.getClassLoader());
            this.enrollments = (ArrayList<Integer>) parcel.readSerializable();
        }

        public final int getGroupId() {
            return this.groupId;
        }

        public final String getName() {
            return this.name;
        }

        public final Description getDescription() {
            return this.description;
        }

        /**
         * Returns the held list itself; callers that change it change this record.
         */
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

        public static final Creator<GroupData> CREATOR = new GroupCategoryGroupDataCreator();
    }
}
