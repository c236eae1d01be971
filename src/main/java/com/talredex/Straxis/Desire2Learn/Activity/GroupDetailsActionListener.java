/*
 * Click handler that ignores the clicked view and passes the group-details screen, fixed at
 * construction, to the static saveGroup.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

/**
 * Every click runs D2LGroupDetails.saveGroup on the owning screen.
 */
final class GroupDetailsActionListener
	implements View.OnClickListener
{
	final D2LGroupDetails details;
	
	GroupDetailsActionListener(final D2LGroupDetails paramD2LGroupDetails)
	{
		details = paramD2LGroupDetails;		
	}	

	public final void onClick(final View paramView)
	{
		D2LGroupDetails.saveGroup(details);
	}
}
