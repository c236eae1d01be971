package com.talredex.Straxis.Groups.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable model of a group. Fields go into and out of a Parcel in one fixed order, so
 * writeToParcel and the parcel constructor must change together.
 */
public class Group implements Parcelable {

	private String guid;
	private String groupId;
	private String discussionId;
	private String name;
	private String description;
	private String image;
	/**
	 * Starts empty, so a Group that never gets setMembers still writes an empty members list.
	 */
	private ArrayList<Member> members = new ArrayList<Member>();

	/**
	 * Empty constructor
	 */
	public Group() {

	}

	/**
	 * Instantiating this class from parcerable
	 * 
	 * @param mParcel
	 */
	Group(Parcel mParcel) {
		// The read order must match writeToParcel exactly: groupId, discussionId, guid, name,
		// description, image, then members. Swapping two reads puts each string into the wrong
		// field.
		this.groupId = mParcel.readString();
		this.discussionId = mParcel.readString();
		this.guid = mParcel.readString();
		this.name = mParcel.readString();
		this.description = mParcel.readString();
		this.image = mParcel.readString();
		// Fills the list created at field initialisation. A group read back from a parcel always
		// has a members list, possibly empty.
		mParcel.readTypedList(members, Member.CREATOR);
	}

	/**
	 * getter
	 * 
	 * @return groupId
	 */
	public final String getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId
	 */
	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * @param members
	 */
	public final void setMembers(ArrayList<Member> members) {
		// Keeps the caller's list itself, so later changes to that list show through getMembers.
		this.members = members;
	}

	/**
	 * getter
	 * 
	 * @return discussionId
	 */
	public final String getDiscussionId() {
		return discussionId;
	}

	/**
	 * setter
	 * 
	 * @param discussionId
	 *            discussion's Id
	 */
	public final void setDiscussionId(String discussionId) {
		this.discussionId = discussionId;
	}

	/**
	 * getter
	 * 
	 * @return name of the group
	 */
	public final String getName() {
		return name;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * getter
	 * 
	 * @return description of the group
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * setter
	 * 
	 * @param name
	 *            of the group
	 */
	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Create new Group And populate it data.
	 */
	public static final Parcelable.Creator<Group> CREATOR = new GroupCreator();

	/**
	 * getter
	 * 
	 * @return image of the group
	 */
	public final String getImage() {
		return image;
	}

	/**
	 * setter
	 * 
	 * @param description
	 *            of the group
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * getter
	 * 
	 * @return members list
	 */
	public final ArrayList<Member> getMembers() {
		return members;
	}

	/**
	 * setter
	 * 
	 * @param image
	 *            of the group
	 */
	public final void setImage(String image) {
		this.image = image;
	}

	/**
	 * @param parcel
	 *            : write the data in parcel
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(groupId);
		parcel.writeString(discussionId);
		parcel.writeString(guid);
		parcel.writeString(name);
		parcel.writeString(description);
		parcel.writeString(image);
		// Members are written last, matching the read in the parcel constructor.
		parcel.writeTypedList(members);
	}
}
