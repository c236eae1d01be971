/*
 * Walks the Discussions feature from login through the forum list, a forum's topics and one
 * topic's posts, then to the reply screen. The test keeps the posts intent and starts it again to
 * find the submitted reply.
 */
package com.talredex.Straxis.Discussion;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Directory.DirRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DiscussionTest extends DirRun {
	@Test
	public void aLoggedInUserReadsATopicsPostsAndRepliesToIt() throws Exception {
		Activity login = open(home(), "Discussions");
		logIn(login, "mgarcia@asa.edu", "Brooklyn1");
		Activity forums = start(nextStartedActivity(login, 5000));
		assertTrue(idleUntil(() -> texts(forums).contains("Student Life"), 5000));
		assertTrue(texts(forums).contains("Career Services"));

		tapRow(forums, "Student Life");
		Activity topics = start(nextStartedActivity(forums, 5000));
		assertTrue(texts(topics).contains("Best study spots on campus"));
		// A topic other than the first is tapped, and a post from another topic must be absent,
		// which shows the posts screen loads only the chosen topic.
		tapRow(topics, "Clubs starting this fall");
		Intent postsIntent = nextStartedActivity(topics, 5000);
		Activity posts = start(postsIntent);
		assertTrue(idleUntil(() -> texts(posts).contains("The chess club meets Thursdays at 3pm in room 305."), 5000));
		assertTrue(texts(posts).containsAll(java.util.Arrays.asList("09/04/2013 02:40 PM", "Photography club is looking for members, bring any camera!")));
		assertFalse(texts(posts).contains("The fourth floor of the library is always quiet."));

		posts.findViewById(ViewIds.menu_button).performClick();
		Activity reply = start(nextStartedActivity(posts, 5000));
		((EditText) reply.findViewById(ViewIds.replyEditText)).setText("ok");
		// A two-character reply must be refused with the minimum-length toast before the longer
		// reply is sent.
		reply.findViewById(ViewIds.replySubmitButton).performClick();
		assertEquals("Please enter more than 3 characters", ShadowToast.getTextOfLatestToast());
		((EditText) reply.findViewById(ViewIds.replyEditText)).setText("Is there a robotics club?");
		reply.findViewById(ViewIds.replySubmitButton).performClick();
		// Submitting finishes the reply screen, so the test waits for isFinishing before it reads
		// the success toast.
		assertTrue(idleUntil(() -> reply.isFinishing(), 5000));
		assertEquals("Post submitted succesfully", ShadowToast.getTextOfLatestToast());

		// The same intent reopens the same topic, so the new post must now be among its posts.
		Activity again = start(postsIntent);
		assertTrue(idleUntil(() -> texts(again).contains("Is there a robotics club?"), 5000));
	}

}
