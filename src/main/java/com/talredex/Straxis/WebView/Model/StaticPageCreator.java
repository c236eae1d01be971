/*
 * Parcelable creator that rebuilds a StaticPage from a Parcel and allocates typed StaticPage
 * arrays when a list is unparceled.
 */
package com.talredex.Straxis.WebView.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class StaticPageCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new StaticPage(source);
	}

	@Override
	public final  Object[] newArray(int size) {
		return new StaticPage[size];
	}
}
