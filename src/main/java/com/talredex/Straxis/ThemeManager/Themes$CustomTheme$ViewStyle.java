package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Themes$CustomTheme$ViewStyle implements Parcelable {

	@SerializedName("id")
	private String styleId;

	@SerializedName("typeface")
	private String typeface;

	@SerializedName("size")
	private int size;

	@SerializedName("style")
	private String style;

	@SerializedName("color")
	private String color;

	@SerializedName("drawable")
	private String drawable;

	@SerializedName("text")
	private String text;

	/**
	 * Defaults to true, and the no-arg constructor keeps that default when the JSON has no
	 * "visible" field.
	 */
	@SerializedName("visible")
	private boolean visible = true;
	
	public Themes$CustomTheme$ViewStyle() {
	}

	/**
	 * Null arguments leave their field null, while size stays 0 and typeface, style and drawable
	 * stay unset.
	 */
	public Themes$CustomTheme$ViewStyle(String styleId, String color, String text) {
		if (styleId != null)
			this.styleId = styleId;
		if (color != null)
			this.color = color;
		if (text != null)
			this.text = text;
		this.visible = true;
	}

	public Themes$CustomTheme$ViewStyle(Parcel parcel) {
		// The read order must match writeToParcel field for field, or every later value shifts.
		styleId = parcel.readString();
		typeface = parcel.readString();
		size = parcel.readInt();
		style = parcel.readString();
		color = parcel.readString();
		drawable = parcel.readString();
		text = parcel.readString();
		// Visible travels as a one-element boolean array, so the array read back must also have
		// length 1.
		boolean[] flags = new boolean[1];
		parcel.readBooleanArray(flags);
		visible = flags[0];
	}

	public final String getColor() {
		return color;
	}

	public final String getStyle() {
		return style;
	}

	public final int getSize() {
		return size;
	}

	public final String getTypeface() {
		return typeface;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getStyleId() {
		return styleId;
	}

	public final String getDrawable() {
		return drawable;
	}

	public final boolean getVisible() {
		return visible;
	}

	public final String getText() {
		return text;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(styleId);
		out.writeString(typeface);
		out.writeInt(size);
		out.writeString(style);
		out.writeString(color);
		out.writeString(drawable);
		out.writeString(text);
		out.writeBooleanArray(new boolean[] { visible });
	}

	public static final Parcelable.Creator<Themes$CustomTheme$ViewStyle> CREATOR = new ViewStyleCreator();
}
