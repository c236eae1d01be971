package com.talredex.Straxis.WebView.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One static page of the PAGE feed: title, module name, page type and the HTML text that
 * StaticWebView shows as its content.
 */
public class StaticPage implements Parcelable {

	public static final Parcelable.Creator CREATOR = new StaticPageCreator();

	private String title;
	private String moduleName;
	private String pageType;
	private String text;

	public StaticPage() {
	}

	public StaticPage(Parcel source) {
		title = source.readString();
		moduleName = source.readString();
		pageType = source.readString();
		text = source.readString();
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public final void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public final void setText(String text) {
		this.text = text;
	}

	/** The page's TEXT. */
	public final String getContent() {
		return text;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(moduleName);
		dest.writeString(pageType);
		dest.writeString(text);
	}
}
