/*
 * Holds the boolean resource ids that ListMode2 reads to hide its row icons or its secondary bar.
 */
package com.talredex.Straxis.UI.ListMode2;

public final class BoolIds {
	
	public static final int hideRowIcon = 2131492905;//0x7f0c0029
    public static final int hideSecondaryBar = 2131492903;//0x7f0c0027
		
}
