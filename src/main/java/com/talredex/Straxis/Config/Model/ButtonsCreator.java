/*
 * Rebuilds Buttons from a Parcel through its Parcel constructor and allocates Buttons arrays for
 * Android's unparceling.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ButtonsCreator implements Parcelable.Creator<Buttons> {
	public Buttons createFromParcel (Parcel in) {
		return new Buttons(in);
	}
	
	public Buttons[] newArray (int size) {
		return new Buttons[size];
	}
}
