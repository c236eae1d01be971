package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Text and HTML forms of a forum description, parceled as two strings.
 */
public class Discussions$Forum$Description implements Parcelable {
    @SerializedName("Text")
    private String text;
    @SerializedName("Html")
    private String html;

    public Discussions$Forum$Description() {
    }

    /**
     * Reads text then html, the same order writeToParcel writes them. Either may be null.
     */
    public Discussions$Forum$Description(Parcel parcel) {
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

    public static final Creator<Discussions$Forum$Description> CREATOR = new DiscussionsForumDescriptionCreator();
}
