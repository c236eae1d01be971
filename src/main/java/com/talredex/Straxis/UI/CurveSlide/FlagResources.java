package com.talredex.Straxis.UI.CurveSlide;

/**
 * 
 * FlagResources
 * Resources for flags
 * 
 */
public final class FlagResources {
    
	/**
	 * Read with getBoolean in refreshUi to decide on the tablet layout change.
	 */
	public static final int isTablet				= 2131492903;
	
}
