/*
 * Click handler that ignores the clicked view and asks the group-details screen, fixed at
 * construction, to show its details.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class GroupDetailsClickListener
	implements View.OnClickListener
{
	final D2LGroupDetails details;
	
	GroupDetailsClickListener(final D2LGroupDetails paramD2LGroupDetails)
	{
		details = paramD2LGroupDetails;		
	}	

	public final void onClick(final View paramView)
	{
		details.showDetails();
	}
}
