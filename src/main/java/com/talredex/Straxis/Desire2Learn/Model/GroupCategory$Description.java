package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Text and HTML forms of a description, shared by categories and groups.
 */
public class GroupCategory$Description implements Parcelable {
    @SerializedName("Text")
    private String text;
    @SerializedName("Html")
    private String html;

    public GroupCategory$Description() {

    }

    /**
     * Text first, then html, matching writeToParcel.
     */
    public GroupCategory$Description(Parcel in) {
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

    public static final Creator<GroupCategory$Description> CREATOR = new GroupCategoryDescriptionCreator();
}
