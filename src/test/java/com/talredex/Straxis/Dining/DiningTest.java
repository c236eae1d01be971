/*
 * Drives the Dining screens through Robolectric: the menu for a chosen place, a failed login and
 * then a good one, the balance table, a later visit that logs in by itself, and the page behind
 * the balance link. Each test reaches Dining from the home screen. The login tests share
 * loginScreen, which taps the login button and starts the activity that tap launched.
 */
package com.talredex.Straxis.Dining;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Dining.Activity.DiningLanding;
import com.talredex.Straxis.Dining.Activity.DiningLogin;
import com.talredex.Straxis.Directory.DirRun;

import static com.talredex.Straxis.Common.CommonRun.loadedUrl;
import static com.talredex.Straxis.Common.CommonRun.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DiningTest extends DirRun {
	@Test
	public void theMenuShowsTheChosenDaysMeals() throws Exception {
		Activity dining = open(home(), "Dining");
		assertTrue(idleUntil(() -> texts(dining).contains("Egg and Cheese Sandwich"), 5000));
		assertTrue(texts(dining).containsAll(java.util.Arrays.asList("Monday", "Breakfast", "Grill", "Lunch", "Chicken Parmesan")));

		((Spinner) dining.findViewById(ViewIds.place_spinner)).setSelection(1);
		// Setting position 1 of the place spinner switches to a second place. The check that the
		// first place's dish is gone proves the menu was replaced, not appended to.
		assertTrue(idleUntil(() -> texts(dining).contains("Beef Tacos"), 5000));
		assertFalse(texts(dining).contains("Chicken Parmesan"));
	}

	/** The login screen that the Dining screen's login button opens. */
	private static DiningLogin loginScreen() throws Exception {
		Activity dining = open(home(), "Dining");
		dining.findViewById(ViewIds.login_button).performClick();
		return start(nextStartedActivity(dining, 5000));
	}

	@Test
	public void loggingInShowsTheBalancesOfTheAccountAndLaterVisitsLogInByThemselves() throws Exception {
		DiningLogin login = loginScreen();

		// The wrong password comes first, so the failure toast is checked before the same form is
		// reused for the good login.
		logIn(login, "jsmith", "wrong");
		assertTrue(idleUntil(() -> "Login Failed".equals(ShadowToast.getTextOfLatestToast()), 5000));

		logIn(login, "jsmith", "eagles2013");
		DiningLanding landing = start(nextStartedActivity(login, 5000));
		// The table's texts come in label, value order for each row, so the list pairs each label
		// with its amount.
		assertEquals(java.util.Arrays.asList("Eagle bucks: ", "$142.50", "Sodexo bucks: ", "$35.00", "Meals: ", "12 meals left"), texts(landing.findViewById(ViewIds.balance_table)));

		// the saved (xor-ed) credentials log in again on the next visit
		Activity again = open(home(), "Dining");
		assertTrue(idleUntil(() -> texts(again).contains("$142.50"), 5000));
	}

	@Test
	public void theBalanceLinkOpensTheBalancePage() throws Exception {
		DiningLogin login = loginScreen();
		logIn(login, "jsmith", "eagles2013");
		DiningLanding landing = start(nextStartedActivity(login, 5000));
		landing.findViewById(ViewIds.balance_link).performClick();
		Activity page = start(nextStartedActivity(landing, 5000));
		// served gives the content type the local server returned for the URL the page loaded, so
		// this checks that the link reached an HTML page.
		assertEquals("text/html; charset=utf-8", served(loadedUrl(page)));
	}
}
