/*
 * Opens the Alumni module from the home screen and checks how its modules are split between a grid
 * and a bar of social buttons. It also checks which screen, and which extras, a tap on each part
 * starts.
 */
package com.talredex.Straxis.Alumni;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Social.Facebook.Activity.FacebookLogin;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AlumniTest extends AppRun {
	private static Activity alumni() throws Exception {
		Activity alumni = open(home(), "Alumni");
		// Waits up to five seconds for a module title, so the grid and bar are filled before the
		// tests look at them.
		assertTrue(idleUntil(() -> texts(alumni).contains("Give Back to ASA"), 5000));
		return alumni;
	}

	@Test
	public void theLandingShowsTheSocialBarAndTheListModulesAndOpensATappedOne() throws Exception {
		Activity alumni = alumni();
		assertTrue(texts(alumni).containsAll(Arrays.asList("Alumni News", "Alumni Events", "Reunion Weekend 2014")));
		// the social modules go to the bar, not the grid
		assertTrue(!texts(alumni).contains("ASA Alumni on Facebook"));
		LinearLayout bar = (LinearLayout) alumni.findViewById(ViewIds.social_bar);
		assertEquals(5, bar.getChildCount());
		// The bar's buttons are told apart by content description, since their titles are not
		// among the screen's texts.
		assertEquals("ASA Alumni on LinkedIn", bar.getChildAt(2).getContentDescription());

		GridView grid = (GridView) alumni.findViewById(ViewIds.grid_view);
		// performItemClick needs a row view, so getView with no recycled view builds the one at
		// position 2.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent reunion = nextStartedActivity(alumni, 5000);
		assertEquals(URLWebView.class.getName(), reunion.getComponent().getClassName());
		assertEquals("Reunion Weekend 2014", reunion.getStringExtra("Title"));
		// The module id here is an int extra, read with a default of 0 that a missing extra would
		// also return.
		assertEquals(20, reunion.getIntExtra("ModuleID", 0));
	}

	@Test
	public void aSocialButtonOpensItsModuleWithTheSubModule() throws Exception {
		Activity alumni = alumni();
		((LinearLayout) alumni.findViewById(ViewIds.social_bar)).getChildAt(0).performClick();
		Intent facebook = nextStartedActivity(alumni, 5000);
		assertEquals(FacebookLogin.class.getName(), facebook.getComponent().getClassName());
		// Besides opening the module's own screen, the social button passes its sub-module as an
		// int extra.
		assertEquals(201, facebook.getIntExtra("SubModuleID", 0));
	}
}
