/*
 * Drives the News module from its list: a story's details and the web page they open, row pictures
 * and dates, row reuse in the adapter, stories reached by guid from a push or a notification,
 * sharing, link-only stories, categories, and a feed that fails to load. Most tests open the
 * module from home, wait with loadedList, then pick stories by row index. Each index stands for
 * one fixed story of the served feed.
 */
package com.talredex.Straxis.XCampusNews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XMultimedia.MediaRun;
import com.talredex.Straxis.XCampusNews.Activity.Campusnews;
import com.talredex.Straxis.XCampusNews.Activity.NewsCategories;
import com.talredex.Straxis.XCampusNews.Activity.NewsCategoriesList;

import static com.talredex.Straxis.Common.CommonRun.refusesABadCertificate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends MediaRun {
	@Test
	public void newsListShowsTheFeedAndATapOpensTheStoryDetails() throws Exception {
		Activity news = open(home(), "News");
		assertEquals(Campusnews.class, news.getClass());
		ListView list = loadedList(news);
		assertTrue(texts(news).containsAll(java.util.Arrays.asList("Spring Commencement Set for May 18", "Nursing Students Earn State Awards")));
		// Row 0 is the commencement story. Its details intent carries the title and the full text
		// as extras.
		Intent details = tapItem(news, list, 0);
		assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("Spring Commencement Set for May 18", details.getStringExtra("Title"));
		assertTrue(details.getStringExtra("Content").contains("Student Services office"));
		Activity shown = start(details);
		// The details screen goes on to open a web screen, which must show the title and refuse a
		// bad certificate.
		Activity web = start(nextStartedActivity(shown, 5000));
		assertTrue(texts(web).contains("Spring Commencement Set for May 18"));
		refusesABadCertificate(find(web.getWindow().getDecorView(), WebView.class));
	}

	@Test
	public void aStoryRowShowsItsPicture() throws Exception {
		Activity news = open(home(), "News");
		ListView list = loadedList(news);
		ImageView picture = list.getAdapter().getView(0, null, list).findViewById(ViewIds.newsThumbnail);
		// The picture is set as the view's background after the row is built, so the test waits
		// until a bitmap appears there.
		assertTrue(idleUntil(() -> picture.getBackground() instanceof BitmapDrawable, 5000));
	}

	@Test
	public void aStoryDatedWithoutItsWeekdayIsListedWithoutADate() throws Exception {
		// RFC 822 lets a feed leave the weekday out of pubDate
		Activity news = open(home(), "News");
		ListView list = loadedList(news);
		// Row 3 is the story whose pubDate leaves out the weekday, and its date field must be
		// empty.
		android.view.View row = list.getAdapter().getView(3, null, list);
		assertTrue(texts(row).contains("Library Extends Finals Week Hours"));
		assertEquals("", ((android.widget.TextView) row.findViewById(ViewIds.newsDate)).getText().toString());
	}

	@Test
	public void aRecycledRowHidesThePictureForAStoryWithoutOne() throws Exception {
		Activity news = open(home(), "News");
		ListView list = loadedList(news);
		// Row 0, which has a picture, is passed as the reused view for row 2, which has none. The
		// adapter must therefore hide the thumbnail it inherits.
		View row = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
		assertEquals(View.GONE, row.findViewById(ViewIds.newsThumbnail).getVisibility());
	}

	@Test
	public void aPushedStoryIsLoadedByItsGuid() throws Exception {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), NewsDetails.class)
				.putExtra("feedURL", AppUtils.buildFeedUrl(RuntimeEnvironment.getApplication(), StringIds.newsFeed)).putExtra("guid", "news-102");
		Activity story = start(nextStartedActivity(start(push), 5000));
		assertTrue(idleUntil(() -> texts(story).contains("Nursing Students Earn State Awards"), 5000));
	}

	@Test
	public void shareAStoryHandsItsTitleAndLinkToTheChosenApp() throws Exception {
		Activity news = open(home(), "News");
		Activity web = start(nextStartedActivity(start(tapItem(news, loadedList(news), 1)), 5000));
		// The share button opens a list dialog. More is found by its label, so the test does not
		// depend on the order of the options.
		web.findViewById(ViewIds.secondary_icon).performClick();
		ListView options = ShadowAlertDialog.getLatestAlertDialog().getListView();
		int more = texts(options).indexOf("More");
		options.performItemClick(options.getAdapter().getView(more, null, options), more, more);
		// The started intent is a chooser, which carries the actual send intent in EXTRA_INTENT.
		Intent send = ((Intent) shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
		assertEquals("Nursing Students Earn State Awards", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1:8094/news/nursing.html"));
	}

	@Test
	public void aStoryWithOnlyALinkOpensTheLinkInTheWebView() throws Exception {
		Activity news = open(home(), "News");
		Intent link = tapItem(news, loadedList(news), 3);
		// Row 3 has only a link, so tapping it goes to URLWebView with that link instead of to the
		// details screen.
		assertEquals(URLWebView.class.getName(), link.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8094/news/library-hours.html", link.getStringExtra("Link"));
	}

	@Test
	public void theCategoriesLinkListsTheCategoriesAndOneShowsItsStories() throws Exception {
		Activity news = open(home(), "News");
		loadedList(news);
		// On this screen, back_button leads to the categories list.
		news.findViewById(ViewIds.back_button).performClick();
		Activity categories = start(nextStartedActivity(news, 5000));
		assertEquals(NewsCategories.class, categories.getClass());
		ListView names = loadedList(categories);
		assertEquals(Arrays.asList("Academics", "Campus"), texts(names));
		Activity academics = start(tapItem(categories, names, 0));
		assertEquals(NewsCategoriesList.class, academics.getClass());
		List<String> titles = texts(loadedList(academics));
		assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Nursing Students Earn State Awards", "Fall 2024 Course Catalog")));
		// The commencement story is not under Academics, so its absence shows that the list is
		// filtered.
		assertFalse(titles.contains("Spring Commencement Set for May 18"));
	}

	@Test
	public void aNewsFeedThatCannotBeLoadedShowsTheErrorDialog() throws Exception {
		Intent missing = new Intent(RuntimeEnvironment.getApplication(), Campusnews.class).putExtra("Url", "http://127.0.0.1:8094/feeds/nosuchnews");
		Activity news = start(missing);
		// This feed URL cannot be loaded, so the error dialog must show and the list must stay
		// empty.
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
		// listView is read through BaseRetrieveListActivity, to which Campusnews is cast.
		assertEquals(0, ((BaseRetrieveListActivity) news).listView.getCount());
	}

	@Test
	public void aNotificationsStoryGuidOpensThatStoryDirectly() throws Exception {
		Intent notified = new Intent(RuntimeEnvironment.getApplication(), Campusnews.class).putExtra("ModuleID", 1).putExtra("guid", "news-102");
		Activity news = start(notified);
		// Given a guid, the list opens that story's details by itself and finishes, so the user
		// lands on the story.
		Intent details = nextStartedActivity(news, 10000);
		assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("Nursing Students Earn State Awards", details.getStringExtra("Title"));
		assertTrue(news.isFinishing());
	}
}
