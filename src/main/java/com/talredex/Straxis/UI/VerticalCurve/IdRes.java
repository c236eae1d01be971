package com.talredex.Straxis.UI.VerticalCurve;

/**
 * Holds a single view id constant, pagerId.
 */
public final class IdRes {
    public static final int pagerId = 2131296422;
}
