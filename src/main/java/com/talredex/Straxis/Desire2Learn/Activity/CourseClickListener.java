/*
 * Opens the course landing screen for a tapped enrollment row, whose tag holds the org unit id set
 * by EnrollmentAdapter. The id is parsed from the tag's text, the course title is looked up by
 * that id, and the selection is tracked by course name.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

final class CourseClickListener implements View.OnClickListener {
	CourseClickListener(Desire2LearnLanding landing) {
		this.landing = landing;
	}

	final Desire2LearnLanding landing;

	@Override
	public void onClick(View v1) {

		Intent intent = new Intent(landing.frameActivity,
				D2LCourseLanding.class);
		intent.putExtra("orgId", Integer.parseInt(v1.getTag().toString()));
		intent.putExtra("courseTitle",
				landing.courseAdapter
						.findById(Integer.parseInt(v1.getTag().toString()))
						.getOrgUnit().getName());
		landing.trackEvent(
				"Desire2Learn",
				"Course Selected",
				landing.courseAdapter.findById(
						Integer.parseInt(v1.getTag().toString())).getOrgUnit()
						.getName());
		landing.startActivity(intent);
	}
}
