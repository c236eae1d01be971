/*
 * Opens the check-in details screen for the tapped place. It uses request code 0, so the result
 * returns to the check-in activity.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.Social.Facebook.Model.Profile;

final class CheckinItemClickListener implements AdapterView.OnItemClickListener
{
	final FacebookCheckin checkin;

	CheckinItemClickListener(FacebookCheckin checkin)
	{
		this.checkin = checkin;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The place comes from the row view's tag, and rows with no tagged profile are ignored.
		Profile user = (Profile)view.getTag();
        if (user != null)
        {
        	Intent intent = new Intent(checkin.frameActivity, FacebookCheckinDetails.class);
            intent.putExtra("checkin", user);
        	checkin.startActivityForResult(intent, 0);
        }
	}
}
