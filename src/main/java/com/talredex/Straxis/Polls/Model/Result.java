/*
 * One vote tally linking an option id to a count, written to a Parcel as a string followed by an
 * int and read back in that order.
 */
package com.talredex.Straxis.Polls.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Result implements Parcelable 
{
	public static final  Parcelable.Creator<Result> CREATOR =  new ResultCreator();
	
	private String id;
	/**
	 * Stays 0 until setCount is called, and a Result read from a parcel takes whatever int was
	 * written.
	 */
	private int count;
	
	public Result(Parcel parcel) 
	{
		this.id    = parcel.readString();
		this.count = parcel.readInt();
	}
	
	
	public Result() {
		
	}

	public final int getCount(){return this.count; };
	public final void setCount(int count) { this.count = count; };
	public final void setId(String id) { this.id = id;};
	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeString(this.id);
		dest.writeInt(this.count);
	}
}
