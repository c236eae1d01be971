/*
 * Holds the Saint list that Gson reads from the JSON key "saints". It parcels by writing only that
 * list with writeTypedList.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Saints implements Parcelable
{
	public static final Parcelable.Creator<Saints> CREATOR = new SaintsCreator();
	@SerializedName("saints")
	public List<Saint> saints = new ArrayList<Saint>();

	public Saints() {
	}

	/**
	 * Fills the initializer-created list through Saint.CREATOR, so the read must match
	 * writeToParcel's single list write.
	 */
	public Saints(Parcel source) {
		source.readTypedList(this.saints, Saint.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public final List<Saint> getSaints() {
		return this.saints;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.saints);
	}
}
