/*
 * Holds the color resource id that ModuleAdapter uses to tint its row arrows.
 */
package com.talredex.Straxis.UI.ListMode;

public final class ColorIds {
	public static final int accentColor=2131296423;
	
}
