/*
 * Exercises the polls screens. questions() opens the Polls module and waits for a known question.
 * Tests then vote through the first page's option views, open the results of the current question,
 * check that both screens sit on a dark background, and start the questions screen directly with
 * module ids that load a long poll or fail to load. Results run as a child activity, and their
 * result is handed back to the questions screen by hand so that its finishing can be checked.
 */
package com.talredex.Straxis.Polls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Polls.Activity.AnswerWindow;
import com.talredex.Straxis.Polls.Activity.QuestionsWindow;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PollsTest extends AppRun {
	private static Activity questions() throws Exception {
		Activity questions = open(home(), "Polls");
		assertTrue(idleUntil(() -> texts(questions).contains("How do you usually get to campus?"), 5000));
		return questions;
	}

	@Test
	public void votingForAnOptionCountsTheVoteAndShowsTheResults() throws Exception {
		Activity questions = questions();
		assertTrue(texts(questions).containsAll(java.util.Arrays.asList("QUESTION #1",
				"Which new study space should the library open first?", "A. ", "Quiet reading room", "C. ", "24-hour computer lab")));

		ViewPager pager = (ViewPager) questions.findViewById(ViewIds.questionPager);
		// The first page's options are children of its options layout, so child 0 is option A.
		LinearLayout options = (LinearLayout) pager.getChildAt(0).findViewById(ViewIds.questionOptions);
		options.getChildAt(0).performClick();
		Intent answer = nextStartedActivity(questions, 5000);
		assertEquals(AnswerWindow.class.getName(), answer.getComponent().getClassName());

		Activity results = start(answer);
		// Waits for the total, which already includes this vote.
		assertTrue(idleUntil(() -> texts(results).contains("27 votes"), 5000));
		// 14 votes before and this one: 15 of 27 is 56 %, then 9 (33 %) and 3 (11 %)
		assertTrue(texts(results).containsAll(java.util.Arrays.asList("Answer #1", "Quiet reading room", "56%", "33%", "11%")));
	}

	@Test
	public void theResultsButtonShowsTheCountsOfTheQuestionInView() throws Exception {
		Activity questions = questions();
		((ViewPager) questions.findViewById(ViewIds.questionPager)).setCurrentItem(1, false);
		// In this layout the results button carries the search_field id.
		questions.findViewById(ViewIds.search_field).performClick();

		Intent open = nextStartedActivity(questions, 5000);
		Activity results = start(open);
		assertTrue(idleUntil(() -> texts(results).contains("33 votes"), 5000));
		assertTrue(texts(results).containsAll(java.util.Arrays.asList("Question #2", "How do you usually get to campus?", "Subway", "64%", "6%")));

		// back from the results closes the questions too
		results.findViewById(ViewIds.left_icon).performClick();
		// Robolectric does not pass an activity's result back by itself, so the results screen's
		// code and intent are delivered to the questions screen here.
		shadowOf(questions).receiveResult(open, shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());
		assertTrue(questions.isFinishing());
	}

	@Test
	public void theQuestionsAndTheResultsStandOnADarkPage() throws Exception {
		Activity questions = questions();
		// A luminance below 0.1 counts as dark. The colour is the nearest ColorDrawable background
		// found going up from the question text.
		assertTrue(Color.luminance(pageColor(withText(questions.getWindow().getDecorView(), "Which new study space should the library open first?"))) < 0.1f);
		questions.findViewById(ViewIds.search_field).performClick();
		Activity results = start(nextStartedActivity(questions, 5000));
		assertTrue(Color.luminance(pageColor(results.findViewById(ViewIds.answerQuestion))) < 0.1f);
	}

	/** The colour of the nearest background behind a view; the window's is white. */
	private static int pageColor(View view) {
		// Climbs through parents while they are Views. Backgrounds that are not ColorDrawable,
		// such as images, are skipped. Reaching a parent that is not a View ends the loop.
		for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			if (at.getBackground() instanceof ColorDrawable) {
				return ((ColorDrawable) at.getBackground()).getColor();
			}
		}
		return Color.WHITE;
	}

	@Test
	public void aPollWithMoreThanSixOptionsShowsEveryOption() throws Exception {
		// home() runs first so the app is set up before the questions screen is built directly.
		// Module 98 loads the long poll, and options F and G prove that options past the sixth are
		// drawn.
		home();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuestionsWindow.class).putExtra("ModuleID", 98);
		Activity questions = Robolectric.buildActivity(QuestionsWindow.class, intent).setup().get();
		assertTrue(idleUntil(() -> texts(questions).contains("Which club fair booth did you visit first?"), 5000));
		assertTrue(texts(questions).containsAll(java.util.Arrays.asList("F. ", "Photography", "G. ", "Student newspaper")));
	}

	@Test
	public void theResultsButtonDoesNothingWhenThePollsFailedToLoad() throws Exception {
		home();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuestionsWindow.class).putExtra("ModuleID", 99);
		// Module 99 has no poll feed, so loading fails and an alert dialog appears.
		Activity questions = Robolectric.buildActivity(QuestionsWindow.class, intent).setup().get();
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		questions.findViewById(ViewIds.search_field).performClick();
		// With no polls loaded, the results button starts nothing and leaves the screen open.
		assertEquals(null, shadowOf(questions).getNextStartedActivity());
		assertTrue(!questions.isFinishing());
	}

	@Test
	public void aModuleWithoutAPollFeedShowsTheErrorDialog() throws Exception {
		home();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuestionsWindow.class).putExtra("ModuleID", 99);
		Activity questions = Robolectric.buildActivity(QuestionsWindow.class, intent).setup().get();
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(questions.getString(StringIds.error_message), shadowOf(dialog).getMessage().toString());
		// No page dots are added when no questions loaded.
		assertEquals(0, ((LinearLayout) questions.findViewById(ViewIds.pageDots)).getChildCount());
	}
}
