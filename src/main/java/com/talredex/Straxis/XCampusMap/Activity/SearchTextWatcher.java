/*
 * Feeds every edit of the search text to the building adapter's filter.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
	SearchTextWatcher(CampusMapSearch owner)
	{
		this.owner = owner;
	}

	final CampusMapSearch owner;

	@Override
	public final void afterTextChanged(final Editable s)
	{
		// noop
	}

	@Override
	public final void beforeTextChanged(final CharSequence s,
			final int start,
			final int count,
			final int after)
	{
		// noop
	}

	@Override
	public final void onTextChanged(final CharSequence s,
			final int start,
			final int before,
			final int count)
	{
		// Edits made before the adapter exists are dropped. Clearing the text sends an empty
		// prefix, which BuildingFilter treats as showing all buildings.
		if (owner.adapter != null)
		{
			owner.adapter.getFilter().filter(s);
		}
	}
}
