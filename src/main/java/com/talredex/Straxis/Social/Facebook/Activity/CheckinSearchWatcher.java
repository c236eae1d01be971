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
		// Typing filters loaded places and swaps the icon to clear; clearing the text resets the
		// list and the icon.
		if (checkin.placesAdapter != null)
		{
			checkin.placesAdapter.getFilter().filter(s);
		}
		if (s.length() > 0)
		{
			checkin.locateButton.setImageResource(DrawableIds.clearSearchIcon);
		}
		else
		{
			checkin.locateButton.setImageResource(DrawableIds.searchIcon);
		}
	}
}
