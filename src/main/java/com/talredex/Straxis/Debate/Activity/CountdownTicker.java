/*
 * Sends the tick message 5000 unless the owner is paused, which ends the five-second loop.
 */
package com.talredex.Straxis.Debate.Activity;

final class CountdownTicker implements Runnable
{
	final DebateLanding owner;

	CountdownTicker(DebateLanding debatelanding)
	{
		owner = debatelanding;
	}

	@Override
	public final void run()
	{
		if (!owner.paused)
		{
			owner.handler.sendEmptyMessage(5000);
		}
	}
}
