/*
 * Six row positions, looked up by ordinal in RowKindSwitchMap.
 */
package com.talredex.Straxis.Utils;

public enum BackgroundStyle {
    TOPROW,
    MIDDLEROW,
    BOTTOMROW,
    SINGLEROW,
    LEFTROW,
    RIGHTROW;

    private BackgroundStyle() {
    }
}
