/*
 * Click listener that opens the share helper of the BulletinsDetails screen it was built with,
 * each time its view is tapped.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.view.View;

final class DetailsClickListener implements android.view.View.OnClickListener
{
	final BulletinsDetails details;
	
	DetailsClickListener(BulletinsDetails paramBulletinsDetails)
	{
		details = paramBulletinsDetails;
	}
	
	@Override
	public final void onClick(View paramView)
	{
		details.shareHelper.show();
	}
}
