/*
 * Parcelable model of a group of sub-modules: a title, enabled and expanded flags, an index, a
 * list of SubModule entries, a list of campuses, and running total and score counters. The
 * constructor that takes a Parcel reads the fields in exactly the order writeToParcel writes them,
 * and the nested SubModule does the same for its own fields, so each pair must be changed
 * together. Both lists are written as typed lists and read back through the CREATOR of their
 * element type.
 */
package com.talredex.Straxis.SubModuleConfig.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talredex.Straxis.XAthletics.Model.Campus;

import java.util.ArrayList;

public class SubModuleData implements Parcelable {
	
	private String title;
	private boolean enabled = false;
	private int index;
	/**
	 * Starts empty so addSubModule works on a freshly built object, and the Parcel constructor
	 * fills this same list.
	 */
	private ArrayList<SubModuleData.SubModule> subModules = new ArrayList<SubModuleData.SubModule>();
	private boolean expanded = false;
	/**
	 * setCampuses replaces this list with the caller's own list, so later changes to that list
	 * show up here.
	 */
	private ArrayList<Campus> campuses = new ArrayList<Campus>();
	private int total;
	private int score;
	
	public static final Parcelable.Creator<SubModuleData> CREATOR = new SubModuleDataCreator();
	
	/**
	 * One-slot buffer for readBooleanArray, whose target array must have the same length as the
	 * written array, which here is one.
	 */
	boolean[] flags = new boolean[1];
	
	
	public SubModuleData() {
	}
	
	
	public SubModuleData(Parcel parcel) {
		title = parcel.readString();
		// enabled is stored as the text true or false and compared without regard to case, so any
		// other text reads as false.
		enabled = parcel.readString().equalsIgnoreCase("true");
		index = parcel.readInt();
		parcel.readBooleanArray(flags);
		expanded = flags[0];
		
		// Extract sub modules
		parcel.readTypedList(subModules, SubModuleData.SubModule.CREATOR);

		// Extract campuses
		parcel.readTypedList(campuses, Campus.CREATOR);
		
		total = parcel.readInt();
		score = parcel.readInt();
		
	}


	public final void setIndex(int index) {
		this.index = index;
	}


	public final void addSubModule(SubModuleData.SubModule module) {
		subModules.add(module);
	}


	public final void setTitle(String title) {
		this.title = title;
	}


	public final void setCampuses(ArrayList<Campus> campuses) {
		this.campuses = campuses;
	}


	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Returns the live list, so changes made through it change this object and are written out by
	 * writeToParcel.
	 */
	public final ArrayList<SubModuleData.SubModule> getSubModules() {
		return subModules;
	}
	
	/**
	 * Adds to the running total instead of setting it. For example, addTotal(3) then addTotal(4)
	 * leaves total at 7.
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
	 * Accumulates like addTotal, adding to the current score rather than replacing it.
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
		// expanded is wrapped in a one-element array to match the flags buffer that the Parcel
		// constructor reads into.
		parcel.writeBooleanArray(new boolean[] { expanded });
		parcel.writeTypedList(subModules);
		parcel.writeTypedList(campuses);
		parcel.writeInt(total);
		parcel.writeInt(score);
	}
	

	/**
	 * One entry of the group, with names, URLs, text, a count, a weight and two flags. active is
	 * written as an int and visible as the text true or false, and the Parcel constructor reads
	 * every field back in the order writeToParcel writes it.
	 */
	public static class SubModule implements Parcelable {
		public static final Parcelable.Creator<SubModule> CREATOR = new SubModuleCreator();
		private String name;
		private String label;
		private String url;
		private String summary;
		private int count;
		private boolean active;
		private String imageUrl;
		private String thumbUrl;
		private String category;
		private String subtitle;
		/**
		 * On a default-built entry, code starts as the empty string rather than null.
		 */
		private String code = "";
		private int weight;
		private boolean visible;

		public SubModule() {
		}

		public SubModule(Parcel parcel) {
			name = parcel.readString();
			label = parcel.readString();
			url = parcel.readString();
			summary = parcel.readString();
			count = parcel.readInt();
			// Any stored int other than 1 reads as inactive.
			active = parcel.readInt() == 1;
			imageUrl = parcel.readString();
			thumbUrl = parcel.readString();
			category = parcel.readString();
			subtitle = parcel.readString();
			code = parcel.readString();
			weight = parcel.readInt();
			visible = parcel.readString().equalsIgnoreCase("true");
		}

		public final String getLabel() {
			return label;
		}

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setActive(boolean active) {
			this.active = active;
		}

		public final String getUrl() {
			return url;
		}

		public final void setWeight(int weight) {
			this.weight = weight;
		}

		public final void setLabel(String label) {
			this.label = label;
		}

		public final void setVisible(boolean visible) {
			this.visible = visible;
		}

		public final int getCount() {
			return count;
		}

		public final void setUrl(String url) {
			this.url = url;
		}

		public final void setSummary(String summary) {
			this.summary = summary;
		}

		public final boolean isActive() {
			return active;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public final String getSummary() {
			return summary;
		}

		public final void setImageUrl(String url) {
			imageUrl = url;
		}

		public final String getImageUrl() {
			return imageUrl;
		}

		public final void setThumbUrl(String url) {
			thumbUrl = url;
		}

		public final String getThumbUrl() {
			return thumbUrl;
		}

		public final void setCategory(String cat) {
			category = cat;
		}

		public final void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public final boolean isVisible() {
			return visible;
		}

		public final String getCategory() {
			return category;
		}

		public final void setCode(String code) {
			this.code = code;
		}

		public final String getSubtitle() {
			return subtitle;
		}

		public final String getCode() {
			return code;
		}

		public final int getWeight() {
			return weight;
		}

		@Override
		public void writeToParcel(Parcel parcel, int unused) {
			parcel.writeString(name);
			parcel.writeString(label);
			parcel.writeString(url);
			parcel.writeString(summary);
			parcel.writeInt(count);
			parcel.writeInt(active ? 1 : 0);
			parcel.writeString(imageUrl);
			parcel.writeString(thumbUrl);
			parcel.writeString(category);
			parcel.writeString(subtitle);
			parcel.writeString(code);
			parcel.writeInt(weight);
			parcel.writeString(visible ? "true" : "false");
		}
	}
}
