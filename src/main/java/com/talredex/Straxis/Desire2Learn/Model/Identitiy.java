/*
 * Holds four strings that Gson fills from the JSON keys Identifier, FirstName, LastName and
 * ProfileIdentifier, and carries them across process boundaries as a Parcel. The Parcel
 * constructor reads the strings in the same order writeToParcel writes them, so adding a field
 * means changing both places together.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the LMS reports it (whoami).
 */
public class Identitiy implements Parcelable {
    @SerializedName("Identifier")
    private String identifier;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("ProfileIdentifier")
    private String profileIdentifier;

    public Identitiy() {
    }

    public Identitiy(Parcel parcel) {
        this.identifier = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.profileIdentifier = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.identifier);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.profileIdentifier);
    }

    /**
     * The framework finds this field by name; IdentitiyCreator in turn calls the Parcel
     * constructor.
     */
    public static final Creator<Identitiy> CREATOR = new IdentitiyCreator();
}
