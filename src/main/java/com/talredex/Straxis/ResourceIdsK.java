/*
 * Holds two int constants, assigned once in a static initializer block.
 */
package com.talredex.Straxis;

public final class ResourceIdsK {

    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 0x7f0f0000;
        secondId = 0x7f0f0001;
    }
}
