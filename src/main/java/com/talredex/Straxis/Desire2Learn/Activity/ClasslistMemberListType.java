/*
 * Subclassing Gson's TypeToken keeps ArrayList<Member> as the runtime type, so Gson can
 * deserialize a JSON array of class-list members.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.Classlist.Member;

import java.util.ArrayList;

final class ClasslistMemberListType extends TypeToken<ArrayList<Member>> {
	ClasslistMemberListType(D2LClasslist classlist) {
		this.classlist = classlist;
	}

	final D2LClasslist classlist;
}
