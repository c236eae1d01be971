/*
 * Integer color resource ids for the curve screen; both arrow images are tinted with colorTint.
 */
package com.talredex.Straxis.UI.CurveSlide;

public final class ColorResources {

	public static final int colorTint = 2131296413;
	public static final int colorBackground = 2131296412;
	public static final int colorBorder = 2131296411;
	
}
