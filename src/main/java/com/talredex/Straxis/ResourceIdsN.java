/*
 * Holds two int constants, assigned once in a static initializer block.
 */
package com.talredex.Straxis;

public final class ResourceIdsN {

    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 0x7f0a0011;
        secondId = 0x7f0a000c;
    }
}
