/*
 * Dismisses the connection-error dialog (id 6) that TwitterShare shows when fetching the request
 * token fails. The activity stays open.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.content.DialogInterface;

final class ConnectionErrorListener
	implements android.content.DialogInterface.OnClickListener
{

	ConnectionErrorListener(TwitterShare twittershare)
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
