/*
 * Dialog button handler that finishes the search activity whichever button is pressed; the dialog
 * is not dismissed first.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;

final class SearchCancelListener implements DialogInterface.OnClickListener
{
	SearchCancelListener(CampusMapSearch owner)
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
