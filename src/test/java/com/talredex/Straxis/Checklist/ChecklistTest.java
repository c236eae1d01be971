/*
 * Robolectric tests of the checklist module. The module screen lists rows with a checkbox each,
 * and tapping one opens CheckListDetails. The details screen's result is handed back with
 * receiveResult, because the test starts both activities itself. Rows are rebuilt from the list
 * adapter with getView, so each check reads the adapter's current state rather than a laid-out
 * view. Tick state is checked after finishing a checklist and again after reopening the module.
 */
package com.talredex.Straxis.Checklist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Checklist.Activity.CheckList;
import com.talredex.Straxis.Checklist.Activity.CheckListDetails;
import com.talredex.Straxis.ViewIds;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChecklistTest extends AppRun {
	private static Activity checklists() throws Exception {
		Activity checklists = open(home(), "Checklist");
		// Waits for an item's text so the list is filled before any row is read.
		assertTrue(idleUntil(() -> texts(checklists).contains("Set up your campus email"), 5000));
		return checklists;
	}

	private static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(ViewIds.LIST);
		// A null convertView makes the adapter inflate a new row for that position on each call.
		return list.getAdapter().getView(position, null, list);
	}

	private static void tick(View row) {
		row.findViewById(ViewIds.checklistCheckbox).performClick();
	}

	@Test
	public void tickingEveryItemOfAChecklistMarksTheChecklistDone() throws Exception {
		Activity checklists = checklists();
		assertTrue(texts(checklists).containsAll(Arrays.asList("New Student Enrollment", "Get your student ID card")));
		assertEquals(View.VISIBLE, row(checklists, 0).findViewById(ViewIds.checklistCheckbox).getVisibility());

		ListView list = (ListView) checklists.findViewById(ViewIds.LIST);
		list.performItemClick(row(checklists, 0), 0, 0);
		Intent open = nextStartedActivity(checklists, 5000);
		assertEquals(CheckListDetails.class.getName(), open.getComponent().getClassName());
		Activity details = start(open);
		assertTrue(texts(details).containsAll(Arrays.asList("Submit your high school transcript", "File the FAFSA", "Use school code 030275")));

		for (int i = 0; i < 3; i++) {
			tick(row(details, i));
		}
		// Leaving through the left icon after all three ticks must set result code 1; the test
		// then delivers that result to the module screen itself.
		details.findViewById(ViewIds.left_icon).performClick();
		assertEquals(1, shadowOf(details).getResultCode());
		shadowOf(checklists).receiveResult(open, 1, shadowOf(details).getResultIntent());

		// The finished checklist's row swaps its checkbox for a tick, and the checkbox becomes
		// INVISIBLE.
		assertEquals(View.VISIBLE, row(checklists, 0).findViewById(ViewIds.checklistTick).getVisibility());
		assertEquals(View.INVISIBLE, row(checklists, 0).findViewById(ViewIds.checklistCheckbox).getVisibility());
	}

	@Test
	public void aModuleWithOneChecklistOfOneItemOpensThatChecklistAtOnce() throws Exception {
		home();
		// Starts the checklist screen straight on module 60, after home has run. That module must
		// skip its own list, open CheckListDetails and finish.
		Activity checklist = start(new Intent(RuntimeEnvironment.getApplication(), CheckList.class).putExtra("ModuleID", 60));
		Intent open = nextStartedActivity(checklist, 5000);
		assertEquals(CheckListDetails.class.getName(), open.getComponent().getClassName());
		assertTrue(checklist.isFinishing());
		assertTrue(texts(start(open)).contains("Register your car at the Security Desk"));
	}

	@Test
	public void ticksAreKeptPerChecklistWhenTheModuleIsOpenedAgain() throws Exception {
		Activity checklists = checklists();
		tick(row(checklists, 1));
		ListView list = (ListView) checklists.findViewById(ViewIds.LIST);
		list.performItemClick(row(checklists, 0), 0, 0);
		Activity details = start(nextStartedActivity(checklists, 5000));
		tick(row(details, 1));

		// Reopening the module reads the ticks back, comparing each drawable's source resource.
		// Row 1 stays checked on both screens. Row 2 stays unchecked on the module screen, and row
		// 0 inside the checklist.
		Activity again = checklists();
		assertEquals(com.talredex.Straxis.DrawableIds.checkboxChecked,
				shadowOf(((android.widget.ImageView) row(again, 1).findViewById(ViewIds.checklistCheckbox)).getDrawable()).getCreatedFromResId());
		assertEquals(com.talredex.Straxis.DrawableIds.checkboxUnchecked,
				shadowOf(((android.widget.ImageView) row(again, 2).findViewById(ViewIds.checklistCheckbox)).getDrawable()).getCreatedFromResId());
		list = (ListView) again.findViewById(ViewIds.LIST);
		list.performItemClick(row(again, 0), 0, 0);
		Activity detailsAgain = start(nextStartedActivity(again, 5000));
		assertEquals(com.talredex.Straxis.DrawableIds.checkboxChecked,
				shadowOf(((android.widget.ImageView) row(detailsAgain, 1).findViewById(ViewIds.checklistCheckbox)).getDrawable()).getCreatedFromResId());
		assertEquals(com.talredex.Straxis.DrawableIds.checkboxUnchecked,
				shadowOf(((android.widget.ImageView) row(detailsAgain, 0).findViewById(ViewIds.checklistCheckbox)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void anItemWithALinkOpensItInTheWebView() throws Exception {
		Activity checklists = checklists();
		ListView list = (ListView) checklists.findViewById(ViewIds.LIST);
		list.performItemClick(row(checklists, 0), 0, 0);
		Activity details = start(nextStartedActivity(checklists, 5000));
		ListView items = (ListView) details.findViewById(ViewIds.LIST);
		// The second item carries a link; clicking it starts URLWebView with the stub server's
		// page in the Link extra.
		items.performItemClick(row(details, 1), 1, 1);
		Intent web = nextStartedActivity(details, 5000);
		assertEquals(com.talredex.Straxis.WebView.Activity.URLWebView.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8094/faith/fafsa.html", web.getStringExtra("Link"));
	}
}
