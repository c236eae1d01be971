/*
 * Subclassing Gson's TypeToken keeps ArrayList<Forum> as the runtime type, so Gson can deserialize
 * a JSON array of forums.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.Discussions.Forum;

import java.util.ArrayList;

final class ForumListType extends TypeToken<ArrayList<Forum>> {
	ForumListType(D2LDiscussions discussions) {
		this.discussions = discussions;
	}

	final D2LDiscussions discussions;
}
