package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.R;

/**
 * Ids of the layout resources the code names here, each equal to aapt's R field of that resource.
 */
public final class CoverLayoutIds {
	public static final int coverControls = R.layout.covercontrols;
	public static final int coverHeader = R.layout.coverheader;
}
