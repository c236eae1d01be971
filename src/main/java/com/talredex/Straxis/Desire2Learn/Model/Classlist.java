/*
 * Holds a course's class list as members parsed by Gson, and carries it between components as a
 * Parcelable. The outer list is written with writeTypedList. Each Member writes its four strings
 * in field order. The matching Parcel constructors read these back through each type's CREATOR.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a course's class list, also passed between Android components as a Parcelable.
 */
public class Classlist implements Parcelable {
    @SerializedName("")
    private ArrayList<Member> members = new ArrayList<>();

    public Classlist() {
    }

    public Classlist(Parcel in) {
        // Appends into the list created at field initialisation, so it starts empty and ends
        // holding exactly the members that writeTypedList wrote.
        in.readTypedList(this.members, Member.CREATOR);
    }

    public final ArrayList<Member> getMembers() {
        return this.members;
    }

    /**
     * Copies the given members into the existing list instead of keeping the caller's list, so
     * later changes to that list do not show here; a null argument throws in addAll.
     */
    public final void setMembers(List<Member> list) {
        this.members.clear();
        this.members.addAll(list);
    }

    /**
     * The platform reads this field by name when it unparcels a Classlist.
     */
    public static final Creator<Classlist> CREATOR = new ClasslistCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.members);
    }

    /**
     * One enrolled user. Identifier is the user id, ProfileIdentifier the id of the user's profile
     * and photo.
     */
    public static class Member implements Parcelable {
        @SerializedName("Identifier")
        private String identifier;
        @SerializedName("ProfileIdentifier")
        private String profileIdentifier;
        @SerializedName("DisplayName")
        private String displayName;
        @SerializedName("Email")
        private String email;

        public Member() {
        }

        /**
         * Reads in the order writeToParcel writes: identifier, profile identifier, display name,
         * email; reordering either side would put each value in the wrong field.
         */
        public Member(Parcel parcel) {
            this.identifier = parcel.readString();
            this.profileIdentifier = parcel.readString();
            this.displayName = parcel.readString();
            this.email = parcel.readString();
        }

        public final String getId() {
            return this.profileIdentifier;
        }

        public final String getProfileId() {
            return this.profileIdentifier;
        }

        /**
         * getUserId and getIdentifier both return the Identifier value, just as getName and
         * getDisplayName both return DisplayName.
         */
        public final String getUserId() {
            return this.identifier;
        }

        public final String getIdentifier() {
            return this.identifier;
        }

        public final String getName() {
            return this.displayName;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        public final String getEmail() {
            return this.email;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.identifier);
            out.writeString(this.profileIdentifier);
            out.writeString(this.displayName);
            out.writeString(this.email);
        }

        /**
         * The platform reads this field by name when a typed list of members is read back.
         */
        public static final Creator<Member> CREATOR = new ClasslistMemberCreator();
    }
}
