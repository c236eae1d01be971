/*
 * Cancel button handler for file downloads: it cancels the task, sets its cancelled flag and
 * closes the dialog.
 */
package com.talredex.Straxis.Utils;

import android.view.View;

final class FileCancelClickListener implements View.OnClickListener
{
	final FileDownloadTask task;
	
	FileCancelClickListener(FileDownloadTask task) {
		this.task = task;
	}
	
	public void onClick(View v) {
    	task.cancel(true);
    	task.cancelled = true;
    	task.dialog.cancel();
	}
}
