/*
 * Declares an empty public final class with no fields or methods.
 */
package com.talredex.Straxis;

public final class EmptyPlaceholder {
}
