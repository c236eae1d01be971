/*
 * Holds a list of forum records read from JSON through Gson field names and passes them between
 * Android components as Parcelables. Discussions wraps the list, Forum carries one forum's id,
 * dates, name, Description and four flags, and Description carries a text string and an HTML
 * string. Each type's Parcel constructor reads fields in exactly the order its writeToParcel
 * writes them, so the two must change together. getForums hands out the held list itself, and
 * setForums refills that same list instead of swapping it.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Discussions implements Parcelable {
    @SerializedName("")
    private ArrayList<Forum> forums = new ArrayList<>();

    public Discussions() {
    }

    /**
     * readTypedList fills the existing list in place, which is why the field is created at
     * declaration; a null list here would throw.
     */
    public Discussions(Parcel in) {
        in.readTypedList(this.forums, Forum.CREATOR);
    }

    public final ArrayList<Forum> getForums() {
        return this.forums;
    }

    /**
     * Copies the elements into the held list, so a list obtained earlier from getForums sees the
     * new contents; the caller's list is not kept, and passing null throws from addAll.
     */
    public final void setForums(ArrayList<Forum> list) {
        this.forums.clear();
        this.forums.addAll(list);
    }

    public static final Creator<Discussions> CREATOR = new DiscussionsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.forums);
    }

    public static class Forum implements Parcelable {
        @SerializedName("ForumId")
        private int forumId;
        @SerializedName("StartDate")
        private String startDate;
        @SerializedName("EndDate")
        private String endDate;
        @SerializedName("PostStartDate")
        private String postStartDate;
        @SerializedName("PostEndDate")
        private String postEndDate;
        @SerializedName("Name")
        private String name;
        @SerializedName("Description")
        public Description description = new Description();
        @SerializedName("AllowAnonymous")
        private boolean allowAnonymous;
        @SerializedName("IsLocked")
        private boolean isLocked;
        @SerializedName("IsHidden")
        private boolean isHidden;
        @SerializedName("RequiresApproval")
        private boolean requiresApproval;

        public Forum() {
        }

        public Forum(Parcel parcel) {
            this.forumId = parcel.readInt();
            this.startDate = parcel.readString();
            this.endDate = parcel.readString();
            this.postStartDate = parcel.readString();
            this.postEndDate = parcel.readString();
            this.name = parcel.readString();
            // writeParcelable stored the class name, and the outer class's loader resolves it
            // here; a description written as null reads back as null and replaces the default
            // instance.
            this.description = (Description) parcel.readParcelable(getClass().getClassLoader());
            // The four flags travel as one boolean array, so this array must have exactly 4 slots
            // to match the written length or readBooleanArray throws; indexes 0 to 3 map to
            // allowAnonymous, isLocked, isHidden and requiresApproval, as in writeToParcel.
            boolean[] booleanArray = new boolean[4];
            parcel.readBooleanArray(booleanArray);
            this.allowAnonymous = booleanArray[0];
            this.isLocked = booleanArray[1];
            this.isHidden = booleanArray[2];
            this.requiresApproval = booleanArray[3];
        }

        public final int getForumId() {
            return this.forumId;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.forumId);
            out.writeString(this.startDate);
            out.writeString(this.endDate);
            out.writeString(this.postStartDate);
            out.writeString(this.postEndDate);
            out.writeString(this.name);
            out.writeParcelable(this.description, 0);
            out.writeBooleanArray(
                    new boolean[]{this.allowAnonymous, this.isLocked, this.isHidden, this.requiresApproval}
            );
        }

        public static final Creator<Forum> CREATOR = new DiscussionsForumCreator();

        public static class Description implements Parcelable {
            @SerializedName("Text")
            private String text;
            @SerializedName("Html")
            private String html;

            public Description() {
            }

            public Description(Parcel parcel) {
                this.text = parcel.readString();
                this.html = parcel.readString();
            }

            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel out, int flags) {
                out.writeString(this.text);
                out.writeString(this.html);
            }

            public static final Creator<Description> CREATOR = new DiscussionsForumDescriptionCreator();
        }
    }
}
