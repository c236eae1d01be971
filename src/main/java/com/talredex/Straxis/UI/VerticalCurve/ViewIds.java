/*
 * Holds the VerticalCurve screen's view ids as static int constants read from R.id, with no
 * methods or state.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import com.talredex.Straxis.R;

/**
 * Ids of the id resources the code names here, each equal to aapt's R field of that resource.
 */
public final class ViewIds {
	public static final int arrow = R.id.arrow;
	public static final int bottomBar = R.id.bottomBar;
	public static final int bottomBarButton = R.id.bottomBarButton;
	/**
	 * clockText, dayText, moduleTitle and settingsButton read the same R.id fields as
	 * CoverViewIds, and moduleIcon and settingsButton the same as CurveSlideViewIds, so the
	 * matching constants are equal.
	 */
	public static final int clockText = R.id.clockText;
	public static final int dayText = R.id.dayText;
	public static final int flipper = R.id.flipper;
	public static final int flipperOverlay = R.id.flipperOverlay;
	public static final int footer = R.id.footer;
	public static final int footerWrapper = R.id.footerWrapper;
	public static final int header = R.id.header;
	public static final int listModeRoot = R.id.listModeRoot;
	public static final int moduleIcon = R.id.moduleIcon;
	public static final int moduleList = R.id.moduleList;
	public static final int moduleTitle = R.id.moduleTitle;
	public static final int pickerButton = R.id.pickerButton;
	public static final int progress = R.id.progress;
	public static final int root = R.id.root;
	public static final int secondaryButton = R.id.secondaryButton;
	public static final int settingsButton = R.id.settingsButton;
	public static final int temperature = R.id.temperature;
}
