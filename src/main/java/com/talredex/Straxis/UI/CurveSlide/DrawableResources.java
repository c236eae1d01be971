/*
 * Integer resource ids passed to the sliding menu's shadow width and behind offset setters.
 */
package com.talredex.Straxis.UI.CurveSlide;

public final class DrawableResources {
    
	public static final int shadowDrawable			= 2131231733;
	public static final int secondaryShadowDrawable = 2131231732;
	
}
