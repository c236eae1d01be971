/*
 * Checks the Bulletins module end to end: its list, the HTML body of a bulletin, the per-category
 * lists, read marks, the time format, e-mail sharing and the layout of the details header. Each
 * test opens the module from home and takes its list through loadedList before tapping rows by
 * position. Those positions follow the order in which the feed serves bulletins.
 */
package com.talredex.Straxis.Bulletins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.Bulletins.Activity.BulletinsCategories;
import com.talredex.Straxis.Bulletins.Activity.BulletinsDetails;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XMultimedia.MediaRun;

import static com.talredex.Straxis.Common.CommonRun.refusesABadCertificate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BulletinsTest extends MediaRun {
	@Test
	public void bulletinsListShowsTitlesAndSummariesAndATapShowsTheBody() throws Exception {
		Activity bulletins = open(home(), "Bulletins");
		ListView list = loadedList(bulletins);
		assertTrue(texts(bulletins).contains("Financial Aid Deadline Approaching"));
		assertTrue(texts(bulletins).contains("FAFSA forms for the fall term are due on May 1. Visit the Financial Aid office in room 210."));
		Intent details = tapItem(bulletins, list, 1);
		assertEquals(BulletinsDetails.class.getName(), details.getComponent().getClassName());
		Activity body = start(details);
		WebView web = body.findViewById(ViewIds.detailsWebView);
		// The body is loaded as data with a base URL, so the last such call holds the HTML, and
		// its markup must arrive unescaped.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<b>May 1</b>"));
		refusesABadCertificate(web);
	}

	@Test
	public void aCategoryShowsOnlyItsBulletins() throws Exception {
		Activity bulletins = open(home(), "Bulletins");
		loadedList(bulletins);
		bulletins.findViewById(ViewIds.back_button).performClick();
		// The full list's back button starts the categories screen as a new Activity.
		Activity categories = start(nextStartedActivity(bulletins, 5000));
		assertEquals(BulletinsCategories.class, categories.getClass());
		ListView names = loadedList(categories);
		List<String> shown = texts(names);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Registrar", "Financial Aid", "Campus Services")));
		// texts flattens the texts of every row, so an index into it is a row position only while
		// each category row shows a single text.
		Activity registrar = start(tapItem(categories, names, shown.indexOf("Registrar")));
		List<String> titles = texts(loadedList(registrar));
		assertTrue(titles.containsAll(Arrays.asList("Registration Opens for Summer Session", "Final Exam Schedule Posted")));
		assertFalse(titles.contains("Financial Aid Deadline Approaching"));
	}

	@Test
	public void aBulletinReadInTheFullListLeavesTheSameRowOfACategoryUnread() throws Exception {
		Activity bulletins = open(home(), "Bulletins");
		ListView list = loadedList(bulletins);
		// Opening row 0 reads that bulletin in the full list. The test then expects the same
		// bulletin at row 0 of its category to still draw the unread icon.
		assertEquals(BulletinsDetails.class.getName(), tapItem(bulletins, list, 0).getComponent().getClassName());
		bulletins.findViewById(ViewIds.back_button).performClick();
		Activity categories = start(nextStartedActivity(bulletins, 5000));
		ListView names = loadedList(categories);
		Activity aid = start(tapItem(categories, names, texts(names).indexOf("Financial Aid")));
		ListView aidList = loadedList(aid);
		ImageView icon = aidList.getAdapter().getView(0, null, aidList).findViewById(ViewIds.bulletinItemIcon);
		// getCreatedFromResId gives the drawable's resource id, which is compared with the unread
		// icon's.
		assertEquals(DrawableIds.bulletinUnread, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aBulletinPostedJustAfterMidnightShowsTwelveAm() throws Exception {
		Activity bulletins = open(home(), "Bulletins");
		Activity body = start(tapItem(bulletins, loadedList(bulletins), 2));
		// Row 2 is posted at half past midnight, and the 12-hour format must show hour 0 as 12.
		assertEquals("12:30 AM", ((TextView) body.findViewById(ViewIds.detailsTime)).getText().toString());
	}

	@Test
	public void shareByEmailSendsTheBulletinsTitleAndText() throws Exception {
		Activity bulletins = open(home(), "Bulletins");
		Activity body = start(tapItem(bulletins, loadedList(bulletins), 2));
		body.findViewById(ViewIds.secondary_icon).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		ListView options = share.getListView();
		List<String> labels = texts(options);
		int email = labels.indexOf("Email");
		// The share options are found by label, so their order in the dialog can change without
		// breaking this test.
		assertTrue(labels.toString(), email >= 0);
		options.performItemClick(options.getAdapter().getView(email, null, options), email, email);
		// Read without waiting, so the Email option must start the chooser during the click
		// itself.
		Intent chooser = shadowOf(body).getNextStartedActivity();
		// The chooser wraps the mail Intent in EXTRA_INTENT, and that inner Intent carries the
		// subject and text.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Parking Lot B Closed for Repaving", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("Please use Lot C on Jay Street."));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text takes its real width
	public void aLongTitleIsCutShortBetweenTheHeadersButtons() throws Exception {
		Activity bulletins = open(home(), "Bulletins");
		Activity body = start(tapItem(bulletins, loadedList(bulletins), 0));
		TextView title = body.findViewById(ViewIds.title_text);
		assertEquals("Registration Opens for Summer Session", title.getText().toString());
		assertTrue(title.getLayout().getEllipsisCount(0) > 0);
		// Both views are placed in window coordinates so that views with different parents can be
		// compared. The title must start at or after the left icon's right edge and end at or
		// before the secondary icon's left edge.
		assertTrue(left(title) >= left(body.findViewById(ViewIds.left_icon)) + body.findViewById(ViewIds.left_icon).getWidth());
		assertTrue(left(title) + title.getWidth() <= left(body.findViewById(ViewIds.secondary_icon)));
	}

	private static int left(View view) {
		// getLocationInWindow fills x and then y, and only x is returned.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at[0];
	}
}
