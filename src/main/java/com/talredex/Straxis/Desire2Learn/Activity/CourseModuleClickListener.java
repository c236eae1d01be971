/*
 * Maps the title tag of a tapped module row, matched without regard to case, to the screen for
 * that module. It opens that screen with the course's org id and title, and with the tag as Title.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

final class CourseModuleClickListener implements View.OnClickListener {
	CourseModuleClickListener(D2LCourseLanding landing) {
		this.course = landing;
	}

	final D2LCourseLanding course;

	@Override
	public void onClick(View v1) {
		String tag = (String) v1.getTag();
		Intent intent = new Intent();
		Class clz = null;
		if (tag.equalsIgnoreCase("grades")) {
			clz = D2LGrades.class;
		} else if (tag.equalsIgnoreCase("classlist")) {
			clz = D2LClasslist.class;
		} else if (tag.equalsIgnoreCase("materials")) {
			clz = D2LContent.class;
		} else if (tag.equalsIgnoreCase("News")) {
			clz = D2LNews.class;
		} else if (tag.equalsIgnoreCase("Discussions")) {
			clz = D2LDiscussions.class;
		} else if (tag.equalsIgnoreCase("Events")) {
			clz = D2LEvents.class;
		} else if (tag.equalsIgnoreCase("Groups")) {
			clz = D2LGroups.class;
		}
		intent.putExtra("courseTitle", course.courseTitle);
		course.trackEvent("Desire2Learn", "Course Module Selected", tag);
		// An unmatched tag or an org id of -1 still tracks the tap but opens nothing, even though
		// the course title is already on the intent.
		if (clz != null && course.orgId != -1) {
			intent.setClass(course.frameActivity, clz);
			intent.putExtra("orgId", course.orgId);
			intent.putExtra("Title", tag);
			course.startActivity(intent);
		}
	}
}
