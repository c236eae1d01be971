/*
 * Exercises the Faith Service screens reached from its landing: prayers, saint of the day, daily
 * readings with a podcasts tab, campus ministry contacts, the Bible chapter picker, and the Mass
 * schedule with its map link. landing waits until the landing has loaded. tap starts the screen
 * behind a titled landing row, and tapItem starts the screen behind a list position, so most tests
 * chain the three. Many screens fill asynchronously, so content checks wait with idleUntil before
 * asserting.
 */
package com.talredex.Straxis.FaithService;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.FaithService.Activity.DailyReadingsDetails;
import com.talredex.Straxis.FaithService.Activity.FaithContact;
import com.talredex.Straxis.FaithService.Activity.FaithPrayer;
import com.talredex.Straxis.FaithService.Activity.PrayerDetails;
import com.talredex.Straxis.FaithService.Activity.FaithScheduleDetails;
import com.talredex.Straxis.FaithService.Activity.SaintDetails;
import com.talredex.Straxis.FaithService.Model.Bible;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XCampusMap.Activity.CampusMap;
import com.talredex.Straxis.ViewIds;

import java.util.Arrays;

import static com.talredex.Straxis.Common.CommonRun.refusesABadCertificate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FaithServiceTest extends AppRun {
	private static Activity landing() throws Exception {
		Activity landing = open(home(), "Faith Service");
		// Mass Schedule marks loaded content; until it shows, the rows that tap looks for may not
		// exist yet.
		assertTrue(idleUntil(() -> texts(landing).contains("Mass Schedule"), 5000));
		return landing;
	}

	/** Taps the landing's row with this title and starts the screen it opens. */
	static Activity tap(Activity landing, String title) throws Exception {
		// The titled rows sit in the container's first child, a LinearLayout, so tapChild searches
		// that layout by title.
		tapChild((LinearLayout) ((LinearLayout) landing.findViewById(ViewIds.faith_service_container)).getChildAt(0), title);
		return start(nextStartedActivity(landing, 5000));
	}

	/** Taps the row at this position of the screen's list and starts the screen it opens. */
	static Activity tapItem(Activity list, int position) throws Exception {
		// The inner call clicks the position in the screen's first ListView and returns the
		// started intent, which start then launches.
		return start(tapItem(list, find(list.getWindow().getDecorView(), ListView.class), position));
	}

	@Test
	public void theLandingShowsAQuoteAndTheFaithScreens() throws Exception {
		Activity landing = landing();
		assertTrue(texts(landing).containsAll(Arrays.asList("Prayers", "Saint of the Day", "Daily Readings", "The Bible", "Contact Campus Ministries")));
		// The quote may span several views or carry more text, so the texts are joined and
		// searched as one string.
		assertTrue(String.join("|", texts(landing)).contains("Be still, and know that I am God."));
	}

	@Test
	public void aPrayerOpensWithItsAuthorAndText() throws Exception {
		Activity prayers = tap(landing(), "Prayers");
		assertEquals(FaithPrayer.class, prayers.getClass());
		assertTrue(idleUntil(() -> texts(prayers).contains("Prayer for Peace"), 5000));
		Activity prayer = tapItem(prayers, 1);
		assertEquals(PrayerDetails.class, prayer.getClass());
		String shown = String.join("|", texts(prayer));
		assertTrue(shown, shown.contains("St. Thomas Aquinas") && shown.contains("grant me a keen mind"));
	}

	@Test
	public void theSaintOfTheDayShowsTheFirstSaintWithItsDate() throws Exception {
		Activity saintLanding = tap(landing(), "Saint of the Day");
		// The saint landing starts the details screen by itself with no tap, so its intent is
		// taken at once.
		Intent details = nextStartedActivity(saintLanding, 5000);
		assertEquals(SaintDetails.class.getName(), details.getComponent().getClassName());
		Activity saint = start(details);
		assertTrue(texts(saint).containsAll(Arrays.asList("St. Francis of Assisi", "October 4, 2013")));
		// This first saint has a recording, so the audio layout is visible, unlike the saint
		// checked below.
		assertEquals(View.VISIBLE, saint.findViewById(ViewIds.saint_audio_layout).getVisibility());

		// "More" lists every saint; one without a recording shows no player
		saint.findViewById(ViewIds.search_field).performClick();
		Activity saints = start(nextStartedActivity(saint, 1000));
		assertTrue(idleUntil(() -> texts(saints).contains("St. Luke the Evangelist"), 5000));
		Activity luke = tapItem(saints, 2);
		assertTrue(texts(luke).containsAll(Arrays.asList("St. Luke the Evangelist", "October 18, 2013")));
		assertEquals(View.GONE, luke.findViewById(ViewIds.saint_audio_layout).getVisibility());
		refusesABadCertificate(find(luke.getWindow().getDecorView(), WebView.class));
	}

	@Test
	public void dailyReadingsShowTheReadingsAndThePodcastsTab() throws Exception {
		Activity readings = tap(landing(), "Daily Readings");
		assertTrue(idleUntil(() -> texts(readings).contains("Gospel: Luke 10:25-37"), 5000));
		assertTrue(idleUntil(() -> texts(readings).contains("Podcasts"), 5000));
		assertTrue(String.join("|", texts(readings)).contains("The parable of the Good Samaritan."));

		// Position 2 must be the Gospel entry, whose title the details screen repeats.
		Activity gospel = tapItem(readings, 2);
		assertEquals(DailyReadingsDetails.class, gospel.getClass());
		assertTrue(texts(gospel).contains("Gospel: Luke 10:25-37"));

		// Tapping the Podcasts label changes the same activity's content, so later checks read
		// readings again rather than a new screen.
		tapChild((LinearLayout) readings.findViewById(ViewIds.tabStrip), "Podcasts");
		assertTrue(idleUntil(() -> texts(readings).contains("Homily: The Sign of Jonah"), 5000));
	}

	@Test
	public void theReadingsTabsAreTallEnoughForTheirLabels() throws Exception {
		Activity readings = tap(landing(), "Daily Readings");
		assertTrue(idleUntil(() -> texts(readings).contains("Podcasts"), 5000));
		TextView label = (TextView) withText(readings.findViewById(ViewIds.tabStrip), "Podcasts");
		// The tab's height is its parent view's height, compared with one line of the label's
		// text. The message gives both in pixels when the check fails.
		int tab = ((View) label.getParent()).getHeight();
		assertTrue(label.getLineHeight() + " px label on a " + tab + " px tab", tab >= label.getLineHeight());
	}

	@Test
	public void contactCampusMinistriesListsTheStaffToCall() throws Exception {
		Activity contact = tap(landing(), "Contact Campus Ministries");
		assertEquals(FaithContact.class, contact.getClass());
		assertTrue(idleUntil(() -> texts(contact).contains("Fr. Michael Donnelly"), 5000));
		assertTrue(texts(contact).containsAll(Arrays.asList("Campus Chaplain", "Sr. Anne Kelly", "71 W 23rd St, Room 212")));

		LinearLayout cards = (LinearLayout) contact.findViewById(ViewIds.contactList);
		// a card and a gap for each contact
		cards.getChildAt(2).findViewById(ViewIds.contactPhoneButton).performClick();
		// With that layout, index 2 is the second contact's card, and its phone button must dial
		// that contact's number.
		Intent dial = nextStartedActivity(contact, 1000);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:718-555-0190", dial.getDataString());
	}

	@Test
	public void theBibleOpensTheChapterPickedFromTheBookSpinners() throws Exception {
		Activity bible = tap(landing(), "The Bible");
		Spinner books = (Spinner) bible.findViewById(ViewIds.testamentSpinner);
		// The book spinner gets its adapter only after the Bible data loads, so its presence is
		// the wait condition.
		assertTrue(idleUntil(() -> books.getAdapter() != null, 5000));
		// headers "Testament : group" then the group's books: Luke is the last entry
		assertEquals("Luke", ((Bible.Book) books.getAdapter().getItem(7)).getTitle());
		books.setSelection(7);
		Spinner chapters = (Spinner) bible.findViewById(ViewIds.bookSpinner);
		// Luke must offer two chapter entries. Index 1 is the chapter whose page the intent must
		// name.
		assertTrue(idleUntil(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 2, 5000));
		chapters.setSelection(1);
		// The result is not asserted; the wait only lets the selection settle before the logo tap
		// reads it.
		idleUntil(() -> chapters.getSelectedItemPosition() == 1, 2000);
		// The Bible logo serves as the open button and starts a web view with the chapter page in
		// its Url extra.
		bible.findViewById(ViewIds.bibleLogo).performClick();
		Intent chapter = nextStartedActivity(bible, 1000);
		assertEquals(URLWebView.class.getName(), chapter.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8094/faith/bible/luke/10.html", chapter.getStringExtra("Url"));
	}

	@Test
	public void theMassScheduleShowsAPlaceWithItsTimesAndMapsIt() throws Exception {
		Activity places = tap(landing(), "Mass Schedule");
		assertTrue(idleUntil(() -> texts(places).contains("Newman Center"), 5000));
		Activity place = tapItem(places, 0);
		assertEquals(FaithScheduleDetails.class, place.getClass());
		assertTrue(texts(place).containsAll(Arrays.asList("71 W 23rd St", "New York, NY 10010", "Weekday Mass", "12:10 PM", "Saturday Vigil")));
		// Tapping the first address line opens the campus map with the coordinates and location
		// name as string extras. The name checked here differs from the place's list title.
		place.findViewById(ViewIds.scheduleAddress1).performClick();
		Intent map = nextStartedActivity(place, 1000);
		assertEquals(CampusMap.class.getName(), map.getComponent().getClassName());
		assertEquals("40.7425", map.getStringExtra("Latitude"));
		assertEquals("St. Paul Chapel", map.getStringExtra("LocationName"));
	}
}
