/*
 * Checks that a launch with the default feed config lands on GridUI, showing the News, Events and
 * Links modules.
 */
package com.talredex.Straxis;

import android.app.Activity;

import org.junit.Test;

import com.talredex.Straxis.UI.Grid.GridUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppRun {
	@Test
	public void launcherLoadsTheConfigFeedAndOpensTheHomeStyleItNamesWithItsModules() throws Exception {
		Activity home = home();
		assertEquals(GridUI.class, home.getClass());
		assertTrue(texts(home).containsAll(java.util.Arrays.asList("News", "Events", "Links")));
	}
}
