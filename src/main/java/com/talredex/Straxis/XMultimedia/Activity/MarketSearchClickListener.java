/*
 * Dialog button listener that launches a view intent for a market search URI looking up mp3 player
 * apps, started from the Multimedia activity; the clicked button index is ignored.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 
 * Market Search Click Listener class inherits the On Click Listener.
 * 
 * 
 */
final class MarketSearchClickListener implements DialogInterface.OnClickListener {
	final Multimedia multimedia;

	MarketSearchClickListener(Multimedia paramMultimedia) {
		this.multimedia = paramMultimedia;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Uri localUri = Uri.parse("market://search?q=mp3+player&c=apps");
		Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
		this.multimedia.startActivity(localIntent);
	}
}
