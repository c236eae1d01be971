/*
 * Rebuilds Module from a Parcel through its Parcel constructor and allocates Module arrays for
 * Android's unparceling.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ModuleCreator implements Parcelable.Creator<Module> {
	public Module createFromParcel (Parcel in) {
		return new Module(in);
	}
	
	public Module[] newArray (int size) {
		return new Module[size];
	}
}
