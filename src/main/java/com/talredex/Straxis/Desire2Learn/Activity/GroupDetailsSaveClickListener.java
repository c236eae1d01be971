/*
 * Click listener that records the clicked view as groupDetails.currentTab and redisplays the
 * details through showDetails. This listener sends no request itself.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class GroupDetailsSaveClickListener implements View.OnClickListener
{
	GroupDetailsSaveClickListener(D2LGroupDetails parent)
	{
		groupDetails = parent;
	}
	
	@Override
	public final void onClick(View v)
	{
		groupDetails.currentTab = v;
		groupDetails.showDetails();
	}
	
	final D2LGroupDetails groupDetails;
}
