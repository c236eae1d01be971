package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;
import android.widget.AdapterView;


final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener
{
	CategorySpinnerListener(D2LGroups parent)
	{
		groups = parent;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int selectedIndex, long resourceId) 
	{
		// The spinner state is saved before the groups are swapped. selectedIndex indexes
		// categories, so that list must be in the same order as the spinner's items.
		groups.listState = groups.spinner.onSaveInstanceState();
		groups.showGroups(groups.categories.get(selectedIndex).getGroupData());
		groups.selectedCategoryIndex = selectedIndex;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> view) 
	{
	}
	
	final D2LGroups groups;
}
