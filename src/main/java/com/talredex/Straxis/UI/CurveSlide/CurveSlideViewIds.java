/*
 * Gives the CurveSlide code its view ids as static int constants, each read from the R.id field of
 * the same name, so the class holds no state and every value is whatever the resource build
 * assigned.
 */
package com.talredex.Straxis.UI.CurveSlide;

import com.talredex.Straxis.R;

/**
 * Ids of the id resources the code names here, each equal to aapt's R field of that resource.
 */
public final class CurveSlideViewIds {
	public static final int arrowLeftId = R.id.arrowLeftId;
	public static final int arrowRightId = R.id.arrowRightId;
	/**
	 * background and backgroundId are two separate R.id entries with different values, as are
	 * clock and clockViewId, leftArrow and arrowLeftId, and rightArrow and arrowRightId; a view
	 * found through one will not match the other.
	 */
	public static final int background = R.id.background;
	public static final int backgroundId = R.id.backgroundId;
	public static final int clock = R.id.clock;
	public static final int clockViewId = R.id.clockViewId;
	public static final int curveArc = R.id.curveArc;
	public static final int curveDial = R.id.curveDial;
	public static final int curveId = R.id.curveId;
	public static final int curveRoot = R.id.curveRoot;
	public static final int dateTextId = R.id.dateTextId;
	public static final int dayOfWeek = R.id.dayOfWeek;
	public static final int hiddenViewId = R.id.hiddenViewId;
	public static final int homeButton = R.id.homeButton;
	public static final int labelTextId = R.id.labelTextId;
	public static final int leftArrow = R.id.leftArrow;
	public static final int listContainerId = R.id.listContainerId;
	public static final int menuBackgroundId = R.id.menuBackgroundId;
	public static final int menuIconId = R.id.menuIconId;
	public static final int menuToggleId = R.id.menuToggleId;
	/**
	 * moduleIcon and settingsButton read the same R.id fields as the constants of those names in
	 * the other packages' id classes, so they hold equal values.
	 */
	public static final int moduleIcon = R.id.moduleIcon;
	public static final int rightArrow = R.id.rightArrow;
	public static final int rootLayoutId = R.id.rootLayoutId;
	public static final int settingsButton = R.id.settingsButton;
	public static final int tabletHiddenView = R.id.tabletHiddenView;
	public static final int thumbnailId = R.id.thumbnailId;
	public static final int title = R.id.title;
	public static final int titleTextId = R.id.titleTextId;
	public static final int topButtonId = R.id.topButtonId;
	public static final int wheelBackgroundId = R.id.wheelBackgroundId;
}
