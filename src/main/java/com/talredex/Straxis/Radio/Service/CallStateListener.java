/*
 * Pauses playback when the phone rings or a call goes off-hook (states 1 and 2). It resumes
 * playback when the line returns to idle (state 0), but only if this listener did the pausing.
 */
package com.talredex.Straxis.Radio.Service;

import android.telephony.PhoneStateListener;

final class CallStateListener extends PhoneStateListener
{
	final PlaybackService service;

	CallStateListener(PlaybackService playbackservice)
	{
		super();
		service = playbackservice;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber)
	{
		switch (state)
		{
		default:
			return;
		case 0:
			if (service.pausedByCall)
			{
				service.pausedByCall = false;
				service.startPlayback();
			}
			return;
		case 1:
		case 2:
			if (service.isPlaying())
			{
				service.pausePlayback();
				service.pausedByCall = true;
			}
			return;
		}
	}
}
