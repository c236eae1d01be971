/*
 * Holds the title string resource id that ListMode2 uses to build its activity title.
 */
package com.talredex.Straxis.UI.ListMode2;

public final class StringIds {
    public static final int appTitle = 2131165185;//0x7f070001
}
