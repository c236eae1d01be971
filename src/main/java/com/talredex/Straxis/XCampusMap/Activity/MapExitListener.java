/*
 * Dialog button handler that ends the owning map activity on any button press, ignoring the dialog
 * and button arguments.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;

final class MapExitListener implements DialogInterface.OnClickListener
{
	MapExitListener(CampusMap owner)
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
