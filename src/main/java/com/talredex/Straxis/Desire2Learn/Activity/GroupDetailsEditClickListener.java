/*
 * Click listener that records the clicked view as groupDetails.currentTab and switches
 * D2LGroupDetails to its edit form through the static showEditForm.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class GroupDetailsEditClickListener implements View.OnClickListener
{
	GroupDetailsEditClickListener(D2LGroupDetails parent)
	{
		groupDetails = parent;
	}
	
	@Override
	public final void onClick(View v)
	{
		groupDetails.currentTab = v;
		D2LGroupDetails.showEditForm(groupDetails);
	}
	
	final D2LGroupDetails groupDetails;
}
