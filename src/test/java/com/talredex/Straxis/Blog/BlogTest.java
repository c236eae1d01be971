/*
 * Checks the Blog module's post list, title search and category filter against the posts the local
 * feed serves, using three post titles as markers. Each test opens the module from home and waits
 * for the first marker before acting.
 */
package com.talredex.Straxis.Blog;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import com.talredex.Straxis.AppRun;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.NewsDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BlogTest extends AppRun {
	private static final String STUDY = "Five Study Habits for Finals Week";
	private static final String FAIR = "Nursing Students Volunteer at Brooklyn Health Fair";
	private static final String CAREER = "Career Fair Recap: 40 Employers on Campus";

	private Activity openBlog() throws Exception {
		Activity blog = open(home(), "Blog");
		// Allows eight seconds, longer than the other waits, for the feed to load and the rows to
		// show.
		assertTrue(idleUntil(() -> texts(blog).contains(STUDY), 8000));
		return blog;
	}

	@Test
	public void listsThePostsOfTheFeedAndOpensOnesDetails() throws Exception {
		Activity blog = openBlog();
		assertTrue(texts(blog).containsAll(java.util.Arrays.asList(FAIR, CAREER, "Maria Lopez")));
		ListView list = (ListView) blog.findViewById(ViewIds.list);
		// row 0 is the search header
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent details = nextStartedActivity(blog, 2000);
		assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
		// With the header at row 0, position 2 is the second post, and its details receive title,
		// author and link as String extras.
		assertEquals(FAIR, details.getStringExtra("Title"));
		assertEquals("James Carter", details.getStringExtra("Author"));
		assertEquals("http://127.0.0.1:8094/blog/health-fair", details.getStringExtra("Link"));
	}

	@Test
	public void searchKeepsThePostsWhoseTitleHoldsTheText() throws Exception {
		Activity blog = openBlog();
		EditText search = (EditText) blog.findViewById(ViewIds.searchEditText);
		// The lowercase text still matches titles spelled with a capital F, so the match ignores
		// case. Both posts holding the word stay and the study-habits post drops out.
		search.setText("fair");
		// The list filters after the text change, so the test waits for the unmatched title to
		// disappear rather than checking at once.
		assertTrue(idleUntil(() -> !texts(blog).contains(STUDY), 3000));
		assertTrue(texts(blog).containsAll(java.util.Arrays.asList(FAIR, CAREER)));
	}

	@Test
	public void aCategoryShowsOnlyItsPosts() throws Exception {
		Activity blog = openBlog();
		// This id opens the category list, which starts as its own screen.
		blog.findViewById(ViewIds.search_field).performClick();
		Activity categories = start(nextStartedActivity(blog, 2000));
		assertTrue(texts(categories).containsAll(java.util.Arrays.asList("Student Life", "Health Sciences")));
		ListView list = (ListView) categories.findViewById(ViewIds.list);
		// The category list has no header row, so position 0 is the first category. Its filtered
		// list keeps two markers and drops the third.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity filtered = start(nextStartedActivity(categories, 2000));
		assertTrue(idleUntil(() -> texts(filtered).contains(CAREER), 3000));
		assertTrue(texts(filtered).contains(STUDY));
		assertFalse(texts(filtered).contains(FAIR));
	}
}
