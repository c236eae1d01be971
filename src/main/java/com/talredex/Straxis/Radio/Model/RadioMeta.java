/*
 * Wrapper that Gson fills from a JSON object whose "RadioMeta" key holds the song, album and
 * artist record; it parcels that record as a nested Parcelable.
 */
package com.talredex.Straxis.Radio.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**************************************
* Radio Meta
**************************************/
public class RadioMeta  implements Parcelable {
	public static final Parcelable.Creator<RadioMeta> CREATOR = new RadioMetaCreator();
	
    @SerializedName("RadioMeta")
    private RadioMeta$RadioMetadata metadata;
    
    public RadioMeta(){
    	
    }    
    public RadioMeta(Parcel in){
    	 // RadioMeta's class loader lets readParcelable find the nested class's CREATOR, and a
    	 // null metadata that was written comes back as null.
    	 metadata = in.readParcelable(getClass().getClassLoader());
    	 
    }
    
    public RadioMeta$RadioMetadata getMetadata(){
    	return metadata;
    }
    
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel dest, int flags)
    {
    	dest.writeParcelable(metadata, 0);
    }
    
}
