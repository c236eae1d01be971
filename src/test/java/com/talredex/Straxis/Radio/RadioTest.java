package com.talredex.Straxis.Radio;

import android.app.Activity;
import android.widget.Gallery;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.Radio.Activity.RadioActivity;
import com.talredex.Straxis.Radio.Service.PlaybackService;
import com.talredex.Straxis.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RadioTest extends AppRun {
	/** Robolectric doesn't open streams: they are made known to the shadow MediaPlayer as an hour
	 * of audio each. */
	@Before
	public void hostTheStreams() {
		for (String stream : new String[] {"campus.mp3", "jazz-128.mp3"}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8094/radio/" + stream), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		}
	}

	/** The playback service the radio screen is bound to. */
	private static PlaybackService service() throws Exception {
		Field field = RadioActivity.class.getDeclaredField("playbackService");
		field.setAccessible(true);
		return (PlaybackService) field.get(null);
	}

	private static Gallery stations(Activity radio) throws InterruptedException {
		Gallery gallery = radio.findViewById(ViewIds.radioGallery);
		assertTrue("no stations", idleUntil(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2, 10000));
		return gallery;
	}

	private static String shown(Activity radio) {
		return texts(radio).toString().replace('\u00A0', ' ');
	}

	@Test
	public void playTheDefaultStationShowsItsSongAndTappingAgainPauses() throws Exception {
		Activity radio = open(home(), "Radio");
		Gallery gallery = stations(radio);
		List<String> names = texts(radio);
		assertTrue(names.toString(), names.indexOf("ASA Campus Radio") >= 0 && names.indexOf("ASA Campus Radio") < names.indexOf("ASA Jazz"));
		gallery.getSelectedView().findViewById(ViewIds.playButton).performClick();
		PlaybackService service = service();
		assertTrue("not playing", idleUntil(() -> service.isPlaying(), 5000));
		assertEquals("ASA Campus Radio", service.getRadioDetails().getName());
		assertTrue(idleUntil(() -> shown(radio).contains("Morning Show - Dana Ruiz - Live from Brooklyn"), 5000));
		gallery.getSelectedView().findViewById(ViewIds.playButton).performClick();
		assertTrue(idleUntil(() -> service.isPaused(), 5000));
		assertFalse(service.isPlaying());
	}

	@Test
	public void aPlaylistStationStreamsThePlaylistsFirstEntry() throws Exception {
		Activity radio = open(home(), "Radio");
		Gallery gallery = stations(radio);
		gallery.setSelection(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		gallery.getSelectedView().findViewById(ViewIds.playButton).performClick();
		PlaybackService service = service();
		assertTrue("not playing", idleUntil(() -> service.isPlaying(), 5000));
		assertEquals("ASA Jazz", service.getRadioDetails().getName());
		assertTrue(idleUntil(() -> shown(radio).contains("So What - Miles Davis"), 5000));
	}

	@Test
	public void aStreamThatCannotBeOpenedShowsTheErrorDialog() throws Exception {
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1:8094/radio/campus.mp3"), new IOException("unreachable"));
		Activity radio = open(home(), "Radio");
		stations(radio).getSelectedView().findViewById(ViewIds.playButton).performClick();
		PlaybackService service = service();
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
		assertFalse(service.isPlaying());
	}
}
