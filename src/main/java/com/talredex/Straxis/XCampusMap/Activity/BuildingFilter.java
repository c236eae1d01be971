/*
 * Filters the selected campus's buildings by a typed prefix and hands the owning
 * BuildingListAdapter a sorted building list plus a map of section-header positions.
 * performFiltering builds both on the Filter worker thread and packs them into one Object array.
 * publishResults unpacks that array on the UI thread into the adapter's fields and refreshes the
 * list. A null or empty prefix yields every building.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.widget.Filter;

import com.talredex.Straxis.XCampusMap.Model.Building;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

final class BuildingFilter extends Filter
{
	final BuildingListAdapter owner;

	BuildingFilter(BuildingListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	protected final Filter.FilterResults performFiltering(final CharSequence prefix)
	{
		final FilterResults results = new FilterResults();

		if (prefix == null || prefix.length() == 0)
		{
			synchronized (owner.lock)
			{
				// The empty-prefix path holds the adapter's lock while it sorts, in place, the
				// list that getBuildings returns.
				final ArrayList<Building> buildings = owner.owner.selectedCampus.getBuildings();
				Collections.sort(buildings);
				CampusMapSearch.moveDigitsToEnd(buildings);

				final LinkedHashMap<Integer, Character> headerIndex = new LinkedHashMap<Integer, Character>();

				// The header map goes into the results before buildSectionIndex runs, but it is
				// the same object, so whatever that call adds is still published.
				results.values = new Object[] { buildings, headerIndex };

				CampusMapSearch.buildSectionIndex(buildings, headerIndex);

				// The count covers building rows plus header rows, which matches the adapter's
				// getCount.
				results.count = buildings.size() + headerIndex.size();
			}
		}
		else
		{
			final String prefixString = prefix.toString().toLowerCase();

			final ArrayList<Building> buildingsList = owner.owner.selectedCampus.getBuildings();

			final int count = buildingsList.size();
			final ArrayList<Building> newValues = new ArrayList<Building>(count);

			for (Building value : buildingsList)
			{
				// Both the name and the prefix are lower-cased, so "HALL" and "hall" match the
				// same buildings.
				final String valueText = value.getName().toLowerCase();

				// First match against the whole, non-split value
				if (valueText.startsWith(prefixString))
				{
					newValues.add(value);
					continue;
				}

				// Start at index 0, in case valueText starts with space(s)
				final String[] words = valueText.split(" ");

				// A prefix with a space, such as "smith h", can only match through the whole-name
				// check above, because no split word holds a space. By contrast, "hall" matches
				// "Smith Hall" here through its second word.
				for (String word : words)
				{					
					if (word.startsWith(prefixString))
					{
						newValues.add(value);
						// The break stops at the first matching word, so each building is added at
						// most once.
						break;
					}
				}
			}

			Collections.sort(newValues);
			CampusMapSearch.moveDigitsToEnd(newValues);

			final LinkedHashMap<Integer, Character> headerIndex = new LinkedHashMap<Integer, Character>();

			results.values = new Object[] { newValues, headerIndex };

			CampusMapSearch.buildSectionIndex(newValues, headerIndex);

			results.count = newValues.size() + headerIndex.size();
		}

		return results;
	}

	@Override
	protected final void publishResults(final CharSequence constraint,
			final Filter.FilterResults results)
	{
		// The casts rely on the order built in performFiltering: index 0 holds the buildings and
		// index 1 holds the header map.
		final Object[] values = (Object[]) results.values;
		owner.buildings = (ArrayList<Building>) values[0];
		owner.sectionHeaders = (LinkedHashMap<Integer, Character>) values[1];
		owner.notifyDataSetChanged();
	}
}
