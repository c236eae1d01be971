/*
 * Rebuilds Dining.RecipeItem objects from a Parcel through the RecipeItem(Parcel) constructor, and
 * allocates RecipeItem arrays of the requested size.
 */
package com.talredex.Straxis.Dining.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecipeItemCreator implements Parcelable.Creator {
	@Override
	public Dining.RecipeItem createFromParcel(Parcel in) {
		return new Dining.RecipeItem(in);
	}

	@Override
	public Dining.RecipeItem[] newArray(int size) {
		return new Dining.RecipeItem[size];
	}
}
