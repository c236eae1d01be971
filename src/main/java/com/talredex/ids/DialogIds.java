/*
 * Declares a single public integer constant, dialogLayoutId, needing no instance.
 */
package com.talredex.ids;

public final class DialogIds {

	public static final int dialogLayoutId = 2131492891;
	 
}
