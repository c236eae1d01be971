package com.talredex.Straxis;

/**
 * Ids of the style resources the code names here, each equal to aapt's R field of that resource.
 */
public final class StyleIds {
	public static final int app_theme = R.style.app_theme;
	public static final int dialogAnimation = R.style.dialogAnimation;
}
