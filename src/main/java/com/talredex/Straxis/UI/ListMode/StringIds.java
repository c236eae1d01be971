/*
 * Holds the string resource ids for ListMode's title and its weather feed location.
 */
package com.talredex.Straxis.UI.ListMode;

public final class StringIds {
	public static final int appTitle=2131165185;//0x7f070001
	public static final int weatherLocation=2131165407;
	
}
