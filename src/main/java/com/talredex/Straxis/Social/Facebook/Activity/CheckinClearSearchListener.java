/*
 * Resets the place search when tapped: empties the search field, clears the list filter so every
 * loaded place shows again, restores the search icon and asks for the keyboard to be hidden.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;
import android.view.WindowManager;

import com.talredex.Straxis.DrawableIds;

final class CheckinClearSearchListener implements View.OnClickListener
{
	final FacebookCheckin checkin;

	CheckinClearSearchListener(FacebookCheckin checkin)
	{
		this.checkin = checkin;
	}

    @Override
    public final void onClick(View v){
        // Does nothing until the places adapter exists.
        if (checkin.placesAdapter != null){
            checkin.searchInput.setText("");
            checkin.placesAdapter.getFilter().filter("");
            checkin.locateButton.setImageResource(DrawableIds.searchIcon);
            checkin.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
