/*
 * The LinkedIn ids and links are kept as plain strings, and any of them may be null. The Parcel
 * constructor and writeToParcel must list the fields in the same order, because each readString
 * takes the next value by position. Every field has a getter and a setter; companyName is read
 * through getCompany.
 */
package com.talredex.Straxis.Social.Linkedin.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The college's LinkedIn settings from the feed: group, company and the links the tabs open.
 * The parcel order is group id, company name, company id, then the join, company, job and
 * classmate links.
 */
public class LinkedinData implements Parcelable
{
	/**
	 * The Parcelable framework finds this static field by name when it rebuilds a LinkedinData
	 * from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new LinkedinDataCreator();

	private String groupId;

	private String companyName;

	private String companyId;

	private String joinLink;

	private String companyLink;

	private String jobLink;

	private String classmateLink;

	public LinkedinData()
	{
	}

	/**
	 * Inserting a read in this constructor without the matching write shifts every later value.
	 * For example, companyId would then receive the join link.
	 */
	public LinkedinData(Parcel in)
	{
		groupId = in.readString();
		companyName = in.readString();
		companyId = in.readString();
		joinLink = in.readString();
		companyLink = in.readString();
		jobLink = in.readString();
		classmateLink = in.readString();
	}

	/**
	 * The college's company name; null when the feed names none.
	 */
	public final String getCompany()
	{
		// This getter pairs with setCompanyName, even though the two names differ.
		return companyName;
	}

	public final String getGroupId()
	{
		return groupId;
	}

	public final void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}

	public final void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public final String getCompanyId()
	{
		return companyId;
	}

	public final void setCompanyId(String companyId)
	{
		this.companyId = companyId;
	}

	public final String getJoinLink()
	{
		return joinLink;
	}

	public final void setJoinLink(String joinLink)
	{
		this.joinLink = joinLink;
	}

	public final String getCompanyLink()
	{
		return companyLink;
	}

	public final void setCompanyLink(String companyLink)
	{
		this.companyLink = companyLink;
	}

	public final String getJobLink()
	{
		return jobLink;
	}

	public final void setJobLink(String jobLink)
	{
		this.jobLink = jobLink;
	}

	public final String getClassmateLink()
	{
		return classmateLink;
	}

	public final void setClassmateLink(String classmateLink)
	{
		this.classmateLink = classmateLink;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// A null string is written as null and comes back as null from readString, so unset links
		// survive the round trip.
		dest.writeString(groupId);
		dest.writeString(companyName);
		dest.writeString(companyId);
		dest.writeString(joinLink);
		dest.writeString(companyLink);
		dest.writeString(jobLink);
		dest.writeString(classmateLink);
	}
}
