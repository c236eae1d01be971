/*
 * Opens modules from the home screen and checks the title label of chosen rows: that some of it is
 * on screen, and that its text colour is dark. The title helper waits for a view with the row's
 * text in the module's window and fails the test if none appears.
 */
package com.talredex.Straxis.UI;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.TextView;

import org.junit.Test;

import com.talredex.Straxis.AppRun;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The landing rows show each title beside its icon, in a colour that reads on the row. */
public class RowsTest extends AppRun {
	private static TextView title(String module, String row) throws Exception {
		Activity screen = open(home(), module);
		idleUntil(() -> withText(screen.getWindow().getDecorView(), row) != null, 5000);
		TextView title = (TextView) withText(screen.getWindow().getDecorView(), row);
		assertNotNull(module + " shows no " + row, title);
		return title;
	}

	@Test
	public void rowsWithOnlyTheirArrowShownKeepRoomForTheirTitle() throws Exception {
		for (String[] row : new String[][] {{"Campus Access", "Parking Permits"}, {"Emergency", "Safety Resources"}}) {
			TextView title = title(row[0], row[1]);
			// getGlobalVisibleRect returns false when no part of the label is visible, so a title
			// squeezed out of its row fails here.
			assertTrue(row[1] + " is hidden", title.getGlobalVisibleRect(new Rect()));
		}
	}

	@Test
	public void themedRowsShowTheirTitlesDarkOnTheirLightRows() throws Exception {
		for (String[] row : new String[][] {{"Admissions", "Apply Online"}, {"Library", "Library Hours"}, {"Student Services", "Student Handbook"}, {"Campus Access", "Parking Permits"}}) {
			int color = title(row[0], row[1]).getCurrentTextColor();
			// Luminance runs from 0 for black to 1 for white, so a value under half counts as dark
			// text.
			assertTrue(row[1] + " is #" + Integer.toHexString(color), Color.luminance(color) < 0.5f);
		}
	}
}
