/*
 * Runs each countdown tick: message 5000 updates the display and schedules the ticker again after
 * five seconds.
 */
package com.talredex.Straxis.Debate.Activity;

import android.os.Handler;
import android.os.Message;

final class CountdownHandlerCallback implements Handler.Callback
{
	final DebateLanding owner;

	CountdownHandlerCallback(DebateLanding debatelanding)
	{
		owner = debatelanding;
	}

	@Override
	public final boolean handleMessage(Message message)
	{
		switch (message.what)
		{
		case 5000:
			owner.updateCountdown();
			owner.handler.postDelayed(owner.tickTask, 5000L);
			break;
		}

		// Returning false lets the Handler's own handleMessage also run.
		return false;
	}
}
