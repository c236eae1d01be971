package com.talredex.Straxis.Groups.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model of a group member (a MEMBER element). Fields go into and out of a Parcel in one
 * fixed order.
 */
public class Member implements Parcelable {

	private String id;
	private String name;
	private String image;
	private String guid;

	/**
	 * Create new Member And populate it data.
	 */
	public static final Parcelable.Creator<Member> CREATOR = new MemberCreator();

	/**
	 * Empty constructor
	 */
	public Member() {

	}

	/**
	 * Instantiating this class from parcelable, in the order writeToParcel writes.
	 */
	Member(Parcel mParcel) {
		this.id = mParcel.readString();
		this.name = mParcel.readString();
		this.image = mParcel.readString();
		this.guid = mParcel.readString();
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the member's image URL
	 */
	public final String getImageUrl() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(image);
		parcel.writeString(guid);
	}
}
