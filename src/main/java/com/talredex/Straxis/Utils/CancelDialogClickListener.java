/*
 * Dialog button handler that cancels the dialog whose button was pressed and leaves the download
 * task untouched.
 */
package com.talredex.Straxis.Utils;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	
	final PdfDownloadTask task;
		
	CancelDialogClickListener(PdfDownloadTask task) {
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
	}
}
