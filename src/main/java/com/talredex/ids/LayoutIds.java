/*
 * Declares a single public integer constant, layoutId, needing no instance.
 */
package com.talredex.ids;

public final class LayoutIds {
	
	public static final int layoutId = 2130903166;
	
}
