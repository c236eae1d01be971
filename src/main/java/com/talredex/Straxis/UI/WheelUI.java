package com.talredex.Straxis.UI;

import android.content.Context;
import android.widget.Gallery;

/**
 * Gallery that carries the module icons over the curve of the Curve and CurveSlide home screens.
 */
public class WheelUI extends Gallery {

	public WheelUI(Context context) {
		super(context);
	}
}
