/*
 * Gson type token that keeps the generic type ArrayList<Classlist.Member> for parsing class list
 * members. It holds the D2LGroupDetails it was made for.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.Classlist;

import java.util.ArrayList;

final class MemberListTypeToken extends TypeToken<ArrayList<Classlist.Member>>
{
	MemberListTypeToken(D2LGroupDetails object)
	{
		super();
		details = object;
	}
	
	final D2LGroupDetails details;
}
