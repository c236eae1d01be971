/*
 * Rebuilds NewsItem objects from a Parcel through NewsItem's Parcel constructor and creates arrays
 * for unparceling.
 */
package com.talredex.Straxis.NewsFeedParser.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsItemCreator implements Parcelable.Creator {
	@Override
	public final NewsItem createFromParcel(Parcel source) {
		return new NewsItem(source);
	}

	@Override
	public final NewsItem[] newArray(int size) {
		return new NewsItem[size];
	}
}
