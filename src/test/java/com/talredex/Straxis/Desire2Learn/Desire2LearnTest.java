/*
 * Runs the LMS module end to end: signing in through the web sign-in page or with keys already in
 * u360prefs, then the course list and each course tool. tap finds the first visible clickable view
 * showing a text inside body_frame, clicks it and starts the activity that was requested. Chains
 * such as tap(tap(courses(), BIO), "Grades") therefore walk from course to tool. posts builds on
 * tap to reach one topic's posts, and bold reads a subject's typeface to tell unread posts apart.
 */
package com.talredex.Straxis.Desire2Learn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.R;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Desire2Learn.Activity.D2LGrades;
import com.talredex.Straxis.Desire2Learn.Activity.Desire2Learn;
import com.talredex.Straxis.Desire2Learn.Activity.Desire2LearnLanding;
import com.talredex.Straxis.Desire2Learn.Model.Posts;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import static com.talredex.Straxis.Common.CommonRun.opensPdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Desire2LearnTest extends AppRun {
	/**
	 * This course name shows the course list has loaded, and tapping it opens the course.
	 */
	private static final String BIO = "BIO 101 Introduction to Biology";

	/** Signs in on the sign-in page the login screen loads, as the WebView would, and follows the callback. */
	private Activity signIn(String user, String password) throws Exception {
		Activity login = open(home(), "Desire2Learn");
		WebView web = find(login.getWindow().getDecorView(), WebView.class);
		String page = shadowOf(web).getLastLoadedUrl();
		// The login screen must have asked its WebView for the LMS token page, whose query carries
		// x_a.
		assertTrue(page, page.startsWith("http://127.0.0.1:8094/d2l/auth/api/token?x_a=asa-mobile-d2l&"));
		// The credentials are appended to the page's own query. The callback that follows must
		// start the next screen, which is returned already started.
		followCallback(web, page + "&user=" + user + "&password=" + password);
		return start(nextStartedActivity(login, 2000));
	}

	/** Opens the module with the user 3051 and this key kept from an earlier sign-in: the login screen goes straight on. */
	private static Activity signedIn(String userKey) throws Exception {
		// These three keys are what the login screen finds kept. commit writes them before the
		// module opens.
		prefs().edit().putString("desire2learnUSERID", "3051").putString("desire2learnUSERKEY", userKey)
				.putString("desire2learnUSERHOST", "http://127.0.0.1:8094").commit();
		Activity login = open(home(), "Desire2Learn");
		return start(nextStartedActivity(login, 2000));
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("u360prefs", 0);
	}

	/** The course list of a signed-in user. */
	private static Activity courses() throws Exception {
		Activity landing = signedIn("Qm7xT2pV9rL4");
		assertTrue(idleUntil(() -> texts(landing).contains(BIO), 8000));
		return landing;
	}

	/** Taps the first clickable view of the screen's body showing the text and starts the screen it opens. */
	private static Activity tap(Activity activity, String text) throws Exception {
		// Searching only body_frame keeps the other parts of the window out of the match.
		View view = clickable(activity.findViewById(ViewIds.body_frame), text);
		assertTrue("nothing to tap showing " + text + " in " + texts(activity), view != null);
		view.performClick();
		Intent next = nextStartedActivity(activity, 3000);
		assertTrue("tapping " + text + " started nothing", next != null);
		return start(next);
	}

	/**
	 * A depth-first search in child order. A view that is not visible cuts off its whole subtree.
	 * A view matches only if it has a click listener and its texts include the text, so an outer
	 * clickable row is found before any label inside it.
	 */
	private static View clickable(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view.hasOnClickListeners() && texts(view).contains(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = clickable(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether the post row with this subject shows it in bold, as unread posts are. */
	private static boolean bold(Activity posts, String subject) {
		return bold(posts.findViewById(ViewIds.body_frame), subject);
	}

	/**
	 * Only postSubject views whose text equals the subject exactly are checked. Any bold match
	 * gives true, and no matching row gives false.
	 */
	private static boolean bold(View view, String subject) {
		if (view instanceof TextView && view.getId() == ViewIds.postSubject && ((TextView) view).getText().toString().equals(subject)) {
			// the style asked for (the host's Typeface.isBold() does not report it)
			return ((TextView) view).getTypeface() != null && (((TextView) view).getTypeface().getStyle() & Typeface.BOLD) != 0;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (bold(((ViewGroup) view).getChildAt(i), subject)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void signingInOnTheLmsPageListsTheCourseOfferings() throws Exception {
		Activity landing = signIn("jsmith", "spring2025");
		assertEquals(Desire2LearnLanding.class, landing.getClass());
		assertTrue(idleUntil(() -> texts(landing).contains(BIO), 8000));
		assertTrue(texts(landing).contains("ENG 102 College Writing"));
		// a department is no course
		assertFalse(texts(landing).contains("School of Health Sciences"));
	}

	@Test
	public void aUserTheLmsNoLongerKnowsIsSignedOut() throws Exception {
		// the LMS answers 401 to calls signed with a key it no longer knows
		Activity landing = signedIn("revoked-key");
		Intent back = nextStartedActivity(landing, 8000);
		assertEquals(Desire2Learn.class.getName(), back.getComponent().getClassName());
		// Signing out also removes the stored user key.
		assertNull(prefs().getString("desire2learnUSERKEY", null));
	}

	@Test
	public void gradesShowTheCoursesGradeItems() throws Exception {
		Activity grades = tap(tap(courses(), BIO), "Grades");
		assertTrue(idleUntil(() -> texts(grades).contains("Midterm Exam"), 8000));
		// points as a percentage, a pass/fail item as Pass
		assertTrue(texts(grades).containsAll(Arrays.asList("Lab Report 1", "90%", "82%", "Lab Safety Quiz", "Pass")));
	}

	@Test
	public void gradesShownAgainOnReturnAreListedOnce() throws Exception {
		Activity course = tap(courses(), BIO);
		clickable(course.findViewById(ViewIds.body_frame), "Grades").performClick();
		Intent open = nextStartedActivity(course, 3000);
		// The screen is built through its own controller rather than start, so that its lifecycle
		// can be stepped by hand below.
		ActivityController<D2LGrades> grades = Robolectric.buildActivity(D2LGrades.class, open).setup();
		assertTrue(idleUntil(() -> texts(grades.get()).contains("Midterm Exam"), 8000));
		// leaving the screen and coming back shows the grades held from the first load
		grades.pause().stop().restart().start().resume();
		// The grades held from the first load must not be added again on resume, so Midterm Exam
		// appears exactly once.
		assertEquals(1, java.util.Collections.frequency(texts(grades.get()), "Midterm Exam"));
	}

	@Test
	public void newsListsTheCoursesAnnouncementsAndOpensOneWithItsAttachment() throws Exception {
		Activity news = tap(tap(courses(), BIO), "News");
		assertTrue(idleUntil(() -> texts(news).contains("Midterm grades are posted"), 8000));
		assertTrue(texts(news).contains("Lab moved to Room 214 this Thursday"));
		Activity details = tap(news, "Midterm grades are posted");
		String shown = String.join("|", texts(details));
		assertTrue(shown, shown.contains("Midterm grades are now in the grade book. Office hours Monday 2-4pm.")
				&& texts(details).contains("midterm-review.pdf"));
		// the attachment is downloaded and handed to the viewer
		clickable(details.findViewById(ViewIds.body_frame), "midterm-review.pdf").performClick();
		// opensPdf checks the handoff to the PDF viewer against this attachment path.
		opensPdf(details, "d2l/api/le/1.2/6606/news/7002/attachments/55.pdf");
	}

	@Test
	public void eventsShowTheComingOnesOnly() throws Exception {
		Activity events = tap(tap(courses(), BIO), "Events");
		assertTrue(idleUntil(() -> texts(events).contains("Final Exam"), 8000));
		assertTrue(texts(events).contains("Field Trip to the Botanic Garden"));
		// a day header above each day's events
		assertTrue(texts(events).containsAll(Arrays.asList("Friday", "Apr 20 2029", "Monday", "May 14 2029")));
		assertFalse(texts(events).contains("Microscope Lab Practical"));
	}

	/** The posts of the topic Microscope Lab, from the course's discussions. */
	private static Activity posts() throws Exception {
		// Each screen loads its list after it starts, so every step waits for its row before
		// tapping it.
		Activity forums = tap(tap(courses(), BIO), "Discussions");
		assertTrue(idleUntil(() -> texts(forums).contains("Lab Questions"), 8000));
		Activity topics = tap(forums, "Lab Questions");
		assertTrue(idleUntil(() -> texts(topics).contains("Microscope Lab"), 8000));
		Activity posts = tap(topics, "Microscope Lab");
		assertTrue(idleUntil(() -> texts(posts).contains("Starting objective"), 8000));
		return posts;
	}

	@Test
	public void discussionsLeadFromForumToTopicToPostsWhichCanBeMarkedRead() throws Exception {
		Activity posts = posts();
		assertTrue(texts(posts).contains("Re: Starting objective"));
		// the reply is the one post the user has not read yet
		assertTrue(idleUntil(() -> bold(posts, "Re: Starting objective"), 5000));
		assertFalse(bold(posts, "Starting objective"));
		// Marking all read must clear the bold while keeping the reply listed.
		clickable(posts.findViewById(ViewIds.body_frame), "Mark all read").performClick();
		assertTrue(idleUntil(() -> !bold(posts, "Re: Starting objective") && texts(posts).contains("Re: Starting objective"), 5000));
		Activity post = tap(posts, "Re: Starting objective");
		assertTrue("post: " + texts(post), idleUntil(() -> String.join("|", texts(post)).contains("Always start with the 4x scanning objective"), 5000));
	}

	@Test
	public void aReadStatusTheServerRefusesLeavesThePostAsItWasAndTheListLoaded() throws Exception {
		Activity posts = posts();
		View progress = posts.findViewById(ViewIds.progress_bar);
		assertTrue(idleUntil(() -> progress.getVisibility() == View.GONE, 5000));
		// a post the server has no read status for: it answers 404 "not found"
		Posts.Post unknown = new Posts.Post();
		Posts.Post.ReadStatus status = unknown.getReadStatus();
		// fetchInBackground is private, so it is reached by reflection. It is called with a list
		// of posts, a method name and a body, here GET with no body.
		Method fetch = posts.getClass().getDeclaredMethod("fetchInBackground", ArrayList.class, String.class, String.class);
		fetch.setAccessible(true);
		// The progress bar is made visible first, so its return to GONE marks the end of this
		// particular fetch.
		progress.setVisibility(View.VISIBLE);
		fetch.invoke(posts, new ArrayList<>(Arrays.asList(unknown)), "GET", null);
		assertTrue(idleUntil(() -> progress.getVisibility() == View.GONE, 5000));
		// assertSame requires that the refused fetch left the very same ReadStatus object on the
		// post.
		assertSame(status, unknown.getReadStatus());
	}

	@Test
	public void aReplyToAPostShowsInTheTopicOnceItIsReloaded() throws Exception {
		Activity posts = posts();
		clickable(posts.findViewById(ViewIds.body_frame), "Starting objective").performClick();
		Intent open = nextStartedActivity(posts, 3000);
		Activity post = start(open);
		post.findViewById(R.id.d2lpostsdetails_replybutton).performClick();
		((EditText) post.findViewById(R.id.d2lposts_details_subjectinput)).setText("Re: And for the cheek cells?");
		((EditText) post.findViewById(R.id.d2lposts_details_message)).setText("Is 4x enough for the cheek cells too?");
		post.findViewById(R.id.d2lposts_details_replybutton).performClick();
		// Robolectric does not hand a finished activity's result back, so the reply screen's
		// result is passed to the posts screen by hand, which makes it reload.
		shadowOf(posts).receiveResult(open, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
		assertTrue(idleUntil(() -> texts(posts).contains("Re: And for the cheek cells?"), 8000));
	}

	@Test
	public void aReplyKeepsCharactersBeyondLatin1() throws Exception {
		Activity posts = posts();
		clickable(posts.findViewById(ViewIds.body_frame), "Starting objective").performClick();
		Intent open = nextStartedActivity(posts, 3000);
		Activity post = start(open);
		post.findViewById(R.id.d2lpostsdetails_replybutton).performClick();
		((EditText) post.findViewById(R.id.d2lposts_details_subjectinput)).setText("Re: Dziękuję, Łukasz");
		((EditText) post.findViewById(R.id.d2lposts_details_message)).setText("Czy 4x wystarczy?");
		post.findViewById(R.id.d2lposts_details_replybutton).performClick();
		shadowOf(posts).receiveResult(open, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
		assertTrue("posts: " + texts(posts), idleUntil(() -> texts(posts).contains("Re: Dziękuję, Łukasz"), 8000));
	}

	@Test
	public void aGroupsEditIsKeptSoTheGroupsShowItOnTheNextVisit() throws Exception {
		Activity groups = tap(tap(courses(), BIO), "Groups");
		assertTrue(idleUntil(() -> texts(groups).contains("Lab Group A"), 8000));
		Activity group = tap(groups, "Lab Group A");
		// The middle tab holds the name and description fields that are filled in next.
		group.findViewById(ViewIds.tab_middle).performClick();
		((EditText) group.findViewById(ViewIds.edit_name)).setText("Microscope Team");
		((EditText) group.findViewById(ViewIds.edit_description)).setText("Bench by the window");
		group.findViewById(ViewIds.edit_save).performClick();
		// the group as the LMS answers the edit: name and description in one text
		assertTrue(idleUntil(() -> texts(group).stream().anyMatch(t -> t.startsWith("Microscope Team") && t.endsWith("Bench by the window")), 5000));
		// with the app's cache cleared (as Settings does), the next visit loads the groups again
		for (File kept : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
			kept.delete();
		}
		// A new chain from the course list opens the groups again, and they must now show the
		// edited name.
		Activity again = tap(tap(courses(), BIO), "Groups");
		assertTrue(idleUntil(() -> texts(again).contains("Microscope Team"), 8000));
	}

	@Test
	public void classlistShowsTheMembersAndOpensAProfile() throws Exception {
		Activity classlist = tap(tap(courses(), BIO), "ClassList");
		assertTrue(idleUntil(() -> texts(classlist).contains("Aisha Rahman"), 8000));
		assertTrue(texts(classlist).containsAll(Arrays.asList("Jordan Smith", "Luis Ortega")));
		Activity profile = tap(classlist, "Aisha Rahman");
		assertTrue("profile: " + texts(profile), idleUntil(() -> texts(profile).contains("Queens, NY"), 8000));
		assertTrue(texts(profile).containsAll(Arrays.asList("arahman@asa.edu", "Become a registered nurse")));
	}

	@Test
	public void materialsShowTheModulesAndOpenATopicOrASubModule() throws Exception {
		Activity content = tap(tap(courses(), BIO), "Materials");
		assertTrue(idleUntil(() -> texts(content).contains("Week 1: Cells"), 8000));
		assertTrue(texts(content).contains("Punnett Square Worksheet"));
		// A topic row opens URLWebView with the topic's view page as its Link extra.
		Activity topic = tap(content, "Cell Structure Slides");
		assertEquals(URLWebView.class, topic.getClass());
		assertEquals("http://127.0.0.1:8094/d2l/le/content/6606/viewContent/8101/View", topic.getIntent().getStringExtra("Link"));
		// A sub-module row opens a list of its own items, which load after the screen starts.
		Activity module = tap(content, "Extra Practice");
		assertTrue("module: " + texts(module), idleUntil(() -> texts(module).contains("Genetics Practice Quiz"), 5000));
		assertTrue(texts(module).contains("Pedigree Charts"));
	}
}
