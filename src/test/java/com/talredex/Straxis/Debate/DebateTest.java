package com.talredex.Straxis.Debate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

	/** Taps the landing row that shows this text. */
	static void tapRow(View screen, String text) {
		View row = withText(screen, text);
		while (row != null && !row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		if (row == null) {
			throw new AssertionError("no row " + text + " in " + texts(screen));
		}
		row.performClick();
	}

	private static View withText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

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
			assertTrue(texts(debate).contains(Long.toString(Duration.between(Instant.now(), DEBATE).toDays())));
		}
		assertFalse(texts(debate).contains("Volunteer Sign-up"));
		assertFalse(texts(debate).contains("Countdown to the Debate"));
	}

	@Test
	public void subModuleRowsOpenTheirScreens() throws Exception {
		Activity debate = landing();
		tapRow(debate.getWindow().getDecorView(), "Debate Week Events");
		Intent events = nextStartedActivity(debate, 5000);
		assertEquals(Calendar.class.getName(), events.getComponent().getClassName());
		assertEquals("Debate Week Events", events.getStringExtra("Title"));

		tapRow(debate.getWindow().getDecorView(), "About the Debate");
		Intent about = nextStartedActivity(debate, 5000);
		assertEquals("http://127.0.0.1:8094/pages/debate-about.html", about.getStringExtra("Url"));
	}
}
