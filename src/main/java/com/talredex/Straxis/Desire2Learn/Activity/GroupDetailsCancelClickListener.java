/*
 * Click listener that records the clicked view as groupDetails.currentTab and returns to the
 * details view through showDetails. It sends no update itself.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class GroupDetailsCancelClickListener implements View.OnClickListener
{
	GroupDetailsCancelClickListener(D2LGroupDetails parent)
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
