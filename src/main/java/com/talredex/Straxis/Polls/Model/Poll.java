/*
 * A poll with question text, publication date, guid and lists of options and results, all of which
 * can be flattened into a Parcel and restored. The nested lists are written as typed lists, so
 * each element goes through its own class's writeToParcel and CREATOR.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Poll implements Parcelable
{
	public static final Parcelable.Creator<Poll> CREATOR = new PollCreator();
	private String text;
	private String pubDate;
	private String guid;
	/**
	 * Both lists start empty rather than null, so addOption and the parcel constructor's
	 * readTypedList have a list to fill.
	 */
	private ArrayList<Option> options = new ArrayList<Option>();
	private ArrayList<Result> results = new ArrayList<Result>();
	
	public Poll() 
	{
		
	}
	
	public Poll(Parcel parcel) 
	{
		this.text = parcel.readString();
		this.pubDate = parcel.readString();
		this.guid    = parcel.readString();
		// The typed lists must follow the three strings in the same options-then-results order
		// writeToParcel uses; any mismatch misreads the rest of the stream.
		parcel.readTypedList(options, Option.CREATOR);
		parcel.readTypedList(results, Result.CREATOR);
	}

	public final String getText()     	   	  { return text; };
	public final void addOption(Option op)    { options.add(op); } ;
	public final void   setText(String txt)   { this.text=txt; }; 
	/**
	 * setOptions and setResults store the caller's list itself, so later changes made through that
	 * list show up in this poll, and getOptions and getResults hand the same objects back out.
	 */
	public final void   setOptions(ArrayList<Option> options){this.options = options; };
	public final String getGuid()	{return guid;};
	public final void   setResults(ArrayList<Result> results){ this.results = results; };
	public final void   setPubDate(String pubdate) { this.pubDate=pubdate; };
	public final ArrayList<Option> getOptions(){ return options; };
	public final void setGuid(String guid){ this.guid = guid; };
	public final ArrayList<Result> getResults(){ return this.results; };
	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeString(this.text);
		dest.writeString(this.pubDate);
		dest.writeString(this.guid);
		dest.writeTypedList(this.options);
		dest.writeTypedList(this.results);
	}

}
