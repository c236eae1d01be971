/*
 * Opens D2LGroupDetails for the tapped group row. The group comes from the view tag set by
 * GroupDataAdapter, and the category id comes from the spinner's selected GroupCategory. The org
 * id and course title are passed along, and an analytics event names the category and the group.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.GroupCategory;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory.GroupData;

final class GroupItemClickListener implements View.OnClickListener
{
	GroupItemClickListener(D2LGroups parent)
	{
		groups = parent;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent groupDetailsIntent = new Intent(groups.frameActivity, D2LGroupDetails.class);
		groupDetailsIntent.putExtra("orgId", groups.orgId);
		groupDetailsIntent.putExtra("courseTitle", groups.courseTitle);
		groupDetailsIntent.putExtra("group", (GroupData)v.getTag());
		// This assumes the spinner's selected item is a GroupCategory, and that it still matches
		// the category whose groups are shown.
		groupDetailsIntent.putExtra("GroupCategoryId",((GroupCategory)groups.spinner.getSelectedItem()).getGroupCategoryId());
		groups.trackEvent("Desire2Learn", "Group Selected", groups.spinner.getSelectedItem() + " - " + ((GroupData)v.getTag()).getName());
		// Request code 200 marks the result when D2LGroupDetails returns to D2LGroups.
		groups.startActivityForResult(groupDetailsIntent,200);
	}
	
	final D2LGroups groups;
}
