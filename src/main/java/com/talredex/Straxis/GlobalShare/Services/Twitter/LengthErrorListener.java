/*
 * Dismisses the too-long dialog (id 5) shown when the message exceeds 140 characters, leaving the
 * text for the user to shorten.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.content.DialogInterface;

final class LengthErrorListener
	implements android.content.DialogInterface.OnClickListener
{

	LengthErrorListener(TwitterShare twittershare)
	{
		activity = twittershare;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}

	final TwitterShare activity;
}
