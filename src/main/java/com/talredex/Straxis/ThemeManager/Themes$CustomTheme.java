package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Themes$CustomTheme implements Parcelable {

	@SerializedName("name")
	private String name;

	/**
	 * The lists start empty, so the getters return non-null lists for a theme built by the no-arg
	 * constructor or read from a parcel.
	 */
	@SerializedName("colors")
	private List<Themes$CustomTheme$CustomColor> colors = new ArrayList<Themes$CustomTheme$CustomColor>();

	@SerializedName("viewstyles")
	private List<Themes$CustomTheme$ViewStyle> viewStyles = new ArrayList<Themes$CustomTheme$ViewStyle>();

	@SerializedName("strings")
	private List<Themes$CustomTheme$CustomString> strings = new ArrayList<Themes$CustomTheme$CustomString>();

	/**
	 * Gradients use the JSON key "rowColor2".
	 */
	@SerializedName("rowColor2")
	private List<Themes$CustomTheme$CustomGradient> gradients = new ArrayList<Themes$CustomTheme$CustomGradient>();

	public Themes$CustomTheme() {
	}

	/**
	 * Lists are read as colors, view styles, strings, then gradients, matching writeToParcel. Name
	 * is not parceled, so it is null after unparceling.
	 */
	public Themes$CustomTheme(Parcel parcel) {
		parcel.readTypedList(colors, Themes$CustomTheme$CustomColor.CREATOR);
		parcel.readTypedList(viewStyles, Themes$CustomTheme$ViewStyle.CREATOR);
		parcel.readTypedList(strings, Themes$CustomTheme$CustomString.CREATOR);
		parcel.readTypedList(gradients, Themes$CustomTheme$CustomGradient.CREATOR);
	}

	public final List<Themes$CustomTheme$CustomGradient> getGradients() {
		return gradients;
	}

	public final List<Themes$CustomTheme$CustomString> getStrings() {
		return strings;
	}

	public final List<Themes$CustomTheme$ViewStyle> getViewStyles() {
		return viewStyles;
	}

	public final List<Themes$CustomTheme$CustomColor> getColors() {
		return colors;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getName() {
		return name;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(colors);
		out.writeTypedList(viewStyles);
		out.writeTypedList(strings);
		out.writeTypedList(gradients);
	}

	public static final Parcelable.Creator<Themes$CustomTheme> CREATOR = new CustomThemeCreator();
}
