/*
 * Models forum posts as Gson reads them from JSON and carries a list of them through an Android
 * Parcel. Each Post writes six ints, its Message, four strings, a four-flag array and finally its
 * ReadStatus, and the Parcel constructors read those values back in the same sequence. The
 * readStatus field carries no SerializedName annotation, and callers can change it after loading
 * through setReadStatus or markAsRead.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Posts implements Parcelable {

    @SerializedName ( value = "" )
    public ArrayList< Post > posts = new ArrayList< Post >();

    public final ArrayList< Post > getPosts() { return posts; }
    /**
     * Clears before copying, so passing back the list from getPosts empties it, and a null
     * argument throws after the old posts are removed.
     */
    public final void setPosts( ArrayList< Post > posts ) { this.posts.clear(); this.posts.addAll( posts ); }

    public Posts() {}

    /**
     * readTypedList fills the list made by the field initializer, building each entry with
     * Post.CREATOR.
     */
    public Posts( Parcel in ) { in.readTypedList( posts, Post.CREATOR ); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel( Parcel out, int flags ) { out.writeTypedList( posts ); }

    public static final Parcelable.Creator< Posts > CREATOR = new PostsCreator();

    public static class Post implements Parcelable {

        @SerializedName( value = "ForumId" )
        private int forumId;

        @SerializedName( value = "PostId" )
        private int postId;

        @SerializedName( value = "TopicId" )
        private int topicId;

        @SerializedName( value = "ThreadId" )
        private int threadId;

        @SerializedName( value = "ParentPostId" )
        private int parentPostId;

        @SerializedName( value = "Message" )
        private Message message;

        @SerializedName( value = "Subject" )
        private String subject;

        @SerializedName( value = "DatePosted" )
        private String datePosted;

        @SerializedName( value = "LastEditDate" )
        private String lastEditDate;

        @SerializedName( value = "LastEditedBy" )
        private String lastEditedBy;

        @SerializedName( value = "PostingUserId" )
        private int postingUserId;

        @SerializedName( value = "IsAnonymous" )
        private boolean isAnonymous;

        @SerializedName( value = "RequiresApproval" )
        private boolean requiresApproval;

        @SerializedName( value = "IsDeleted" )
        private boolean isDeleted;

        @SerializedName( value = "CanRate" )
        private boolean canRate;

        /**
         * Starts as a new ReadStatus whose isRead is true, so a Post made by the no-arg
         * constructor counts as read until setReadStatus swaps in another object.
         */
        private ReadStatus readStatus = new ReadStatus();
        public final ReadStatus getReadStatus()             { return readStatus; }
        /**
         * Stores the given object without copying it. A null is written and read back as null by
         * the Parcel methods.
         */
        public final void setReadStatus( ReadStatus rs )    { readStatus = rs; }

        public final int getForumId()           { return forumId; }
        public final int getPostId()            { return postId; }
        public final int getPostingUserId()     { return postingUserId; }
        public final int getTopicId()           { return topicId; }
        public final int getParentPostId()      { return parentPostId; }
        public final Message getMessage()       { return message; }
        public final String getSubject()        { return subject; }
        public final String getDatePosted()     { return datePosted; }

        public Post() {}

        /**
         * The ints come in written order, in which postingUserId sits between topicId and
         * threadId, unlike the field declarations. Any reorder here needs the same change in
         * writeToParcel.
         */
        public Post (Parcel in) {
            forumId = in.readInt();
            postId = in.readInt();
            topicId = in.readInt();
            postingUserId = in.readInt();
            threadId = in.readInt();
            parentPostId = in.readInt();
            message = in.readParcelable( getClass().getClassLoader() );
            subject = in.readString();
            datePosted = in.readString();
            lastEditDate = in.readString();
            lastEditedBy = in.readString();

            // The array must have length 4, the written length, for readBooleanArray to accept it.
            // Index 0 is isAnonymous, 1 is requiresApproval, 2 is isDeleted and 3 is canRate.
            boolean[] booleans = new boolean[ 4 ];
            in.readBooleanArray( booleans );
            isAnonymous      = booleans[ 0 ];
            requiresApproval = booleans[ 1 ];
            isDeleted        = booleans[ 2 ];
            canRate          = booleans[ 3 ];

            // ReadStatus is read last, after the flags, because writeToParcel writes it last.
            readStatus = in.readParcelable( getClass().getClassLoader() );
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel( Parcel out, int flags ) {
            out.writeInt( forumId );
            out.writeInt( postId );
            out.writeInt( topicId );
            out.writeInt( postingUserId );
            out.writeInt( threadId );
            out.writeInt( parentPostId );
            out.writeParcelable( message, 0 );
            out.writeString( subject );
            out.writeString( datePosted );
            out.writeString( lastEditDate );
            out.writeString( lastEditedBy );

            boolean[] booleans = { isAnonymous, requiresApproval, isDeleted, canRate };
            out.writeBooleanArray( booleans );
            out.writeParcelable( readStatus, 0 );
        }

        public static final Parcelable.Creator< Post > CREATOR = new PostsPostCreator();

        public static class Message implements Parcelable {
            @SerializedName ( value = "Html" )
            private String html;

            @SerializedName ( value = "Text" )
            private String text;

            public final String getHtml() { return html; }
            public final String getText() { return text; }

            public Message() {}

            /**
             * Reads text before html, the order writeToParcel uses. Each of these classes only has
             * to agree with its own writer, so News.NewsItem.Body can use the opposite order.
             */
            public Message (Parcel in) {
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

            public static final Parcelable.Creator< Message > CREATOR = new PostsPostMessageCreator();
        }

        /**
         * Holds one flag that defaults to true. markAsRead only ever sets it to true, so here it
         * becomes false only from a Parcel or a JSON value.
         */
        public static class ReadStatus implements Parcelable {
            public final boolean isRead() { return isRead; }

            public final void markAsRead() { isRead = true; }

            @SerializedName ( value = "IsRead" )
            private boolean isRead = true;

            public ReadStatus() {}

            public ReadStatus( Parcel in ) {
                // The flag is parcelled as a one-element array, so the reader must size its array
                // to 1.
                boolean[] booleans = new boolean[ 1 ];
                in.readBooleanArray( booleans );
                isRead = booleans[ 0 ];
            }

            @Override
            public int describeContents() { return 0; }

            @Override
            public void writeToParcel( Parcel out, int flags ) {
                boolean[] booleans = new boolean[]{ isRead };
                out.writeBooleanArray( booleans );
            }

            public static final Parcelable.Creator< ReadStatus > CREATOR = new PostsPostReadStatusCreator();
        }
    }
}
