/*
 * Opens the Weather module and checks its station pager. The first station's readings must appear
 * on screen, there must be two stations, and each page must show the values for its own station.
 */
package com.talredex.Straxis.Weather;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WeatherTest extends AppRun {
	@Test
	public void weatherShowsEachStationsConditionsAndForecast() throws Exception {
		Activity weather = open(home(), "Weather");
		ViewPager pager = weather.findViewById(ViewIds.weatherPager);
		// Fails with a message if the pager has no adapter or no page before the limit runs out.
		assertTrue("no station pages", idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0, 10000));
		List<String> shown = texts(weather);
		assertTrue(shown.toString(), shown.contains("Brooklyn, NY"));
		assertTrue(shown.toString(), shown.contains("64°F"));
		assertTrue(shown.toString(), shown.contains("58%"));
		assertTrue(shown.toString(), shown.contains("9 mph"));
		assertTrue(shown.toString(), shown.contains("49°"));
		assertTrue(shown.toString(), shown.contains("6:22 AM"));
		assertTrue(shown.toString(), shown.contains("Tuesday"));
		assertTrue(shown.toString(), shown.contains("61°"));
		assertTrue(shown.toString(), pager.getAdapter().getCount() == 2);
		// feels-like is the heat index from eighty degrees, and a missing rain chance shows NA
		assertTrue(idleUntil(() -> pager.getChildCount() == 2, 10000));
		List<String> brooklyn = texts(pager.getChildAt(0));
		List<String> miami = texts(pager.getChildAt(1));
		assertTrue(miami.toString(), miami.containsAll(Arrays.asList("Miami, FL", "84°F", "90°", "Heat Index")));
		assertFalse(miami.contains("Dew Point"));
		assertTrue(brooklyn.toString(), brooklyn.containsAll(Arrays.asList("49°", "Dew Point", "NA", "20%")));
	}
}
