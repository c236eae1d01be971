/*
 * Lets a holder expose its list of Parcelable items, replace them together with a status, and
 * supply the Creator used to rebuild them.
 */
package com.talredex.Straxis.loader;

import android.os.Parcelable;

import java.util.ArrayList;

public interface ParcelableListHolder {
	public ArrayList<? extends Parcelable> getItems();

	public void putItems(ArrayList<?> items, int status);

	public Parcelable.Creator getCreator();
}
