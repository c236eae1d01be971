/*
 * Integer string resource id for the app name used in the screen title.
 */
package com.talredex.Straxis.UI.CurveSlide;

public final class StringResources {

	public static final int appName = 2131165185;
	
}
