package com.talredex.Straxis.UI;

import android.content.Context;
import android.widget.Gallery;

/**
 * Gallery that shows the reflected module covers of the CoverFlow and CoverflowSlide home screens.
 */
public class CoverFlowGallery extends Gallery {

	public CoverFlowGallery(Context context) {
		super(context);
	}
}
