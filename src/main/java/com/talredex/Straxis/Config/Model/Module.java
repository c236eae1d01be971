/*
 * Holds one module entry and parcels it field by field for a Config's module list. It carries a
 * type, enabled and visible flags, name, path, label, icon, URL and description strings, and
 * integer position, count and level. The two booleans are carried as the strings "true" and
 * "false".
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Module implements Parcelable {
	private int type;
	private boolean enabled;
	private String name;
	private String path;
	private String label;
	private String icon;
	private int position;
	private String url;
	private String description;
	private int count;
	private int level;
	private boolean visible;
	
	public Module() { }
	
	/**
	 * Mirrors writeToParcel exactly: an int, a string flag, four strings, an int, two strings, two
	 * ints, then a string flag. The flags use case-sensitive equals, which matches the lowercase
	 * words writeToParcel writes; any other text reads as false.
	 */
	public Module(Parcel in) {
		type = in.readInt();
		enabled = in.readString().equals("true");
		name = in.readString();
		path = in.readString();
		label = in.readString();
		icon = in.readString();
		position = in.readInt();
		url = in.readString();
		description = in.readString();
		count = in.readInt();
		level = in.readInt();
		visible = in.readString().equals("true");
	}
	
	public final int getType() {
		return type;
	}
	
	public final void setType(int type) {
		this.type = type;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public final int getLevel() {
		return level;
	}
	
	public final void setLevel(int level) {
		this.level = level;
	}
	
	public final void setPath(String path) {
		this.path = path;
	}
	
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public final void setPosition(int position) {
		this.position = position;
	}
	
	public final void setLabel(String label) {
		this.label = label;
	}
	
	public final boolean getEnabled() {
		return enabled;
	}
	
	public final String getPath() {
		return path;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}
	
	public final void setIcon(String icon) {
		this.icon = icon;
	}
	
	public final String getLabel() {
		return label;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final String getIcon() {
		return icon;
	}
	
	public final void setDescription(String description) {
		this.description = description;
	}
	
	public final int getPosition() {
		return position;
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final int getCount() {
		return count;
	}
	
	public final boolean getVisible() {
		return visible;
	}
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The ternaries always write "true" or "false", never null, so the equals calls in the Parcel
	 * constructor have a non-null string to test.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(enabled == true ? "true" : "false");
		out.writeString(name);
		out.writeString(path);
		out.writeString(label);
		out.writeString(icon);
		out.writeInt(position);
		out.writeString(url);
		out.writeString(description);
		out.writeInt(count);
		out.writeInt(level);
		out.writeString(visible == true ? "true" : "false");
	}
	
	/**
	 * Android finds this static field by name, for example when Config calls readTypedList with
	 * Module.CREATOR.
	 */
	public static final Parcelable.Creator<Module> CREATOR = new ModuleCreator();
}
