/*
 * Reads the list position stored as the clicked view's tag, saves it as ItemDisplayer.position and
 * toggles playback there; the tag must parse as an integer.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

/**
 * 
 * Item displayer click listener inherits the On click listener.
 * 
 * 
 */
final class ItemDisplayerClickListener implements View.OnClickListener {
	final ItemDisplayer itemDisplayer;

	ItemDisplayerClickListener(ItemDisplayer paramItemDisplayer) {
		this.itemDisplayer = paramItemDisplayer;
	}

	@Override
	public final void onClick(View paramView) {
		this.itemDisplayer.position = Integer.parseInt(paramView.getTag()
				.toString());
		this.itemDisplayer.togglePlayback(this.itemDisplayer.position);
	}
}
