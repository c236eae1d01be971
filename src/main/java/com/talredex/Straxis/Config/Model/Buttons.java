/*
 * Holds one button's label, icon, action, tag and integer left and top position, and flattens it
 * to and from an Android Parcel so it can travel inside a Config's button list.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Buttons implements Parcelable {
	private String label;
	private String icon;
	private String action;
	private int left;
	private int top;
	private String tag;
	
	public Buttons() { }
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them (three strings, two ints, then
	 * tag); reordering either side shifts every later field.
	 */
	public Buttons(Parcel in) {
		label = in.readString();
		icon = in.readString();
		action = in.readString();
		left = in.readInt();
		top = in.readInt();
		tag = in.readString();
	}
	
	public final int getLeft() {
		return left;
	}
	
	public final void setLeft(int left) {
		this.left = left;
	}
	
	public final void setTag(String tag) {
		this.tag = tag;
	}
	
	public final int getTop() {
		return top;
	}
	
	public final void setTop(int top) {
		this.top = top;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getTag() {
		return tag;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setAction(String action) {
		this.action = action;
	}

	public int describeContents() {
		return 0;
	}

	public final String getAction() {
		return action;
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeString(icon);
		dest.writeString(action);
		dest.writeInt(left);
		dest.writeInt(top);
		dest.writeString(tag);
	}
	
	/**
	 * Android finds this static field by name when unparceling, including through Config's
	 * readTypedList call.
	 */
	public static final Parcelable.Creator<Buttons> CREATOR  = new ButtonsCreator();
}
