package com.talredex.Straxis.UI.VerticalCurve;

/**
 * Empty final class with no fields or methods.
 */
public final class VerticalCurveStub {
}
