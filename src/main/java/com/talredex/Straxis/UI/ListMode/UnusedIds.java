/*
 * Declares an empty final class with no fields or methods.
 */
package com.talredex.Straxis.UI.ListMode;

public final class UnusedIds {
}
