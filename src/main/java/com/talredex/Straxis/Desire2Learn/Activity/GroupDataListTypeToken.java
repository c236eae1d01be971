/*
 * Gson type token that keeps the generic type ArrayList<GroupData> for parsing JSON arrays of
 * groups. It holds the D2LGroups it was made for.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory.GroupData;

import java.util.ArrayList;

final class GroupDataListTypeToken extends TypeToken<ArrayList<GroupData>>
{
	GroupDataListTypeToken(D2LGroups object)
	{
		super();
		groups = object;
	}
	
	final D2LGroups groups;
}
