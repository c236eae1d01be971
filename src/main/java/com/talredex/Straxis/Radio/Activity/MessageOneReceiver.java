/*
 * Ignores both the context and the intent, so any action it is registered for ends up as the same
 * empty message 1, which runs later on the handler's thread rather than inside onReceive.
 */
package com.talredex.Straxis.Radio.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Forwards the broadcast to the activity's handler as message 1.
final class MessageOneReceiver extends BroadcastReceiver
{
	final RadioActivity activity;

	MessageOneReceiver(RadioActivity paramRadioActivity)
	{
		super();
		activity = paramRadioActivity;
	}

	public final void onReceive(Context paramContext, Intent paramIntent)
	{
		activity.handler.sendEmptyMessage(1);
	}
}
