/*
 * Handler that answers a message whose what field is 10 by showing dialog 10 on Slide; any other
 * message is ignored.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.os.Handler;
import android.os.Message;

final class SlideHandler extends Handler {
	final Slide slide;

	SlideHandler(Slide paramSlide) {
		slide = paramSlide;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			slide
					.showDialog(10);
			break;
		}
	}
}
