/*
 * Turns playback status messages into row state. For what values 0, 1 and 2, it stores the value
 * with ItemDisplayer.position in the adapter and redraws the list; any other value is reported as
 * unhandled.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * Item Displayer message handler class implements handle message method for
 * handling the message what states.
 * 
 * 
 */
final class ItemDisplayerMessageHandler implements Handler.Callback {
	final ItemDisplayer itemDisplayer;

	ItemDisplayerMessageHandler(ItemDisplayer paramItemDisplayer) {
		this.itemDisplayer = paramItemDisplayer;
	}

	@Override
	public final boolean handleMessage(Message paramMessage) {
		boolean rv = true;
		switch (paramMessage.what) {
		// Returning false lets the owning Handler fall back to its own handleMessage for unknown
		// codes.
		default:
			rv = false;
			break;
		case 0:
			this.itemDisplayer.adapter.setSelectionState(this.itemDisplayer.position, 0);
			this.itemDisplayer.adapter.notifyDataSetChanged();
			break;
		case 1:
			this.itemDisplayer.adapter.setSelectionState(this.itemDisplayer.position, 1);
			this.itemDisplayer.adapter.notifyDataSetChanged();
			break;
		case 2:
			this.itemDisplayer.adapter.setSelectionState(this.itemDisplayer.position, 2);
			this.itemDisplayer.adapter.notifyDataSetChanged();
			break;
		}
		return rv;
	}
}
