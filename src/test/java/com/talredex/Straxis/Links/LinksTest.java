/*
 * Checks the Links module list. A tapped link row opens the web view screen on its page. A PDF row
 * ends in a dialog when no viewer is set up, and after pdfViewer() it leads to the downloaded file
 * being opened in the viewer.
 */
package com.talredex.Straxis.Links;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import com.talredex.Straxis.Common.CommonRun;
import com.talredex.Straxis.WebView.Activity.URLWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LinksTest extends CommonRun {
	@Test
	public void listsTheLinksAndOpensTheTappedOneInTheWebView() throws Exception {
		Activity links = open(home(), "Links");
		assertTrue(shows(links, "Student Portal"));
		ListView list = find(links.getWindow().getDecorView(), ListView.class);
		// Position 1 is clicked with its own freshly built row view, and the id passed matches the
		// position.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent web = nextStartedActivity(links, 5000);
		assertEquals(URLWebView.class.getName(), web.getComponent().getClassName());
		Activity page = start(web);
		assertTrue(shows(page, "Student Portal"));
		assertEquals("http://127.0.0.1:8094/pages/portal.html", loadedUrl(page));
	}

	@Test
	public void aPdfLinkWithoutAPdfViewerSaysSo() throws Exception {
		Activity links = open(home(), "Links");
		assertTrue(shows(links, "Academic Catalog"));
		ListView list = find(links.getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		// Without pdfViewer() called first, tapping the PDF row leaves a dialog showing.
		assertTrue(dialog().isShowing());
	}

	@Test
	public void aPdfLinkOpensTheDownloadedPdfInTheViewer() throws Exception {
		// Called before the module opens, so the PDF row can find a viewer when tapped.
		pdfViewer();
		Activity links = open(home(), "Links");
		assertTrue(shows(links, "Academic Catalog"));
		tapRow(links, "Academic Catalog");
		opensPdf(links, "pages/catalog-2013.pdf");
	}
}
