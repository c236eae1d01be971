/*
 * Holds a track's song, album and artist, which Gson fills from the JSON keys of the same names.
 * It travels through parcels, and toString builds a single display line from it.
 */
package com.talredex.Straxis.Radio.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/*************************
*Radio Metadata
*************************/
public class RadioMeta$RadioMetadata implements Parcelable {
	public static final Parcelable.Creator<RadioMeta$RadioMetadata> CREATOR = new RadioMetadataCreator();
	
    @SerializedName("song")
    private String song;
    @SerializedName("album")
    private String album;
    @SerializedName("artist")
    private String artist;
    
    public RadioMeta$RadioMetadata(){
    	
    }
    public RadioMeta$RadioMetadata(Parcel in){
    	// The Parcel order is song, album, artist, the same order writeToParcel uses.
    	song = in.readString();
    	album = in.readString();
    	artist = in.readString();
    	
    }
    public int describeContents() {
        return 0;
    }
    /**
     * Joins the parts that are present in the order song - artist - album: song "A", artist "B"
     * and a null album give "A - B", and a null song with artist "B" gives " - B".
     */
    public String toString(){
    	StringBuffer buf = new StringBuffer();
    	if( song != null)
    		buf.append(song);    	
    	if( artist != null)
    		buf.append(" - "+ artist);
    	if (album != null)
    		buf.append(" - "+ album);
    	
    	return buf.toString();
    }
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(song);
		dest.writeString(album);
		dest.writeString(artist);
	}
	
}
