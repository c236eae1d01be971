/*
 * Declares a single public integer constant, drawableId, needing no instance.
 */
package com.talredex.ids;

public final class DrawableIds {
	
	public static final int drawableId = 2131165185; 
	
}
