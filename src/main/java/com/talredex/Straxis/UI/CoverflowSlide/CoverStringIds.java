package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.R;

/**
 * Ids of the string resources the code names here, each equal to aapt's R field of that resource.
 */
public final class CoverStringIds {
	public static final int appName = R.string.appName;
	public static final int weatherFeedUrl = R.string.weatherFeedUrl;
}
