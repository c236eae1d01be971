/*
 * A poll choice holding an id and display text that can be flattened into an Android Parcel and
 * rebuilt from one through CREATOR.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Option implements Parcelable 
{
	public static final  Parcelable.Creator<Option> CREATOR = new OptionCreator();
	private String id;
	private String text;
	
	public Option() 
	{
		
	}
	
	public Option(Parcel parcel) 
	{
		// The two strings must be read in the same id-then-text order that writeToParcel writes
		// them, or the fields come back swapped.
		this.id   = parcel.readString();
		this.text = parcel.readString();
	}

	public final String getText()     	   { return text; };
	public final void   setId(String id)   { this.id = id; };
	public final void   setText(String txt){ this.text=txt; }; 
	
	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeString(this.id);
		dest.writeString(this.text);
	}

}
