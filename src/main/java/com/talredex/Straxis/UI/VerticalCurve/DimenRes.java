package com.talredex.Straxis.UI.VerticalCurve;

/**
 * Dimension resource ids for the curve's left margin and the logo's bottom margin.
 */
public final class DimenRes {
	public static final int curveLeftMargin = 2131231673;
	public static final int logoBottomMargin = 2131231672;
}
