/*
 * Dialog button listener that finishes the Slide activity it wraps, whichever button was pressed,
 * since the button index is ignored.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.DialogInterface;

final class SlideDialogClickListener implements DialogInterface.OnClickListener {
	final Slide slide;

	SlideDialogClickListener(Slide paramSlide) {
		slide = paramSlide;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		slide.finish();
	}
}
