/*
 * Dialog button handler that closes the dialog it belongs to when pressed, leaving the owning
 * module's screen open.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener(AbstractFramedSubModule abstractFramedSubModule) {
		module = abstractFramedSubModule;
	}

	final AbstractFramedSubModule module;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
