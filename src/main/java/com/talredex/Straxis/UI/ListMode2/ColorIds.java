/*
 * Holds the color resource ids that ListMode2Adapter uses for row text, arrows and dividers.
 */
package com.talredex.Straxis.UI.ListMode2;

public final class ColorIds {
    public static final int backgroundColor = 2131296316;
    public static final int textColor = 2131296424;
    public static final int tintColor = 2131296315;
}
