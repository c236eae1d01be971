package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for a list of forums, also passed between Android components as a Parcelable.
 */
public class Discussions implements Parcelable {
    @SerializedName("")
    private ArrayList<Discussions$Forum> forums = new ArrayList<>();

    public Discussions() {
    }

    public Discussions(Parcel in) {
        // Fills the list made by the field initializer, in the order writeTypedList wrote the
        // entries.
        in.readTypedList(this.forums, Discussions$Forum.CREATOR);
    }

    public final ArrayList<Discussions$Forum> getForums() {
        return this.forums;
    }

    public final void setForums(ArrayList<Discussions$Forum> list) {
        // Refills the existing list instead of replacing it, so a list taken earlier from
        // getForums sees the new entries.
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
}
