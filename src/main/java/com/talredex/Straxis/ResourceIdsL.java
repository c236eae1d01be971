/*
 * Holds two int constants, assigned once in a static initializer block.
 */
package com.talredex.Straxis;

public final class ResourceIdsL {

    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 0x7f060000;
        secondId = 0x7f060001;
    }
}
