/*
 * Integer layout ids for the curve screen body, the sliding menu, and each menu row.
 */
package com.talredex.Straxis.UI.CurveSlide;

public final class LayoutResources {
    
	public static final int curveLayout 			= 2130903111; 
	public static final int menuLayout				= 2130903226;
	public static final int menuItemLayout			= 2130903227;
	
}
