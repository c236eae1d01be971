/*
 * Sends message 1 to the owner's handler about once a second while running is true; running starts
 * false, so setRunning(true) must come before run, and setRunning(false) ends the loop after the
 * current sleep.
 */
package com.talredex.Straxis;

final class RefreshTimer implements Runnable {
	
	final Straxis owner;
	private volatile boolean running;
	
	RefreshTimer(final Straxis owner) {
		super();
		this.owner = owner;
	}

	public final void setRunning(final boolean running) {
		this.running = running;
	}

	public final void run() {
		while (this.running) {
			try {
				Thread.sleep(1000);
				this.owner.handler.sendEmptyMessage(1); 
				
			} catch (final InterruptedException e) {
				// interruption only shortens the wait; the loop checks running again
			}
		}
	}
}
