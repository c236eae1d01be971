/*
 * Dialog button handler that finishes the owning map activity whichever button is pressed, without
 * first dismissing the dialog.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;

final class MapCloseListener implements DialogInterface.OnClickListener
{
	MapCloseListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which)
	{
		owner.finish();
	}
}
