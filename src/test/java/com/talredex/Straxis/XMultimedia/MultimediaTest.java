package com.talredex.Straxis.XMultimedia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.talredex.Straxis.R;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.ZoomableImageView;
import com.talredex.Straxis.XMultimedia.Activity.DetailVideo;
import com.talredex.Straxis.XMultimedia.Activity.ImageGrid;
import com.talredex.Straxis.XMultimedia.Activity.InstagramSlide;
import com.talredex.Straxis.XMultimedia.Activity.ItemDisplayer;
import com.talredex.Straxis.XMultimedia.Activity.Slide;
import com.talredex.Straxis.XMultimedia.Activity.VimeoList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MultimediaTest extends MediaRun {
	@Test
	public void multimediaListsTheFeedsAndAnImageFeedOpensItsGrid() throws Exception {
		Activity multimedia = open(home(), "Multimedia");
		ListView feeds = loadedList(multimedia);
		List<String> shown = texts(feeds);
		// containsAll ignores order and allows extra rows, and the list is the failure message so
		// a mismatch shows what was actually listed.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Campus Life", "Videos", "Vimeo Channel", "Lectures", "Athletics Album")));
		assertFalse(shown.contains("Podcasts"));
		// Row 0 must be an image feed, since the screen it opens is searched for the image grid.
		Activity grid = start(tapItem(multimedia, feeds, 0));
		GridView images = grid.findViewById(ViewIds.imageGrid);
		// The count must be exactly 3, so an extra or missing image fails after the 10000 wait
		// rather than at once.
		assertTrue(idleUntil(() -> images.getAdapter() != null && images.getAdapter().getCount() == 3, 10000));
	}

	@Test
	public void videosModuleListsTheVideos() throws Exception {
		Activity videos = open(home(), "Videos");
		ListView list = loadedList(videos);
		List<String> shown = texts(list);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Campus Tour 2024", "Graduation Highlights")));
	}

	/**
	 * A title that is not listed gives index -1, which is passed to tapItem as it is.
	 */
	private static Activity pick(Activity multimedia, String feed) throws Exception {
		ListView list = loadedList(multimedia);
		return start(tapItem(multimedia, list, texts(list).indexOf(feed)));
	}

	@Test
	public void tappingAGridImageOpensTheSlideShowAtThatImage() throws Exception {
		Activity grid = open(home(), "Photos");
		GridView images = grid.findViewById(ViewIds.imageGrid);
		assertTrue(idleUntil(() -> images.getAdapter() != null && images.getAdapter().getCount() == 3, 10000));
		// Taps the second image (position 1, id 1); the slideshow is expected to open on that same
		// index.
		images.performItemClick(images.getAdapter().getView(1, null, images), 1, 1);
		Intent show = nextStartedActivity(grid, 5000);
		assertEquals(Slide.class.getName(), show.getComponent().getClassName());
		// The url extra carries every image of the grid in grid order, not only the tapped one.
		assertEquals(Arrays.asList("http://127.0.0.1:8094/media/welcome_b.jpg", "http://127.0.0.1:8094/media/lab_b.jpg", "http://127.0.0.1:8094/media/library_b.jpg"), show.getSerializableExtra("url"));
		Activity slide = start(show);
		ViewPager pager = slide.findViewById(R.id.slide_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// the page shows its picture, from the feed server
		assertTrue(idleUntil(() -> pager.findViewWithTag("http://127.0.0.1:8094/media/lab_b.jpg") instanceof ZoomableImageView
				&& ((ZoomableImageView) pager.findViewWithTag("http://127.0.0.1:8094/media/lab_b.jpg")).getBitmap() != null, 5000));
	}

	@Test
	public void afterLeavingAndComingBackTheSlideShowHasEachGridImageOnce() throws Exception {
		Activity home = home();
		tapRow(find(home.getWindow().getDecorView(), AdapterView.class), "Photos");
		// The grid is built through a controller kept by the test, so its lifecycle can be paused
		// and resumed below.
		ActivityController<ImageGrid> grid = Robolectric.buildActivity(ImageGrid.class, nextStartedActivity(home, 5000)).setup();
		GridView images = grid.get().findViewById(ViewIds.imageGrid);
		assertTrue(idleUntil(() -> images.getAdapter() != null && images.getVisibility() == android.view.View.VISIBLE, 10000));
		// the user switches to another app and comes back: the feed is loaded again
		grid.pause().resume();
		// After the resume the feed loads again; the url check that follows expects three entries,
		// so a reload that added its images to the old ones would give six and fail.
		assertTrue(idleUntil(() -> images.getAdapter() != null && images.getVisibility() == android.view.View.VISIBLE, 10000));
		images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
		Intent show = nextStartedActivity(grid.get(), 5000);
		assertEquals(Arrays.asList("http://127.0.0.1:8094/media/welcome_b.jpg", "http://127.0.0.1:8094/media/lab_b.jpg", "http://127.0.0.1:8094/media/library_b.jpg"), show.getSerializableExtra("url"));
	}

	@Test
	public void aVideoOpensItsDetailsAndPlaysInTheViewer() throws Exception {
		Activity videos = open(home(), "Videos");
		// Row 1 is the second video, matching the v2 URL checked below.
		Activity detail = start(tapItem(videos, loadedList(videos), 1));
		assertEquals(DetailVideo.class, detail.getClass());
		List<String> shown = texts(detail);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Graduation Highlights", "Highlights from last spring's commencement ceremony.")));
		detail.findViewById(ViewIds.videoThumbnail).performClick();
		// The tap must start the viewer at once, since the intent is read from the shadow with no
		// wait.
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://127.0.0.1:8094/videos/v2", play.getDataString());
	}

	@Test
	public void aVimeoFeedListsItsVideosAndOpensThePlayerPage() throws Exception {
		Activity vimeo = pick(open(home(), "Multimedia"), "Vimeo Channel");
		assertEquals(VimeoList.class, vimeo.getClass());
		ListView list = loadedList(vimeo);
		assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("Nursing Simulation Lab", "Business Club Pitch Night")));
		Activity detail = start(tapItem(vimeo, list, 0));
		List<String> shown = texts(detail);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Nursing Simulation Lab", "23 Likes", "412 Views")));
		detail.findViewById(ViewIds.vimeoThumbnail).performClick();
		Intent play = shadowOf(detail).getNextStartedActivity();
		// The player page is on Vimeo's host, not the local feed server.
		assertEquals("http://player.vimeo.com/video/81234567", play.getDataString());
	}

	@Test
	public void aVimeoVideoShowsItsDurationWithTwoDigitMinutes() throws Exception {
		// The first video lasts 184 seconds, which is 0 hours, 3 minutes and 4 seconds, so its row
		// must read 0:03:04 with minutes padded to two digits; the row view is built straight from
		// the adapter to read its texts.
		ListView list = loadedList(pick(open(home(), "Multimedia"), "Vimeo Channel"));
		// 184 seconds
		assertTrue(texts(list).toString(), texts(list.getAdapter().getView(0, null, list)).contains("0:03:04"));
	}

	@Test
	public void aMediaFeedListsItsRecordings() throws Exception {
		// The Lectures feed opens ItemDisplayer, whose screen must show both a recording and a
		// document title.
		Activity items = pick(open(home(), "Multimedia"), "Lectures");
		assertEquals(ItemDisplayer.class, items.getClass());
		assertTrue(texts(items).containsAll(Arrays.asList("Intro to Accounting, Week 1", "Student Handbook")));
	}

	@Test
	public void anInstagramPhotoOpensWithItsCaptionAndPostLink() throws Exception {
		Activity stream = open(home(), "Photostream");
		// The photostream uses its own grid id, not the image grid of the Photos screen.
		GridView images = stream.findViewById(R.id.photostream_grid);
		assertTrue(idleUntil(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2, 10000));
		images.performItemClick(images.getAdapter().getView(1, null, images), 1, 1);
		Intent show = nextStartedActivity(stream, 5000);
		assertEquals(InstagramSlide.class.getName(), show.getComponent().getClassName());
		// Captions and links come for every photo in grid order, and position says which one was
		// tapped.
		assertEquals(Arrays.asList("Spring fair on the plaza #asacollege", "Finals prep in the library"), show.getStringArrayListExtra("captions"));
		assertEquals(Arrays.asList("http://127.0.0.1:8094/p/ps1", "http://127.0.0.1:8094/p/ps2"), show.getStringArrayListExtra("links"));
		assertEquals(1, show.getIntExtra("position", -1));
	}

	@Test
	public void aPhotoAlbumFeedShowsOnlyThatAlbumsPhotos() throws Exception {
		Activity album = pick(open(home(), "Multimedia"), "Athletics Album");
		GridView images = album.findViewById(R.id.photostream_grid);
		// Exactly one photo is expected, so photos of any other album or feed in this grid would
		// raise the count and fail.
		assertTrue(idleUntil(() -> images.getAdapter() != null && images.getAdapter().getCount() == 1, 10000));
	}
}
