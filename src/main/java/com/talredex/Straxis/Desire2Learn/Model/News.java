/*
 * Models a list of news items, each with attachments, an HTML and text body, dates, a title and
 * three flags, which Gson fills from the JSON keys named in the annotations. Every class here is
 * Parcelable, so the whole tree can pass through an Android Parcel. News writes its list of
 * NewsItem, and each NewsItem writes its Attachments list and its Body. Reading walks the same
 * path, and each reader must take fields in exactly the order its writeToParcel wrote them.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class News implements Parcelable {

    /**
     * The setter and the Parcel reader both fill this list in place instead of assigning a new
     * one.
     */
    @SerializedName ( value = "" )
    private ArrayList< NewsItem > newsItems = new ArrayList< NewsItem >();

    /**
     * Returns the live list, not a copy, so changes made by callers show up in what writeToParcel
     * writes.
     */
    public final ArrayList< NewsItem > getNewsItems() { return newsItems; }
    /**
     * Copies into the existing list. Because clear runs first, passing back the list from
     * getNewsItems leaves it empty, and a null argument throws from addAll after the old items are
     * already gone.
     */
    public final void setNewsItems( ArrayList< NewsItem > newsItems ) { this.newsItems.clear(); this.newsItems.addAll( newsItems ); }

    public News() {}

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel( Parcel out, int flags ) { out.writeTypedList( newsItems ); }

    /**
     * News has no Parcel constructor, so this creator builds an empty News and fills its private
     * list directly, which the anonymous class may do because it is nested in News.
     */
    public static final Creator< News > CREATOR = new Creator< News >() {
        @Override
        public News createFromParcel( Parcel in ) {
            News news = new News();
            // Reads the count and the items that writeTypedList wrote, building each item through
            // NewsItem.CREATOR.
            in.readTypedList( news.newsItems, NewsItem.CREATOR );
            return news;
        }

        @Override
        public News[] newArray( int size ) { return new News[ size ]; }
    };

    public static class NewsItem implements Parcelable {

        @SerializedName ( value = "Attachments" )
        private List< Attachments > attachments = new ArrayList< Attachments >();

        @SerializedName ( value = "Body" )
        private Body body;

        @SerializedName ( value = "IsGlobal" )
        private boolean isGlobal;

        @SerializedName ( value = "ShowOnlyInCourseOfferings" )
        private boolean showOnlyInCourseOfferings;

        @SerializedName ( value = "Id" )
        private int id;

        @SerializedName ( value = "IsHidden" )
        private boolean isHidden;

        @SerializedName ( value = "StartDate" )
        private String startDate;

        @SerializedName ( value = "EndDate" )
        private String endDate;

        @SerializedName ( value = "Title" )
        private String title;

        public final List< Attachments > getAttachments()   { return attachments; }
        public final Body getBody()                         { return body; }
        public final int getId()                            { return id; }
        public final String getStartDate()                  { return startDate; }
        public final String getTitle()  { return title; }

        public NewsItem() {}

        public NewsItem( Parcel in ) {
            in.readTypedList( attachments, Attachments.CREATOR );
            // Body travels through writeParcelable, which records its class name, so this class
            // loader must be able to load Body. A body written as null comes back as null.
            body = in.readParcelable( getClass().getClassLoader() );
            startDate = in.readString();
            endDate = in.readString();
            title = in.readString();

            id = in.readInt();

            // The array must have length 3, the written length, or readBooleanArray throws. Index
            // 0 is isHidden, 1 is isGlobal and 2 is showOnlyInCourseOfferings.
            boolean[] booleans = new boolean[ 3 ];
            in.readBooleanArray( booleans );
            isHidden = booleans[ 0 ];
            isGlobal = booleans[ 1 ];
            showOnlyInCourseOfferings = booleans[ 2 ];
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel( Parcel out, int flags ) {
            out.writeTypedList( attachments );
            out.writeParcelable( body, 0 );
            out.writeString( startDate );
            out.writeString( endDate );
            out.writeString( title );
            out.writeInt( id );
            // The position of each flag fixes the index the Parcel constructor reads back, so a
            // new flag needs the same index in both places.
            boolean[] booleans = { isHidden, isGlobal, showOnlyInCourseOfferings };
            out.writeBooleanArray( booleans );
        }

        public static final Creator< NewsItem > CREATOR = new NewsNewsItemCreator();

        /**
         * Parcels fileId, fileName and size in that order, and its Parcel constructor reads them
         * in the same order.
         */
        public static class Attachments implements Parcelable {
            @SerializedName ( value = "FileId" )
            private int fileId;

            @SerializedName ( value = "FileName" )
            private String fileName;

            @SerializedName ( value = "Size" )
            private int size;

            public final int getFileId()        { return fileId; }
            public final String getFileName()   { return fileName; }

            public Attachments() {}

            public Attachments ( Parcel in ) {
                this.fileId = in.readInt();
                this.fileName = in.readString();
                this.size = in.readInt();
            }

            @Override
            public int describeContents() { return 0; }

            @Override
            public void writeToParcel( Parcel out, int flags ) {
                out.writeInt( fileId );
                out.writeString( fileName );
                out.writeInt( size );
            }

            public static final Creator< Attachments > CREATOR = new NewsItemAttachmentsCreator();
        }

        /**
         * Writes html before text, and its Parcel constructor reads them in that order.
         */
        public static class Body implements Parcelable {
            @SerializedName ( value = "Html" )
            private String html;

            @SerializedName ( value = "Text" )
            private String text;

            public final String getHtml() { return html; }

            public Body() {}

            public Body (Parcel in) {
                html = in.readString();
                text = in.readString();
            }

            @Override
            public int describeContents() { return 0; }

            @Override
            public void writeToParcel( Parcel out, int flags ) {
                out.writeString( html );
                out.writeString( text );
            }

            public static final Creator< Body > CREATOR = new NewsItemBodyCreator();
        }
    }
}
