/*
 * Resends the check-in and shows the progress bar first; taps made while no profile is set do
 * nothing.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

final class CheckinDetailsRetryListener implements View.OnClickListener{
	
	final FacebookCheckinDetails details;

	CheckinDetailsRetryListener(FacebookCheckinDetails details)
	{
		this.details = details;
	}

	@Override
	public void onClick(View arg0)
	{
		if (details.profile != null)
        {
            details.progressBar.setVisibility(View.VISIBLE);
            details.postCheckin();
        }
	}
}
