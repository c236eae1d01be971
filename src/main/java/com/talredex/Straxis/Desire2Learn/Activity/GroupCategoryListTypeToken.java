/*
 * Gson type token that keeps the generic type ArrayList<GroupCategory>, so a JSON array parses
 * into that list. It holds the D2LGroups it was made for.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.GroupCategory;

import java.util.ArrayList;

final class GroupCategoryListTypeToken extends TypeToken<ArrayList<GroupCategory>>
{
	GroupCategoryListTypeToken(D2LGroups object)
	{
		super();
		groups = object;
	}
	
	final D2LGroups groups;
}
