/*
 * Plays the radio module's stations under Robolectric. A helper waits until the station gallery's
 * adapter holds two stations. The playback service is read by reflection from a static field of
 * the radio screen, so play state is checked on the service itself. One test plays, pauses and
 * restarts the default station; the other selects the second, playlist-based station and runs the
 * looper until its next entry fails with an error dialog.
 */
package com.talredex.Straxis.Radio;

import android.app.Activity;
import android.os.Looper;
import android.widget.Gallery;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Radio.Activity.RadioActivity;
import com.talredex.Straxis.Radio.Service.PlaybackService;
import com.talredex.Straxis.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RadioTest extends AppRun {
	/** The playback service the radio screen is bound to. */
	private static PlaybackService service() throws Exception {
		Field field = RadioActivity.class.getDeclaredField("playbackService");
		field.setAccessible(true);
		// Passing null reads a static field; these tests call this only after play has been
		// pressed.
		return (PlaybackService) field.get(null);
	}

	private static Gallery stations(Activity radio) throws InterruptedException {
		Gallery gallery = radio.findViewById(ViewIds.radioGallery);
		assertTrue("no stations", idleUntil(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2, 10000));
		return gallery;
	}

	private static String shown(Activity radio) {
		// Non-breaking spaces in shown text become plain spaces, so substring checks written with
		// ordinary spaces can match.
		return texts(radio).toString().replace('\u00A0', ' ');
	}

	@Test
	public void playTheDefaultStationShowsItsSongAndTappingAgainPauses() throws Exception {
		Activity radio = open(home(), "Radio");
		Gallery gallery = stations(radio);
		List<String> names = texts(radio);
		// The default station must be listed, and listed before the second one.
		assertTrue(names.toString(), names.indexOf("ASA Campus Radio") >= 0 && names.indexOf("ASA Campus Radio") < names.indexOf("ASA Jazz"));
		gallery.getSelectedView().findViewById(ViewIds.playButton).performClick();
		PlaybackService service = service();
		assertTrue("not playing", idleUntil(() -> service.isPlaying(), 5000));
		assertEquals("ASA Campus Radio", service.getRadioDetails().getName());
		assertTrue(idleUntil(() -> shown(radio).contains("Morning Show - Dana Ruiz - Live from Brooklyn"), 5000));
		// A second tap on the same play button pauses the station.
		gallery.getSelectedView().findViewById(ViewIds.playButton).performClick();
		assertTrue(idleUntil(() -> service.isPaused(), 5000));
		assertFalse(service.isPlaying());
		// a station opened while paused is not prepared until its player is
		service.playUrl(service.getRadioDetails().getId());
		assertFalse(service.isPrepared());
		// Playing becomes true only after idling lets the player finish preparing.
		assertTrue(idleUntil(() -> service.isPlaying(), 5000));
	}

	@Test
	public void aPlaylistStationStreamsThePlaylistsFirstEntryThenFailsOnAnEntryTheServerDoesNotServe() throws Exception {
		Activity radio = open(home(), "Radio");
		Gallery gallery = stations(radio);
		// Selecting position 1 and then idling the main looper lets the gallery settle before its
		// selected view is read.
		gallery.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		gallery.getSelectedView().findViewById(ViewIds.playButton).performClick();
		PlaybackService service = service();
		assertTrue("not playing", idleUntil(() -> service.isPlaying(), 5000));
		assertEquals("ASA Jazz", service.getRadioDetails().getName());
		assertTrue(idleUntil(() -> shown(radio).contains("So What - Miles Davis"), 5000));
		// once the first entry ends, the next one is opened: the server does not serve it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		// The failure shows as an alert dialog, and playback has stopped.
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
		assertFalse(service.isPlaying());
	}
}
