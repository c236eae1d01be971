/*
 * Opens a member's profile from a tapped class-list row, whose tag is the Member set by
 * ClasslistAdapter. The Member goes along with the org id and with the course title forwarded from
 * the class-list screen's own intent.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.Classlist.Member;

final class ProfileClickListener implements View.OnClickListener {
	ProfileClickListener(D2LClasslist classlist) {
		this.classlist = classlist;
	}

	final D2LClasslist classlist;

	@Override
	public void onClick(View vi) {

		Intent intent = new Intent(classlist.frameActivity,
				D2LProfile.class);
		intent.putExtra("orgId", classlist.orgId);
		intent.putExtra("courseTitle",
				classlist.getIntent().getStringExtra("courseTitle"));
		intent.putExtra("profile", (Member) vi.getTag());
		classlist
				.trackEvent("Desire2Learn", "Profile Selected",
						((Member) vi.getTag()).getName());
		classlist.startActivity(intent);
	}
}
