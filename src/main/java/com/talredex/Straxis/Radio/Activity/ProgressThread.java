/*
 * Background ticker that, while running is true, sleeps one second and then sends message 4 to the
 * activity's handler to advance the progress frame. An interrupt ends the sleep early so the loop
 * rechecks running at once.
 */
package com.talredex.Straxis.Radio.Activity;

final class ProgressThread extends Thread {
	
	/**
	 * Volatile so a change made by setRunning on another thread is seen by the loop.
	 */
	private volatile boolean running;
	
	final RadioActivity activity;
	
	private ProgressThread(RadioActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte argument is ignored and only leads to the private constructor.
	 */
	ProgressThread(RadioActivity activity, byte b) {
		this(activity);
	}

	public final void setRunning(boolean b) 
	{
		running = b;
	}

	@Override
	public final void run() 
	{
		while (running) 
		{
			try 
			{
				sleep(1000);
				activity.handler.sendEmptyMessage(4);
			} 
			catch (InterruptedException e) {}
		}
	}
	
}
