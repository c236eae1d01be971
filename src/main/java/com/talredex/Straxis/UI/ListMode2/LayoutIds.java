/*
 * Holds the layout resource ids that ListMode2 inflates for its header, its content and its rows.
 */
package com.talredex.Straxis.UI.ListMode2;

public final class LayoutIds {
    public static final int headerLayout = 2130903212;
    public static final int contentLayout = 2130903215;
    public static final int rowLayout = 2130903218;
}
