package com.talredex.Straxis.UI.CoverflowSlide;

import com.talredex.Straxis.R;

/**
 * Ids of the dimen resources the code names here, each equal to aapt's R field of that resource.
 */
public final class DimenIds {
	public static final int COVERFLOW_HEIGHT = R.dimen.COVERFLOW_HEIGHT;
	public static final int MENU_OFFSET = R.dimen.MENU_OFFSET;
	public static final int MENU_SHADOW_SIZE = R.dimen.MENU_SHADOW_SIZE;
	public static final int headerHeight = R.dimen.headerHeight;
}
