/*
 * A named course section that can be passed through Android Parcels. It holds an id, optional free
 * text, and an insertion-ordered map from field name to value. writeToParcel writes the name, id
 * and text, then the entry count, then each key followed by its value. readFromParcel reads these
 * back in the same order.
 */
package com.talredex.Straxis.Course.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class Section implements Parcelable {
	/* 
	 * Parcel Creator
	 */
	public static final Parcelable.Creator<Section> CREATOR = new SectionCreator();

	private String name							= "";
	private String id                          = "";
	/**
	 * Starts as null, unlike name and id, until setText or a parcel supplies it.
	 */
	private String text				        = null;
	private LinkedHashMap<String, String>values = new LinkedHashMap<String, String>();
	
	/*
	 * Constructor
	 */
	public Section() {
		super();
	}
	
	/*
	 * Parcelable Constructor
	 */
	public Section(Parcel in) {
		super();
		readFromParcel(in);
	}

	/*
	 * Parcelable
	 * Read from parcel
	 */
	private void readFromParcel(Parcel in) {
		this.name = in.readString();
		this.id = in.readString();
		this.text = in.readString();
		
		int valueCount = in.readInt();
		for (int i = 0; i < valueCount; i++ ) {
			// Java evaluates arguments left to right, so the first string read is the key and the
			// second is the value, matching writeToParcel.
			this.values.put(in.readString(), in.readString());
		}
	}

	/*
	 * Getters & Setters
	 */
	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name.trim();
	}
	
	public final void putValue(String valueName, String value) {
		// Both strings must be non-null and are trimmed. Keys that differ only in surrounding
		// whitespace map to one entry, and the later value replaces the earlier one.
		values.put(valueName.trim(), value.trim());
	}

	public final String getText() {
		return text;
	}
	
	public final void setId(String id) {
		this.id = id.trim();
	}
	
	public final LinkedHashMap<String, String> getValues() {
		return values;
	}

	public final void setText(String text) {
		// Requires non-null text, since trim is applied.
		this.text = text.trim();
	}
	
	/**
	 * A convenience method for determining how many values are in this Section's LinkedHashMap.
	 * @return The number of values in this section.
	 */
	public final int getValueCount() {
		return values.size();
	}
	
	/*
	 * Overridden methods
	 */
    @Override
	public String toString() {
    	StringBuilder format = new StringBuilder(name);

    	if (values.size() > 0) {
    		format.append("\nValues: ").append(
    				values.toString());
    	}
    	
		return format.toString();
	}
    
    /*
     * Parcelable 
     */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(id);
		dest.writeString(text);
		
		int valueCount = values.size();
		dest.writeInt(valueCount);
		
		// LinkedHashMap iterates in insertion order, so the rebuilt map keeps the same field
		// order.
		for (String key : values.keySet()) {
			dest.writeString(key);
			dest.writeString(values.get(key));
		}
	}
}
