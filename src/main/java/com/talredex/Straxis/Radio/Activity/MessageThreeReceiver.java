/*
 * Ignores both the context and the intent, so any action it is registered for ends up as the same
 * empty message 3, which is handled later on the handler's thread.
 */
package com.talredex.Straxis.Radio.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Forwards the broadcast to the activity's handler as message 3.
final class MessageThreeReceiver extends BroadcastReceiver
{
	final RadioActivity activity;

	MessageThreeReceiver(RadioActivity paramRadioActivity)
	{
		super();
		activity = paramRadioActivity;
	}

	public final void onReceive(Context paramContext, Intent paramIntent)
	{
		activity.handler.sendEmptyMessage(3);
	}
}
