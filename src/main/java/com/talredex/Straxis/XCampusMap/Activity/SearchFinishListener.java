/*
 * Dialog button handler that ends the search activity on any button press, ignoring the dialog and
 * button arguments.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;

final class SearchFinishListener implements DialogInterface.OnClickListener
{
	SearchFinishListener(CampusMapSearch owner)
	{
		this.owner = owner;
	}

	final CampusMapSearch owner;

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which)
	{
		owner.finish();
	}
}
