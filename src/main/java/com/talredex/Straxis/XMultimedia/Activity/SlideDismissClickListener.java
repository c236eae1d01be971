/*
 * Dialog button listener that dismisses its dialog when clicked, regardless of which button fired.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.DialogInterface;

final class SlideDismissClickListener implements DialogInterface.OnClickListener {
	
	final Slide slide;
	SlideDismissClickListener(Slide slide) {
		super();
		this.slide = slide;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
