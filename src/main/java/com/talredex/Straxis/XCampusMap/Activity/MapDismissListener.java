/*
 * Dialog button handler that closes the dialog on any button press and makes no other change to
 * the map activity.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;

final class MapDismissListener implements DialogInterface.OnClickListener
{
	MapDismissListener(CampusMap owner)
	{
		this.owner = owner;
	}

	final CampusMap owner;

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which)
	{
		dialog.dismiss();
	}
}
