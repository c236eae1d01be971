/*
 * A parcelable, ordered list of Poll objects, filled by addPoll and flattened as one typed list
 * whose elements go through Poll's own parcel code.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Polls implements Parcelable
{
	public static final Parcelable.Creator<Polls> CREATOR = new PollsCreator();
	
	/**
	 * getPolls returns this same list, so callers can read or change it in place.
	 */
	private ArrayList<Poll> polls = new ArrayList<Poll>();
	
	
	public Polls() {
		
	}
	
	public Polls(Parcel parcel) 
	{
		parcel.readTypedList(polls, Poll.CREATOR);
	}

	public final ArrayList<Poll> getPolls(){ return this.polls; };
	
	public final void addPoll(Poll poll) { polls.add(poll); } ;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.polls);
		
	}

}
