/*
 * Models a user's profile as Gson reads it from JSON: twenty-eight string fields and a list of
 * named links. Both classes implement Parcelable, so a profile can move between Android
 * components. writeToParcel writes the 28 strings in declaration order and then the link list, and
 * the Parcel constructor reads them back in that same order. Nothing here checks or formats
 * values, so a string field is null whenever its key is absent from the JSON.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfile implements Parcelable {

    @SerializedName( value = "Nickname" )
    private String nickname;

    @SerializedName( value = "Birthday" )
    private String birthday;

    @SerializedName( value = "HomeTown" )
    private String homeTown;

    @SerializedName( value = "Email" )
    private String email;

    @SerializedName( value = "HomePage" )
    private String homePage;

    @SerializedName( value = "HomePhone" )
    private String homePhone;

    /**
     * Gson fills this field only from the key spelled exactly as in the annotation, which differs
     * from the field name. A response with any other spelling leaves businessPhone null.
     */
    @SerializedName( value = "BussinessPhone" )
    private String businessPhone;

    @SerializedName( value = "MobilePhone" )
    private String mobilePhone;

    @SerializedName( value = "FaxNumber" )
    private String faxNumber;

    @SerializedName( value = "Address1" )
    private String address1;

    @SerializedName( value = "Address2" )
    private String address2;

    @SerializedName( value = "City" )
    private String city;

    @SerializedName( value = "Province" )
    private String province;

    @SerializedName( value = "PostalCode" )
    private String postalCode;

    @SerializedName( value = "Country" )
    private String country;

    @SerializedName( value = "Company" )
    private String company;

    @SerializedName( value = "JobTitle" )
    private String jobTitle;

    @SerializedName( value = "HighSchool" )
    private String highSchool;

    @SerializedName( value = "University" )
    private String university;

    @SerializedName( value = "Hobbies" )
    private String hobbies;

    @SerializedName( value = "FavMusic" )
    private String favMusic;

    @SerializedName( value = "FavTVShows" )
    private String favTvShows;

    @SerializedName( value = "FavMovies" )
    private String favMovies;

    @SerializedName( value = "FavBooks" )
    private String favBooks;

    @SerializedName( value = "FavQuotations" )
    private String favQuotations;

    @SerializedName( value = "FavWebsites" )
    private String favWebsites;

    @SerializedName( value = "FutureGoals" )
    private String futureGoals;

    @SerializedName( value = "FavMemory" )
    private String favMemory;

    /**
     * Starts as an empty list rather than null, which gives the Parcel constructor an existing
     * list to fill.
     */
    @SerializedName( value = "SocialMediaUrls" )
    private List< SocialMediaUrls > socialMediaUrls = new ArrayList< SocialMediaUrls >();

    public final String getNickname() { return nickname; }
    public final String getBirthday() { return birthday; }
    public final String getHomeTown() { return homeTown; }
    public final String getEmail() { return email; }
    public final String getHomePage() { return homePage; }
    public final String getHomePhone() { return homePhone; }
    public final String getBusinessPhone() { return businessPhone; }
    public final String getMobilePhone() { return mobilePhone; }
    public final String getFaxNumber() { return faxNumber; }
    public final String getAddress1() { return address1; }
    public final String getAddress2() { return address2; }
    public final String getCity() { return city; }
    public final String getProvince() { return province; }
    public final String getPostalCode() { return postalCode; }
    public final String getCountry() { return country; }
    public final String getCompany() { return company; }
    public final String getJobTitle() { return jobTitle; }
    public final String getHighSchool() { return highSchool; }
    public final String getUniversity() { return university; }
    public final String getHobbies() { return hobbies; }
    public final String getFavMusic() { return favMusic; }
    /**
     * The getter spells TV in capitals while the field is favTvShows. Both refer to the value read
     * from the FavTVShows key.
     */
    public final String getFavTVShows() { return favTvShows; }
    public final String getFavMovies() { return favMovies; }
    public final String getFavBooks() { return favBooks; }
    public final String getFavQuotations() { return favQuotations; }
    public final String getFavWebsites() { return favWebsites; }
    public final String getFutureGoals() { return futureGoals; }
    public final String getFavMemory() { return favMemory; }
    /**
     * Returns the live list, not a copy, so changes made by callers are also written by
     * writeToParcel.
     */
    public final List< SocialMediaUrls > getSocialMediaUrls() { return socialMediaUrls; }

    public UserProfile() {}

    /**
     * Each readString takes the next string in the Parcel, so this sequence must match
     * writeToParcel line for line. For example, leaving out the homePage read would put the
     * homePage value into homePage's slot's neighbour: homePhone would receive it, and every later
     * field would shift by one.
     */
    public UserProfile( Parcel in ) {
        nickname =      in.readString();
        birthday =      in.readString();
        homeTown =      in.readString();
        email =         in.readString();
        homePage =      in.readString();
        homePhone =     in.readString();
        businessPhone = in.readString();
        mobilePhone =   in.readString();
        faxNumber =     in.readString();
        address1 =      in.readString();
        address2 =      in.readString();
        city =          in.readString();
        province =      in.readString();
        postalCode =    in.readString();
        country =       in.readString();
        company =       in.readString();
        jobTitle =      in.readString();
        highSchool =    in.readString();
        university =    in.readString();
        hobbies =       in.readString();
        favMusic =      in.readString();
        favTvShows =    in.readString();
        favMovies =     in.readString();
        favBooks =      in.readString();
        favQuotations = in.readString();
        favWebsites =   in.readString();
        futureGoals =   in.readString();
        favMemory =     in.readString();

        // The link list is read last, into the list from the field initializer, with each entry
        // built by SocialMediaUrls.CREATOR.
        in.readTypedList( socialMediaUrls, SocialMediaUrls.CREATOR );
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel( Parcel out, int flags ) {
        // A null field is written as a null string and read back as null, so values missing from
        // the JSON stay null after the round trip.
        out.writeString( nickname );
        out.writeString( birthday );
        out.writeString( homeTown );
        out.writeString( email );
        out.writeString( homePage );
        out.writeString( homePhone );
        out.writeString( businessPhone );
        out.writeString( mobilePhone );
        out.writeString( faxNumber );
        out.writeString( address1 );
        out.writeString( address2 );
        out.writeString( city );
        out.writeString( province );
        out.writeString( postalCode );
        out.writeString( country );
        out.writeString( company );
        out.writeString( jobTitle );
        out.writeString( highSchool );
        out.writeString( university );
        out.writeString( hobbies );
        out.writeString( favMusic );
        out.writeString( favTvShows );
        out.writeString( favMovies );
        out.writeString( favBooks );
        out.writeString( favQuotations );
        out.writeString( favWebsites );
        out.writeString( futureGoals );
        out.writeString( favMemory );
        // writeTypedList records the count, then writes each link through its own writeToParcel.
        out.writeTypedList( socialMediaUrls );
    }

    /**
     * Creation from a Parcel is handed to UserProfileCreator.
     */
    public static final Parcelable.Creator< UserProfile > CREATOR = new UserProfileCreator();

    /**
     * One named link with its URL, parcelled as name then url and read back in that order.
     */
    public static class SocialMediaUrls implements Parcelable {
        @SerializedName( value = "Name" )
        private String name;

        @SerializedName( value = "Url" )
        private String url;

        public final String getName() { return name; }
        public final String getUrl()  { return url; }

        public SocialMediaUrls() {}

        public SocialMediaUrls( Parcel in ) {
            name = in.readString();
            url  = in.readString();
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel( Parcel out, int flags ) {
            out.writeString( name );
            out.writeString( url );
        }

        /**
         * Creation from a Parcel is handed to UserProfileSocialMediaUrlsCreator.
         */
        public static final Parcelable.Creator< SocialMediaUrls > CREATOR = new UserProfileSocialMediaUrlsCreator();
    }
}
