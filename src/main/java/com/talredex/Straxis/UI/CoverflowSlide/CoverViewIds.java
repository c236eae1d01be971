package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.R;

/**
 * Ids of the id resources the code names here, each equal to aapt's R field of that resource.
 */
public final class CoverViewIds {
	public static final int clockText = R.id.clockText;
	public static final int coverImage = R.id.coverImage;
	public static final int coverflowRoot = R.id.coverflowRoot;
	public static final int dayText = R.id.dayText;
	public static final int moduleTitle = R.id.moduleTitle;
	public static final int openModuleButton = R.id.openModuleButton;
	public static final int relaunchButton = R.id.relaunchButton;
	public static final int settingsButton = R.id.settingsButton;
	public static final int temperatureText = R.id.temperatureText;
	public static final int weatherIcon = R.id.weatherIcon;
	public static final int weatherProgress = R.id.weatherProgress;
}
