/*
 * Walks the course module, whose top list holds folders, content items and links, through folder
 * screens fetched by their id and on to course details. courses opens the module and waits for a
 * known folder row, so later taps find a loaded list. Each test taps a row, checks the intent it
 * started and then starts that screen itself to see what it shows.
 */
package com.talredex.Straxis.Course;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.Course.Activity.ContentDetails;
import com.talredex.Straxis.Course.Activity.CourseDetails;
import com.talredex.Straxis.Course.Activity.CourseList;
import com.talredex.Straxis.Directory.DirRun;
import com.talredex.Straxis.StringIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends DirRun {
	private static Activity courses() throws Exception {
		Activity courses = open(home(), "Courses");
		assertTrue(idleUntil(() -> texts(courses).contains("Fall 2013"), 5000));
		return courses;
	}

	@Test
	public void aFolderIsFetchedByItsIdAndACourseOpensItsDetails() throws Exception {
		Activity courses = courses();
		assertTrue(texts(courses).containsAll(java.util.Arrays.asList("Academic Calendar", "Student Handbook", "Spring 2014")));
		tapRow(courses, "Fall 2013");
		Intent folder = nextStartedActivity(courses, 5000);
		// The folder's id travels as the iservguid extra, and it is what the folder screen
		// fetches.
		assertEquals("fall2013", folder.getStringExtra("iservguid"));
		CourseList fall = start(folder);
		assertTrue(idleUntil(() -> texts(fall).contains("ENG 101 English Composition"), 5000));
		assertTrue(texts(fall).contains("MAT 110 College Algebra"));

		tapRow(fall, "ENG 101 English Composition");
		Intent detailsIntent = nextStartedActivity(fall, 5000);
		assertEquals(CourseDetails.class.getName(), detailsIntent.getComponent().getClassName());
		Activity details = start(detailsIntent);
		assertTrue(texts(details).containsAll(java.util.Arrays.asList("ENG 101 English Composition",
				"Writing clear, well organized essays.", "Section 01", "Instructor: Dr. Karen Wells", "Room: Willoughby 305")));
	}

	@Test
	public void aFolderTheServerDoesNotKnowShowsTheErrorDialog() throws Exception {
		Activity courses = courses();
		// The intent is built by hand with an id the server has no folder for, because no row
		// leads to such a folder.
		Intent gone = new Intent(courses, CourseList.class).putExtra("Title", "Summer 2014").putExtra("iservguid", "summer2014");
		start(gone);
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		assertEquals(courses.getString(StringIds.error_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aContentItemOpensItsTextAndALinkItsPage() throws Exception {
		Activity courses = courses();
		tapRow(courses, "Academic Calendar");
		Intent content = nextStartedActivity(courses, 5000);
		assertEquals(ContentDetails.class.getName(), content.getComponent().getClassName());
		String shown = String.join("|", texts(start(content)));
		assertTrue(shown, shown.contains("Fall classes begin September 9, 2013."));

		tapRow(courses, "Student Handbook");
		Intent link = nextStartedActivity(courses, 5000);
		// useBrowser is read with true as its default, so a missing extra fails too. false means
		// the link opens inside the app.
		assertEquals("http://127.0.0.1:8094/pages/handbook.html", link.getStringExtra("Link"));
		assertEquals(false, link.getBooleanExtra("useBrowser", true));
	}
}
