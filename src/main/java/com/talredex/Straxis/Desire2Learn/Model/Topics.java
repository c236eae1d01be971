/*
 * Models forum topics as Gson reads them and carries a list of them through an Android Parcel.
 * Each nested Topic writes two ints, its name, its Description, four date strings, two counts, a
 * scoring-type string, four more ints and a seven-flag array, and its Parcel constructor reads
 * them back in that exact order. Inside this file the name Topic means the nested class, which
 * shadows the top-level Topic of the same package.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Topics implements Parcelable {

    @SerializedName ( value = "" )
    public ArrayList< Topic > topics = new ArrayList< Topic >();

    public final ArrayList< Topic > getTopics() { return topics; }
    /**
     * Clears first, so passing back the list from getTopics ends with an empty list, and a null
     * argument throws after the old topics are gone.
     */
    public final void setTopics( ArrayList< Topic > topics ) { this.topics.clear(); this.topics.addAll( topics ); }

    public Topics() {}

    /**
     * Topic.CREATOR here resolves to the nested Topic's creator, so the Parcel must hold entries
     * in the nested layout, not the top-level Topic layout.
     */
    public Topics( Parcel in ) { in.readTypedList( topics, Topic.CREATOR ); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel( Parcel out, int flags ) { out.writeTypedList( topics ); }

    public static final Parcelable.Creator<Topics> CREATOR = new TopicsCreator();

    public static class Topic implements Parcelable {

        @SerializedName( value = "ForumId" )
        private int forumId;

        @SerializedName( value = "TopicId" )
        private int topicId;

        @SerializedName( value = "Name" )
        private String name;

        @SerializedName( value = "Description" )
        private Description description;

        @SerializedName( value = "StartDate" )
        private String startDate;

        @SerializedName( value = "EndDate" )
        private String endDate;

        @SerializedName( value = "UnlockStartDate" )
        private String unlockStartDate;

        @SerializedName( value = "UnlockEndDate" )
        private String unlockEndDate;

        @SerializedName( value = "UnapprovedPostCount" )
        private int unapprovedPostCount;

        @SerializedName( value = "PinnedPostCount" )
        private int pinnedPostCount;

        @SerializedName( value = "ScoringType" )
        private String scoringType;

        @SerializedName( value = "ScoreOutOf" )
        private int scoreOutOf;

        @SerializedName( value = "ScoredCount" )
        private int scoredCount;

        @SerializedName( value = "RatingsSum" )
        private int ratingsSum;

        @SerializedName( value = "RatingsCount" )
        private int ratingsCount;

        @SerializedName( value = "IsLocked" )
        private boolean isLocked;

        @SerializedName( value = "AllowAnonymousPosts" )
        private boolean allowAnonymousPosts;

        @SerializedName( value = "RequiresApproval" )
        private boolean requiresApproval;

        @SerializedName( value = "IsAutoScore" )
        private boolean isAutoScore;

        @SerializedName( value = "IncludeNonScoredValues" )
        private boolean includeNonScoredValues;

        @SerializedName( value = "IsHidden" )
        private boolean isHidden;

        @SerializedName( value = "MustPostToParticipate" )
        private boolean mustPostToParticipate;

        public final int getForumId()   { return forumId; }
        public final String getName()   { return name; }
        public final int getTopicId()   { return topicId; }

        public Topic() {}

        public Topic( Parcel in ) {
            forumId = in.readInt();
            topicId = in.readInt();
            name = in.readString();
            // Description goes through readParcelable, which loads the class named in the Parcel
            // with this class loader. A description written as null reads back as null.
            description = in.readParcelable( getClass().getClassLoader() );
            startDate = in.readString();
            endDate = in.readString();
            unlockStartDate = in.readString();
            unlockEndDate = in.readString();
            unapprovedPostCount = in.readInt();
            pinnedPostCount = in.readInt();
            scoringType = in.readString();
            scoreOutOf = in.readInt();
            scoredCount = in.readInt();
            ratingsSum = in.readInt();
            ratingsCount = in.readInt();

            // The array must have length 7, the length writeToParcel uses, or readBooleanArray
            // throws. Each index maps to the same flag as in the written array; for example, index
            // 5 is isHidden.
            boolean[] booleans = new boolean[ 7 ];
            in.readBooleanArray( booleans );
            isLocked              = booleans[ 0 ];
            allowAnonymousPosts   = booleans[ 1 ];
            requiresApproval      = booleans[ 2 ];
            isAutoScore           = booleans[ 3 ];
            includeNonScoredValues= booleans[ 4 ];
            isHidden              = booleans[ 5 ];
            mustPostToParticipate = booleans[ 6 ];
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel( Parcel out, int flags ) {
            out.writeInt( forumId );
            out.writeInt( topicId );
            out.writeString( name );
            out.writeParcelable( description, 0 );
            out.writeString( startDate );
            out.writeString( endDate );
            out.writeString( unlockStartDate );
            out.writeString( unlockEndDate );
            out.writeInt( unapprovedPostCount );
            out.writeInt( pinnedPostCount );
            out.writeString( scoringType );
            out.writeInt( scoreOutOf );
            out.writeInt( scoredCount );
            out.writeInt( ratingsSum );
            out.writeInt( ratingsCount );

            // The position of each flag sets the index the constructor reads. A new flag needs the
            // same index in both places and a larger reader array.
            boolean[] booleans = { isLocked, allowAnonymousPosts, requiresApproval,
                                   isAutoScore, includeNonScoredValues, isHidden, mustPostToParticipate };
            out.writeBooleanArray( booleans );
        }

        public static final Parcelable.Creator< Topic > CREATOR = new TopicsTopicCreator();

        public static class Description implements Parcelable {
            @SerializedName ( value = "Html" )
            private String html;

            @SerializedName ( value = "Text" )
            private String text;

            public Description() {}

            /**
             * Reads text then html, matching writeToParcel. Swapping only one of the two pairs
             * would put the HTML into text and the text into html.
             */
            public Description (Parcel in) {
                text = in.readString();
                html = in.readString();
            }

            @Override
            public int describeContents() { return 0; }

            @Override
            public void writeToParcel( Parcel out, int flags ) {
                out.writeString( text );
                out.writeString( html );
            }

            public static final Parcelable.Creator< Description > CREATOR = new TopicsTopicDescriptionCreator();
        }
    }
}
