/*
 * Drives the groups screens through the shared test base. A helper reaches a named group by
 * opening the Groups module, signing in, waiting for the group list and tapping the group's row.
 * The tests then check the discussion, the members and about tabs, a posted reply, and how the
 * member list adapter resets a recycled row. Each screen is reached by starting the intent the
 * previous screen launched, so every step runs in navigation order.
 */
package com.talredex.Straxis.Groups;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Directory.DirRun;
import com.talredex.Straxis.Groups.Activity.GroupMember;
import com.talredex.Straxis.Groups.Model.Group;
import com.talredex.Straxis.Groups.Model.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GroupsTest extends DirRun {
	/**
	 * Each step needs the one before it. The login screen's next started intent is the group list,
	 * and that list must show a known group before a row is tapped, or the row may not be there
	 * yet. Returns the started activity for the tapped group.
	 */
	private static Activity group(String name) throws Exception {
		Activity login = open(home(), "Groups");
		logIn(login, "jsmith", "eagles2013");
		Activity groups = start(nextStartedActivity(login, 5000));
		assertTrue(idleUntil(() -> texts(groups).contains("Student Government"), 5000));
		tapRow(groups, name);
		return start(nextStartedActivity(groups, 5000));
	}

	@Test
	public void aMemberWithoutAnImageShowsNoneInARowThatShowedAnotherMembersImage() throws Exception {
		// Two members are built, the first with an image and the second without, so the second row
		// can be drawn into the view the first one filled.
		Member withImage = new Member();
		withImage.setName("Maria Garcia");
		withImage.setImage("http://127.0.0.1:8094/images/logo.png");
		Member withoutImage = new Member();
		withoutImage.setName("John Smith");
		Group group = new Group();
		group.setName("Nursing Study Group");
		group.setMembers(new java.util.ArrayList<>(java.util.Arrays.asList(withImage, withoutImage)));
		Activity members = start(new Intent(RuntimeEnvironment.getApplication(), GroupMember.class).putExtra("group", group));
		ListView list = find(members.getWindow().getDecorView(), ListView.class);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(ViewIds.itemImage).getVisibility());
		// Passing the first row as the convert view makes the adapter reuse it, so the image must
		// be hidden again rather than keep the first member's image.
		View reused = list.getAdapter().getView(1, row, list);
		assertTrue(texts(reused).contains("John Smith"));
		assertEquals(View.GONE, reused.findViewById(ViewIds.itemImage).getVisibility());
	}

	@Test
	public void aGroupShowsItsDiscussionMembersAndAboutAndTakesAReply() throws Exception {
		Activity discussion = group("Nursing Study Group");
		assertTrue(idleUntil(() -> texts(discussion).contains("Review session moved to room 210 this week."), 5000));
		// A post from another group must not appear, so the discussion shows only the tapped
		// group's posts.
		assertFalse(texts(discussion).contains("Elections for class officers are on October 1."));

		discussion.findViewById(ViewIds.membersTab).performClick();
		Activity members = start(nextStartedActivity(discussion, 5000));
		assertTrue(texts(members).containsAll(java.util.Arrays.asList("Maria Garcia", "John Smith")));
		members.findViewById(ViewIds.aboutTab).performClick();
		Activity about = start(nextStartedActivity(members, 5000));
		assertTrue(texts(about).containsAll(java.util.Arrays.asList("Nursing Study Group", "Weekly review sessions for NUR 120 students.")));

		// The discussion's menu button opens the reply screen, which finishes itself and posts a
		// toast once the reply is submitted.
		discussion.findViewById(ViewIds.menu_button).performClick();
		Intent replyIntent = nextStartedActivity(discussion, 5000);
		Activity reply = start(replyIntent);
		((EditText) reply.findViewById(ViewIds.messageField)).setText("I can share my notes.");
		reply.findViewById(ViewIds.submitButton).performClick();
		assertTrue(idleUntil(() -> reply.isFinishing(), 5000));
		assertEquals("Post submitted succesfully", ShadowToast.getTextOfLatestToast());

		// The group is reached again from the home screen, so the reply is found in the discussion
		// as freshly loaded, not in the reply screen's own state.
		Activity again = group("Nursing Study Group");
		assertTrue(idleUntil(() -> texts(again).contains("I can share my notes."), 5000));
	}
}
