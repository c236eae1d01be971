/*
 * Checks that the news categories picked on the chooser are stored. They must be stored when the
 * chooser is opened from Info and left with Back, and when it runs at startup and is left with
 * Continue. saved reads the picks back through CategoryStorage, so each test asserts what was
 * stored rather than what the list shows.
 */
package com.talredex.Straxis.District;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.District.Activity.CategoryStorage;
import com.talredex.Straxis.District.Activity.DistrictCategoryActivity;
import com.talredex.Straxis.District.Model.DistrictCategory;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DistrictCategoryTest extends CommonRun {
	/**
	 * Returns the stored names in storage order, or an empty list when nothing is stored.
	 */
	private static List<String> saved(Activity activity) {
		List<String> names = new ArrayList<>();
		List<DistrictCategory> stored = CategoryStorage.loadCategories(activity);
		if (stored != null) {
			for (DistrictCategory c : stored) {
				names.add(c.getCategoryName());
			}
		}
		return names;
	}

	@Test
	public void categoriesPickedFromInfoAreSavedOnBack() throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "News Categories"));
		Activity chooser = start(tapAndGetIntent(info, "News Categories"));
		assertTrue(shows(chooser, "Campus Life"));
		tapRow(chooser, "Athletics");
		tapRow(chooser, "Campus Life");
		// A second tap on Campus Life unpicks it, leaving only Athletics to be saved.
		tapRow(chooser, "Campus Life");
		chooser.onBackPressed();
		assertTrue(chooser.isFinishing());
		assertEquals(java.util.Arrays.asList("Athletics"), saved(chooser));
	}

	@Test
	public void backFromSettingsBeforeTheListLoadsKeepsTheSavedPicks() throws Exception {
		Activity info = open(home(), "Info");
		assertTrue(shows(info, "News Categories"));
		Intent fromSettings = tapAndGetIntent(info, "News Categories");
		Activity chooser = start(fromSettings);
		assertTrue(shows(chooser, "Athletics"));
		tapRow(chooser, "Athletics");
		chooser.onBackPressed();
		assertEquals(java.util.Arrays.asList("Athletics"), saved(chooser));

		// Back before the category download has filled the list.
		Activity again = Robolectric.buildActivity(DistrictCategoryActivity.class, fromSettings).create().start().get();
		// The activity above is only created and started, not fully set up, so this Back comes
		// before the download fills the list. The earlier pick must survive it.
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals(java.util.Arrays.asList("Athletics"), saved(again));
	}

	@Test
	public void continueOnTheStartupChooserSavesAndOpensTheHomeScreen() throws Exception {
		Activity chooser = Robolectric.buildActivity(DistrictCategoryActivity.class, new Intent()).setup().get();
		assertTrue(shows(chooser, "Academics"));
		tapRow(chooser, "Academics");
		chooser.findViewById(ViewIds.continueButton).performClick();
		assertEquals(java.util.Arrays.asList("Academics"), saved(chooser));
		// Continue also writes false to showCategory in the app's preferences.
		assertFalse(chooser.getSharedPreferences("u360prefs", 0).getBoolean("showCategory", true));
		assertNotNull(nextStartedActivity(chooser, 5000));
	}
}
