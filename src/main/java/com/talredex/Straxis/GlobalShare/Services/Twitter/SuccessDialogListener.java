/*
 * Handles OK on the success dialog (id 3) by dismissing it and finishing TwitterShare, so a
 * completed post closes the share screen.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.content.DialogInterface;

final class SuccessDialogListener
	implements android.content.DialogInterface.OnClickListener
{

	SuccessDialogListener(TwitterShare twittershare)
	{
		activity = twittershare;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		activity.finish();
	}

	final TwitterShare activity;
}
