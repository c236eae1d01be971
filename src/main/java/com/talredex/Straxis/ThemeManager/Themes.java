/*
 * Models the theme that Gson reads from JSON, with the theme under "Theme" and an index under
 * "default", and lets each level travel in a Parcel. CustomTheme holds four lists, colors, view
 * styles, strings and gradients, which ThemeLoader.applyTheme walks to fill ThemeManager. Each
 * Parcel constructor reads fields in exactly the order its writeToParcel writes them, and the
 * CREATOR fields delegate to the separate creator classes.
 */
package com.talredex.Straxis.ThemeManager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Themes implements Parcelable {

	/**
	 * Starts as an empty CustomTheme, so a JSON reply without "Theme" still gives a non-null
	 * theme.
	 */
	@SerializedName("Theme")
	private CustomTheme theme = new CustomTheme();

	/**
	 * Taken from the JSON key "default" and carried through the parcel; 0 when absent.
	 */
	@SerializedName("default")
	private int defaultIndex = 0;

	public Themes() {
	}

	public Themes(Parcel parcel) {
		// The Themes class loader is used to locate CustomTheme; the read order, theme then index,
		// mirrors writeToParcel.
		theme = parcel.readParcelable(getClass().getClassLoader());
		defaultIndex = parcel.readInt();
	}

	public final CustomTheme getTheme() {
		return theme;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(theme, 0);
		out.writeInt(defaultIndex);
	}

	public static final Parcelable.Creator<Themes> CREATOR = new ThemesCreator();

	/**
	 * Holds one theme's lists; each list starts empty, so an absent JSON key yields an empty list
	 * rather than null.
	 */
	public static class CustomTheme implements Parcelable {

		@SerializedName("name")
		private String name;

		@SerializedName("colors")
		private List<CustomColor> colors = new ArrayList<CustomColor>();

		@SerializedName("viewstyles")
		private List<ViewStyle> viewStyles = new ArrayList<ViewStyle>();

		@SerializedName("strings")
		private List<CustomString> strings = new ArrayList<CustomString>();

		/**
		 * Filled from the JSON key "rowColor2"; applyTheme hands these to
		 * ThemeManager.putNamedColor.
		 */
		@SerializedName("rowColor2")
		private List<CustomGradient> gradients = new ArrayList<CustomGradient>();

		public CustomTheme() {
		}

		public CustomTheme(Parcel parcel) {
			// The lists already exist from their initializers, which run before this body, so
			// readTypedList fills them in place. The order colors, view styles, strings, gradients
			// must match writeToParcel.
			parcel.readTypedList(colors, CustomColor.CREATOR);
			parcel.readTypedList(viewStyles, ViewStyle.CREATOR);
			parcel.readTypedList(strings, CustomString.CREATOR);
			parcel.readTypedList(gradients, CustomGradient.CREATOR);
		}

		public final List<CustomGradient> getGradients() {
			return gradients;
		}

		public final List<CustomString> getStrings() {
			return strings;
		}

		public final List<ViewStyle> getViewStyles() {
			return viewStyles;
		}

		public final List<CustomColor> getColors() {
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
			// The write order here is the read order in the Parcel constructor; changing one
			// requires changing the other.
			out.writeTypedList(colors);
			out.writeTypedList(viewStyles);
			out.writeTypedList(strings);
			out.writeTypedList(gradients);
		}

		public static final Parcelable.Creator<CustomTheme> CREATOR = new CustomThemeCreator();

		/**
		 * One style entry that applyTheme passes whole to ThemeManager.registerStyle.
		 */
		public static class ViewStyle implements Parcelable {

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
			 * Defaults to true, so styles whose JSON has no "visible" key stay visible.
			 */
			@SerializedName("visible")
			private boolean visible = true;
	
			public ViewStyle() {
			}

			/**
			 * Only id, color and text are set here; typeface, style and drawable stay null and
			 * size stays 0.
			 */
			public ViewStyle(String styleId, String color, String text) {
				if (styleId != null)
					this.styleId = styleId;
				if (color != null)
					this.color = color;
				if (text != null)
					this.text = text;
				this.visible = true;
			}

			public ViewStyle(Parcel parcel) {
				styleId = parcel.readString();
				typeface = parcel.readString();
				size = parcel.readInt();
				style = parcel.readString();
				color = parcel.readString();
				drawable = parcel.readString();
				text = parcel.readString();
				// The array must have length 1 to match the single element written in
				// writeToParcel.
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

			public static final Parcelable.Creator<ViewStyle> CREATOR = new ViewStyleCreator();
		}

		/**
		 * Its value is either a literal starting with "#" or the id of another color, which
		 * applyTheme resolves.
		 */
		public static class CustomColor implements Parcelable {

			@SerializedName("id")
			private String colorId;

			@SerializedName("value")
			private String colorValue;
	
			public CustomColor(Parcel parcel) {
				colorId = parcel.readString();
				colorValue = parcel.readString();
			}

			public final String getColorValue() {
				return colorValue;
			}

			/**
			 * Used by applyTheme to replace an id reference with the value it resolves to.
			 */
			public final void setColorValue(String colorValue) {
				this.colorValue = colorValue;
			}

			public final String getColorId() {
				return colorId;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel out, int flags) {
				out.writeString(colorId);
				out.writeString(colorValue);
			}

			public static final Parcelable.Creator<CustomColor> CREATOR = new CustomColorCreator();
		}

		/**
		 * One id and text pair, copied into ThemeManager.putString.
		 */
		public static class CustomString implements Parcelable {

			@SerializedName("id")
			private String stringId;

			@SerializedName("value")
			private String stringValue;

			public CustomString(Parcel parcel) {
				stringId = parcel.readString();
				stringValue = parcel.readString();
			}

			public final String getStringId() {
				return stringId;
			}

			public final String getStringValue() {
				return stringValue;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel out, int flags) {
				out.writeString(stringId);
				out.writeString(stringValue);
			}

			public static final Parcelable.Creator<CustomString> CREATOR = new CustomStringCreator();
		}

		/**
		 * One id and value pair read from "rowColor2" and registered as a named color.
		 */
		public static class CustomGradient implements Parcelable {

			@SerializedName("id")
			private String gradientId;

			@SerializedName("value")
			private String gradientValue;

			public CustomGradient(Parcel in) {
				gradientId = in.readString();
				gradientValue = in.readString();
			}

			public final String getGradientId() {
				return gradientId;
			}

			public final String getGradientValue() {
				return gradientValue;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel out, int flags) {
				out.writeString(gradientId);
				out.writeString(gradientValue);
			}

			public static final Parcelable.Creator<CustomGradient> CREATOR = new CustomGradientCreator();
		}
	}
}
