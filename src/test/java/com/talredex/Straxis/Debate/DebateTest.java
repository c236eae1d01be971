/*
 * Checks the debate module's landing screen and its sub-module rows. landing opens the module and
 * waits for its two enabled rows. The countdown test picks the title it expects by comparing the
 * current time with DEBATE, so it holds both before and after that moment.
 */
package com.talredex.Straxis.Debate;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Calendar.Activity.Calendar;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DebateTest extends AppRun {
	/** The debate of stubs/server/data/debate/mayoral-2027.json. */
	static final Instant DEBATE = OffsetDateTime.parse("2027-10-06T21:00:00-04:00").toInstant();

	static Activity landing() throws Exception {
		Activity debate = open(home(), "Debate");
		assertTrue(idleUntil(() -> texts(debate).containsAll(List.of("Debate Week Events", "About the Debate")), 8000));
		return debate;
	}

	@Test
	public void landingShowsTheCountdownToTheDebateAndItsEnabledSubModules() throws Exception {
		Activity debate = landing();
		boolean ahead = Instant.now().isBefore(DEBATE);
		String title = ahead ? "Countdown to the NYC Mayoral Debate at ASA College"
				: "The Mayoral Debate has taken place. Watch the replay on our media page.";
		assertTrue(idleUntil(() -> texts(debate).contains(title), 8000));
		if (ahead) {
			// toDays() truncates, so a debate 10 days and 5 hours ahead must show 10.
			assertTrue(texts(debate).contains(Long.toString(Duration.between(Instant.now(), DEBATE).toDays())));
		}
		// Rows of sub-modules that are not enabled must not be listed.
		assertFalse(texts(debate).contains("Volunteer Sign-up"));
		assertFalse(texts(debate).contains("Countdown to the Debate"));
	}

	@Test
	public void subModuleRowsOpenTheirScreens() throws Exception {
		Activity debate = landing();
		Intent events = tapAndGetIntent(debate, "Debate Week Events");
		assertEquals(Calendar.class.getName(), events.getComponent().getClassName());
		assertEquals("Debate Week Events", events.getStringExtra("Title"));

		Intent about = tapAndGetIntent(debate, "About the Debate");
		assertEquals("http://127.0.0.1:8094/pages/debate-about.html", about.getStringExtra("Url"));
	}
}
