/*
 * ListLoader callback that receives the groups of one group category for D2LGroups. On success
 * with a non-empty list it stores the list in groups.groupDataList and attaches it to the
 * GroupCategory passed as parentModel. It shows the category spinner only while groups.loaded is
 * false. A logout status calls groups.logout(). putItems does nothing, and getItems supplies an
 * empty list.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.os.Parcelable;

import com.talredex.Straxis.Desire2Learn.Model.GroupCategory;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory.GroupData;
import com.talredex.Straxis.loader.ListLoader;

import java.util.ArrayList;

final class GroupCategoryCallback implements ListLoader
{
	GroupCategoryCallback(D2LGroups parent)
	{
		groups = parent;
	}

	@Override
	public final int insertItems(ArrayList<?> items, int status, Object parentModel) 
	{
		// Code 1 is success and 2 means log out. Any other code is ignored here.
		int convertedStatus = groups.session.interpretResult(status);
		if (convertedStatus == 1)
		{
			// This is an unchecked cast, so a list of another element type would only fail later
			// when an element is read.
			groups.groupDataList = (ArrayList<GroupData>) items;
			if(groups.groupDataList != null && groups.groupDataList.isEmpty() == false)
			{
				((GroupCategory)parentModel).setGroupData(groups.groupDataList);
				// Only the first non-empty category triggers showCategorySpinner. Later categories just
				// attach their data.
				if(groups.loaded == false)
				{
					D2LGroups.showCategorySpinner(groups);
				}
			}
			
		}
		else if (convertedStatus == 2)
		{
			groups.logout();
		}
		// Returns 1 for every status, including failures.
		return 1;	
	}

	@Override
	public final void putItems(ArrayList<?> items, int status) 
	{
	}

	@Override
	public final ArrayList<? extends Parcelable> getItems() 
	{
		return new ArrayList<Parcelable>();
	}

	@Override
	public final Parcelable.Creator getCreator() 
	{
		// GroupData.CREATOR is the Parcelable creator used to rebuild these items.
		return GroupData.CREATOR;
	}
	
	final D2LGroups groups;
}
