/*
 * Cancel button handler for PDF downloads: it cancels the task, sets its cancelled flag and closes
 * the dialog.
 */
package com.talredex.Straxis.Utils;

import android.view.View;

final class PdfCancelClickListener implements View.OnClickListener
{
	final PdfDownloadTask task;
	
	PdfCancelClickListener(PdfDownloadTask task) {
		this.task = task;
	}
	
	public void onClick(View v) {
    	task.cancel(true);
    	task.cancelled = true;
    	task.dialog.cancel();
	}
}
