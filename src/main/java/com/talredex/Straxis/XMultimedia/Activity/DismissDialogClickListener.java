/*
 * Dialog button listener that just dismisses its dialog; the Multimedia reference it stores is
 * never read by onClick.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final Multimedia multimedia;

	DismissDialogClickListener(Multimedia multimedia) {
		this.multimedia = multimedia;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
