/*
 * Opens the forum screen for a tapped row, passing the Forum from the row's tag along with the org
 * id and course title. It also records the selection by forum name.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.Discussions.Forum;

final class ForumClickListener implements View.OnClickListener {

	ForumClickListener(D2LDiscussions discussions) {
		this.discussions = discussions;
	}

	final D2LDiscussions discussions;

	@Override
	public void onClick(View vi) {

		Intent intent = new Intent(discussions.frameActivity,
				D2LForums.class);
		intent.putExtra("orgId", discussions.orgId);
		intent.putExtra("courseTitle", discussions.courseTitle);
		intent.putExtra("selforum", (Forum) vi.getTag());
		discussions.trackEvent("Desire2Learn",
				"Discussion Selected",
				((Forum) vi.getTag()).getName());
		discussions.startActivity(intent);
	}

}
