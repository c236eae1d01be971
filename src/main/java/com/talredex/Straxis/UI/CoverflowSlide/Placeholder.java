/*
 * An empty final class with no fields, methods or constructors.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

public final class Placeholder {
	
}
