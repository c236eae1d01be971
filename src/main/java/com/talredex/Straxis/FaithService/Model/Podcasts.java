/*
 * Holds the Podcast list that Gson reads from the JSON key "reading". It parcels by writing only
 * that list with writeTypedList.
 */
package com.talredex.Straxis.FaithService.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Podcasts implements Parcelable
{
	public static final Parcelable.Creator<Podcasts> CREATOR = new PodcastsCreator();
	@SerializedName("reading")
	public List<Podcast> podcasts = new ArrayList<Podcast>();

	public Podcasts() {
	}

	/**
	 * Fills the initializer-created list through Podcast.CREATOR, so the read must match
	 * writeToParcel's single list write.
	 */
	public Podcasts(Parcel source) {
		source.readTypedList(this.podcasts, Podcast.CREATOR);
	}

	public int describeContents() {
		return 0;
	}

	public final List<Podcast> getPodcasts() {
		return this.podcasts;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.podcasts);
	}
}
