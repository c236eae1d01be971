package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

/**
 * Makes the enrollments tab current on the details screen, then lists the group's members.
 */
final class EnrollmentsClickListener implements View.OnClickListener
{
	EnrollmentsClickListener(D2LGroupDetails parent)
	{
		groupDetails = parent;
	}
	
	@Override
	public final void onClick(View v)
	{
		groupDetails.currentTab = v;
		groupDetails.showEnrollments();
	}
	
	final D2LGroupDetails groupDetails;
}
