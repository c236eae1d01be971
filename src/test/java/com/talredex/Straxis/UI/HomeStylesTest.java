/*
 * Each test has HomeRun publish the home config with a PRIMARY style number, and in one test a
 * SECONDARY one too. It then launches the app and checks which home activity opens. 3 opens the
 * grid, 2 and 5 open lists, 1, 4 and 8 open wheel or cover styles, 4 with 8 opens the curve slide,
 * and 6 opens the vertical curve. List-like styles are checked by their texts and a tap on Quick
 * Links, wheel styles by turning a Gallery until Quick Links is centred, and the vertical curve by
 * tapping points across its drawing. With accessibility on, graphic styles open list activities
 * instead.
 */
package com.talredex.Straxis.UI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.talredex.Straxis.Links.Activity.Links;
import com.talredex.Straxis.UI.CoverFlow.CoverflowMainScreen;
import com.talredex.Straxis.UI.CoverflowSlide.CoverflowSlideMainScreen;
import com.talredex.Straxis.UI.Curve.CurveUiMainScreen;
import com.talredex.Straxis.UI.CurveSlide.CurveSlideUiMainScreen;
import com.talredex.Straxis.UI.Grid.GridUI;
import com.talredex.Straxis.UI.ListMode.ListMode;
import com.talredex.Straxis.UI.VerticalCurve.VerticalCurveActivity;
import com.talredex.Straxis.UI.VerticalCurve.VerticalCurveView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The config's PRIMARY (and SECONDARY) number picks the home screen style; each shows the enabled modules and opens the tapped one. */
public class HomeStylesTest extends HomeRun {
	/**
	 * The enabled modules of the home config. Bulletins must never show among them.
	 */
	private static final java.util.List<String> MODULES = Arrays.asList("Campus News", "Events", "Quick Links", "Weather", "Library Hours");

	private static void showsTheModulesAndOpensLinks(Activity home) throws Exception {
		assertTrue(texts(home).toString(), texts(home).containsAll(MODULES));
		assertFalse(texts(home).contains("Bulletins"));
		assertEquals(Links.class, open(home, "Quick Links").getClass());
	}

	/** The wheel and cover styles show the enabled modules' icons in FLOWSORT order and the centred one's title; a tap on an icon opens its module. */
	private static void turnsToTheModulesAndOpensLinks(Activity home) throws Exception {
		Gallery gallery = find(home.getWindow().getDecorView(), Gallery.class);
		// The gallery holds exactly one icon per enabled module.
		assertEquals(MODULES.size(), gallery.getCount());
		gallery.setSelection(0);
		// Idling the main looper lets the centred icon's title update before the texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(home).contains("Campus News"));
		// Turns one icon at a time until the shown title is Quick Links, then clicks the selected
		// view at that position.
		for (int i = 0; i < gallery.getCount(); i++) {
			gallery.setSelection(i);
			shadowOf(Looper.getMainLooper()).idle();
			if (texts(home).contains("Quick Links")) {
				gallery.performItemClick(gallery.getSelectedView(), i, gallery.getItemIdAtPosition(i));
				assertEquals(Links.class.getName(), target(nextStartedActivity(home, 5000)));
				return;
			}
		}
		throw new AssertionError("no Quick Links among the icons");
	}

	@Test
	public void grid() throws Exception {
		Activity home = home("3");
		assertEquals(GridUI.class, home.getClass());
		showsTheModulesAndOpensLinks(home);
	}

	@Test
	public void list1() throws Exception {
		Activity home = home("2");
		assertEquals(ListMode.class, home.getClass());
		showsTheModulesAndOpensLinks(home);
	}

	@Test
	public void list2() throws Exception {
		Activity home = home("5");
		assertEquals(com.talredex.Straxis.UI.ListMode2.ListMode2.class, home.getClass());
		showsTheModulesAndOpensLinks(home);
	}

	@Test
	public void coverflow() throws Exception {
		Activity home = home("1");
		assertEquals(CoverflowMainScreen.class, home.getClass());
		turnsToTheModulesAndOpensLinks(home);
	}

	@Test
	public void curve() throws Exception {
		Activity home = home("4");
		assertEquals(CurveUiMainScreen.class, home.getClass());
		turnsToTheModulesAndOpensLinks(home);
	}

	@Test
	public void curveWithTheSlideStyle() throws Exception {
		// Both numbers are set before the plain home(), since home(String) sets only PRIMARY.
		config("home", "4", "8");
		Activity home = home();
		assertEquals(CurveSlideUiMainScreen.class, home.getClass());
		turnsToTheModulesAndOpensLinks(home);
	}

	@Test
	public void slide() throws Exception {
		Activity home = home("8");
		assertEquals(CoverflowSlideMainScreen.class, home.getClass());
		turnsToTheModulesAndOpensLinks(home);
	}

	@Test
	public void verticalCurve() throws Exception {
		Activity home = home("6");
		assertEquals(VerticalCurveActivity.class, home.getClass());
		// the curve draws each module's icon and label; a tap on one opens that module
		View curve = find(home.getWindow().getDecorView(), VerticalCurveView.class);
		// The curve is drawn once into a bitmap of its own size before any tap, so its draw code
		// has run when the taps arrive.
		curve.draw(new Canvas(Bitmap.createBitmap(curve.getWidth(), curve.getHeight(), Bitmap.Config.ARGB_8888)));
		Intent opened = null;
		// Taps every 16 px across and 8 px down, starting at 4, and stops at the first tap that
		// starts an activity. A 480×800 view gets at most 30×100 = 3000 taps.
		for (int y = 4; opened == null && y < curve.getHeight(); y += 8) {
			for (int x = 4; opened == null && x < curve.getWidth(); x += 16) {
				long now = SystemClock.uptimeMillis();
				// A down and an up 10 ms apart at the same point form one tap.
				curve.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				curve.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
				opened = shadowOf(home).getNextStartedActivity();
			}
		}
		// Any enabled module's title passes, since which icon is hit first depends on the layout.
		assertTrue(opened != null && MODULES.contains(opened.getStringExtra("Title")));
	}

	@Test
	public void accessibilityTurnsTheGraphicStylesIntoLists() throws Exception {
		// The finally block turns accessibility off again, so later tests get the graphic styles.
		Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
		try {
			// Under accessibility, 1 opens ListMode, 4 opens ListMode2, and 6 opens the
			// accessibility package's ListMode2. The two ListMode2 classes share a simple name,
			// hence the full names.
			assertEquals(ListMode.class, home("1").getClass());
			assertEquals(com.talredex.Straxis.UI.ListMode2.ListMode2.class, home("4").getClass());
			Activity home = home("6");
			assertEquals(com.talredex.Straxis.UI.AccessibilityListMode.ListMode2.class, home.getClass());
			showsTheModulesAndOpensLinks(home);
		} finally {
			Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
		}
	}
}
