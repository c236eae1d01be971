/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed, and leaves
 * the map activity running.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.content.DialogInterface;

final class MapDialogDismissListener implements DialogInterface.OnClickListener
{
	MapDialogDismissListener(CampusMap owner)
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
