package com.talredex.Straxis.UI.VerticalCurve;

/**
 * Animation resource ids for the slide transitions that VerticalCurveActivity uses when paging its
 * flipper.
 */
public final class AnimRes {

	public static final int slideInNext = 2130968589;
	public static final int slideOutNext = 2130968590;
	
	public static final int slideInPrev = 2130968592;
	public static final int slideOutPrev = 2130968593;
}
