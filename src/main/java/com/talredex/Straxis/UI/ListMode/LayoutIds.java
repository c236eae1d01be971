/*
 * Holds the layout resource ids that ListMode inflates for its screen, its list footer and its
 * rows.
 */
package com.talredex.Straxis.UI.ListMode;

public final class LayoutIds {
	
    public static final int mainLayout=2130903214;
    public static final int footerLayout=2130903216;
    public static final int rowLayout=2130903217;
	
}
