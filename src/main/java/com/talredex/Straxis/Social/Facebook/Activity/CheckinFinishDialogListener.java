/*
 * Closes the dialog and then finishes the check-in screen, whichever button was pressed.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.DialogInterface;

final class CheckinFinishDialogListener implements DialogInterface.OnClickListener
{
	final FacebookCheckin checkin;

	CheckinFinishDialogListener(FacebookCheckin checkin)
	{
		this.checkin = checkin;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
    	checkin.finish();
	}
}
