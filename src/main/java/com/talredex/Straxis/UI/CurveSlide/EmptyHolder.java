/*
 * Declares an empty final class with no fields or methods.
 */
package com.talredex.Straxis.UI.CurveSlide;

public final class EmptyHolder {
}
