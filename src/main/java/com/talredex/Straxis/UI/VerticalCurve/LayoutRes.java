package com.talredex.Straxis.UI.VerticalCurve;

/**
 * Layout resource ids for this package. VerticalCurveActivity inflates curveLayout as its main
 * screen.
 */
public final class LayoutRes {

	public static final int headerLayout = 2130903212;
	public static final int itemLayout = 2130903215;
	
	public static final int footerLayout = 2130903218;
	public static final int curveLayout = 2130903257;

}
