/*
 * Holds one topic that Gson reads from JSON and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same order.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A single topic as Gson reads it. Its Parcel layout is four strings, three ints, a two-flag
 * array, then the title.
 */
public class Topic implements Parcelable {

    @SerializedName( value = "Url" )
    private String url;

    @SerializedName( value = "ShortTitle" )
    private String shortTitle;

    @SerializedName( value = "StartDate" )
    private String startDate;

    @SerializedName( value = "EndDate" )
    private String endDate;

    @SerializedName( value = "TopicType" )
    private int topicType;

    @SerializedName( value = "Id" )
    private int id;

    @SerializedName( value = "Type" )
    private int type;

    @SerializedName ( value = "IsLocked" )
    private boolean isLocked;

    @SerializedName ( value = "IsHidden" )
    private boolean isHidden;

    @SerializedName ( value = "Title" )
    private String title;

    public final String getUrl()  { return url; }
    public final int    getId()   { return id; }
    public final String getTitle() { return title; }

    public Topic() {}

    public Topic (Parcel in) {
        url = in.readString();
        shortTitle = in.readString();
        startDate = in.readString();
        endDate = in.readString();

        topicType = in.readInt();
        id        = in.readInt();
        type      = in.readInt();

        // Index 0 is isHidden and index 1 is isLocked, the reverse of the field declarations. The
        // array must have length 2, or readBooleanArray throws.
        boolean[] booleans = new boolean[ 2 ];
        in.readBooleanArray( booleans );
        isHidden = booleans[ 0 ];
        isLocked = booleans[ 1 ];
        // The title follows the flags, so reading it before readBooleanArray would misalign both
        // values.
        title = in.readString();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel( Parcel out, int flags) {
        out.writeString( url );
        out.writeString( shortTitle );
        out.writeString( startDate );
        out.writeString( endDate );
        out.writeInt( topicType );
        out.writeInt( id );
        out.writeInt( type );
        boolean[] booleans = { isHidden, isLocked };
        out.writeBooleanArray( booleans );
        out.writeString( title );
    }

    /**
     * Creation from a Parcel is handed to TopicCreator.
     */
    public static final Parcelable.Creator< Topic > CREATOR = new TopicCreator();
}
