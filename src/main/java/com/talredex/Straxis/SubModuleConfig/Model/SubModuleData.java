package com.talredex.Straxis.SubModuleConfig.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talredex.Straxis.XAthletics.Model.Campus;

import java.util.ArrayList;

/**
 * Parcelable group of sub modules with campuses and a running total and score. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
public class SubModuleData implements Parcelable {
	
	private String title;
	private boolean enabled = false;
	private int index;
	private ArrayList<SubModuleData$SubModule> subModules = new ArrayList<SubModuleData$SubModule>();
	private boolean expanded = false;
	private ArrayList<Campus> campuses = new ArrayList<Campus>();
	private int total;
	private int score;
	
	public static final Parcelable.Creator<SubModuleData> CREATOR = new SubModuleDataCreator();
	
	/**
	 * Scratch array for readBooleanArray. Its length must equal the one-element array that was
	 * written.
	 */
	boolean[] flags = new boolean[1];
	
	
	public SubModuleData() {
	}
	
	
	public SubModuleData(Parcel parcel) {
		title = parcel.readString();
		// enabled travels as the text "true" or "false". Any other text reads as false.
		enabled = parcel.readString().equalsIgnoreCase("true");
		index = parcel.readInt();
		parcel.readBooleanArray(flags);
		expanded = flags[0];
		
		// Extract sub modules
		parcel.readTypedList(subModules, SubModuleData$SubModule.CREATOR);

		// Extract campuses
		parcel.readTypedList(campuses, Campus.CREATOR);
		
		total = parcel.readInt();
		score = parcel.readInt();
		
	}


	public final void setIndex(int index) {
		this.index = index;
	}


	public final void addSubModule(SubModuleData$SubModule module) {
		subModules.add(module);
	}


	public final void setTitle(String title) {
		this.title = title;
	}


	/**
	 * Keeps the caller's list itself, so later changes to it show here.
	 */
	public final void setCampuses(ArrayList<Campus> campuses) {
		this.campuses = campuses;
	}


	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final ArrayList<SubModuleData$SubModule> getSubModules() {
		return subModules;
	}
	
	/**
	 * Adds rather than sets, e.g. addTotal(3) then addTotal(4) gives a total of 7.
	 */
	public final void addTotal(int value) {
		total += value;
	}
	
	public final void setExpanded(boolean value) {
		expanded = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public final int getIndex() {
		return index;
	}


	/**
	 * Adds to the score, e.g. scores 2 and 5 give 7.
	 */
	public final void addScore(int score) {
		this.score += score;
	}


	public final boolean isExpanded() {
		return expanded;
	}


	public final ArrayList<Campus> getCampuses() {
		return campuses;
	}
	
	public final int getTotal() {
		return total;
	}
	
	public final int getScore() {
		return score;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		
		parcel.writeString(title);
		parcel.writeString(enabled ? "true" : "false");
		parcel.writeInt(index);
		parcel.writeBooleanArray(new boolean[] { expanded });
		parcel.writeTypedList(subModules);
		parcel.writeTypedList(campuses);
		parcel.writeInt(total);
		parcel.writeInt(score);
	}
	
}
