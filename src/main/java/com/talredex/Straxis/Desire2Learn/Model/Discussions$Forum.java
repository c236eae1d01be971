package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One forum from the discussions list. Its dates stay as the strings received and are not parsed
 * here.
 */
public class Discussions$Forum implements Parcelable {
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
    public Discussions$Forum$Description description = new Discussions$Forum$Description();
    @SerializedName("AllowAnonymous")
    private boolean allowAnonymous;
    @SerializedName("IsLocked")
    private boolean isLocked;
    @SerializedName("IsHidden")
    private boolean isHidden;
    @SerializedName("RequiresApproval")
    private boolean requiresApproval;

    public Discussions$Forum() {
    }

    /**
     * This read order must mirror writeToParcel exactly, since a Parcel carries no field names.
     */
    public Discussions$Forum(Parcel parcel) {
        this.forumId = parcel.readInt();
        this.startDate = parcel.readString();
        this.endDate = parcel.readString();
        this.postStartDate = parcel.readString();
        this.postEndDate = parcel.readString();
        this.name = parcel.readString();
        // Returns null if a null description was written, so the empty description from the
        // initializer is then replaced.
        this.description = (Discussions$Forum$Description) parcel.readParcelable(getClass().getClassLoader());
        // The four flags travel as one array. Its length must stay 4 on both sides and the index
        // order must match the write.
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

    public static final Creator<Discussions$Forum> CREATOR = new DiscussionsForumCreator();
}
