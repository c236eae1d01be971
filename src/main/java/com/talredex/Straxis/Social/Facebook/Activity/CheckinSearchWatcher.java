package com.talredex.Straxis.Social.Facebook.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talredex.Straxis.DrawableIds;

final class CheckinSearchWatcher implements TextWatcher
{
	
	final FacebookCheckin checkin;

	CheckinSearchWatcher(FacebookCheckin checkin)
	{
		this.checkin = checkin;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Clearing the text does nothing here; only the clear button resets the list. Typing
		// filters loaded places and swaps the icon to clear.
		if (s.length() > 0)
		{
			if (checkin.placesAdapter != null)
			{
				checkin.placesAdapter.getFilter().filter(s);
			}
			checkin.locateButton.setImageResource(DrawableIds.clearSearchIcon);
		}
	}
}
