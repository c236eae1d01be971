/*
 * Rebuilds Config objects from a Parcel through Config's Parcel constructor and allocates Config
 * arrays for Android's unparceling.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigCreator implements Parcelable.Creator<Config> {
	public Config createFromParcel (Parcel in) {
		return new Config(in);
	}
	
	public Config[] newArray (int size) {
		return new Config[size];
	}
}
