/*
 * Tab page that builds its own alert dialogs from a numeric id. Id 0 is a non-cancelable
 * connection error with Retry, which calls retry(), and Cancel, which finishes the hosting
 * activity; id 1 is an error notice with an Ok button. Subclasses override retry() to repeat their
 * work, and any other id yields null.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.AlertDialog;
import android.app.Dialog;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.UI.TabUI.TabPage;

/**
 * A TabPage that can host dialogs.
 *
 */
public class TabDialogHost extends TabPage {

	protected void retry() {
	}

	@Override
	protected final Dialog createDialog(int id) {
		Dialog dialog;
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext()); 
		switch(id){
		case 0:
			alertDialogBuilder.setCancelable(false).setMessage(getContext().getResources().getString(StringIds.connectionError))
			.setPositiveButton("Retry", new RetryListener(this))
			.setNegativeButton("Cancel", new FinishOnCancelListener(this));
			dialog = alertDialogBuilder.create();
			break;

		case 1:
			alertDialogBuilder.setMessage(getContext().getResources().getString(StringIds.errorNotice))
			.setPositiveButton("Ok", new DialogNoOpListener(this));
			dialog = alertDialogBuilder.create();
			break;

		default:
			dialog = null;
		}
		return dialog;
	}

}
