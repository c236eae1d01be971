/*
 * Declares an empty final class with no fields or methods.
 */
package com.talredex.Straxis.UI.ListMode2;

public final class PlaceholderIds {
}
