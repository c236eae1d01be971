package com.talredex.Straxis.SubModuleConfig.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One parcelable sub-module entry. Field order in the Parcel constructor and writeToParcel must
 * stay identical, so a new field means editing both.
 */
public class SubModuleData$SubModule implements Parcelable {
	public static final Parcelable.Creator<SubModuleData$SubModule> CREATOR = new SubModuleCreator();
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
	 * code starts as an empty string rather than null until setCode is called.
	 */
	private String code = "";
	private int weight;
	private boolean visible;

	public SubModuleData$SubModule() {
	}

	public SubModuleData$SubModule(Parcel parcel) {
		name = parcel.readString();
		label = parcel.readString();
		url = parcel.readString();
		summary = parcel.readString();
		count = parcel.readInt();
		// active is sent as an int, 1 for true and 0 for false. Any other value reads as false.
		active = parcel.readInt() == 1;
		imageUrl = parcel.readString();
		thumbUrl = parcel.readString();
		category = parcel.readString();
		subtitle = parcel.readString();
		code = parcel.readString();
		weight = parcel.readInt();
		// visible is sent as the text "true" or "false", unlike active, which uses an int. Both
		// sides must keep the same form.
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
		return hashCode();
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
