/*
 * Dialog button listener that dismisses its dialog on any click, whatever the which value.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.DialogInterface;

final class SlideCancelClickListener implements DialogInterface.OnClickListener {
	
	final Slide slide;
	
	SlideCancelClickListener(Slide slide) {
		super();
		this.slide = slide;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
