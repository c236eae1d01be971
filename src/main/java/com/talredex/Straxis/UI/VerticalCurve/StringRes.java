package com.talredex.Straxis.UI.VerticalCurve;

/**
 * String resource ids. weatherCurrentKey is used to build the weather feed URL.
 */
public final class StringRes {
	public static final int fallbackString = 2131165185;
	public static final int weatherCurrentKey = 2131165407;
}
