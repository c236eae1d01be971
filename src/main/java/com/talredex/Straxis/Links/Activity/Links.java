package com.talredex.Straxis.Links.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.NewsFeedParser.handler.NewsFeedHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileType;
import com.talredex.Straxis.Utils.PdfDownloadTask;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.loader.DownloadTask;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Lists the links of a module and opens the selected one in a web view, a
 * media player or a PDF viewer.
 */
public class Links extends BaseRetrieveListActivity {
	private int moduleId;
	protected int subModuleId;
	private String title, param;
	/** Holds the Parsed Response */
	public NewsFeedHandler feedParser = new NewsFeedHandler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ModuleID and SubModuleID both default to 16. loadList treats a sub-module id of 16 as
		// not given and sends no smid parameter for it.
		moduleId = getIntent().getIntExtra("ModuleID", 16);
		subModuleId = getIntent().getIntExtra("SubModuleID", 16);
		title = getIntent().getStringExtra("Title");
		param = getIntent().getStringExtra("Param");
		setHeaderText(title == null ? getResources().getString(StringIds.linksTitle)
				: title);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume. loadList starts a download only while the handler holds no
		// items; otherwise it shows the items already parsed.
		loadList();
	}

	/**
	 * onItemClick of the List, opens the selected item.
	 */
	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		openItem(position);
	}

	/**
	 * PDF links are downloaded and shown in a PDF viewer, media links are
	 * handed to the system and all other links open in URLWebView.
	 */
	private void openItem(int position) {
		// position indexes feedParser.getItems() directly, so it matches the row only because the
		// adapter is built from that same list.
		String url = feedParser.getItems().get(position).getLink();
		String ext = AppUtils.getFileExtension(url);

		if (ext.equalsIgnoreCase("pdf")) {
			File pdfFile = null;
			boolean openViaIntent = false;
			String pdfName = "pdfFile.pdf";

			try {
				// The file name is the last segment of the URL path. For example,
				// ".../docs/guide.pdf" gives "guide.pdf". On a malformed URL the default
				// "pdfFile.pdf" is kept.
				pdfFile = new File(new URL(url).getPath());
				pdfName = pdfFile.getName();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			// The local copy is keyed only by file name under a folder named after the package.
			// Two links with the same file name therefore map to one file.
			String pdf_storagePath = Environment.getExternalStorageDirectory()
					+ File.separator + getPackageName() + File.separator
					+ pdfName;
			PdfDownloadTask pdfTask = new PdfDownloadTask(this, url,
					pdf_storagePath);

			boolean isViewerPresent = AppUtils.isIntentHandled(
					(Context) Links.this, Intent.ACTION_VIEW,
					"application/pdf");

			if (isViewerPresent) {
				File file = new File(pdf_storagePath);
				if (!file.exists()) {
					// The download starts only when the URL is longer than 10 characters.
					if (url.length() > 10) {
						try {
							pdfTask.execute((Context) getApplication());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// Already downloaded, open it directly
					openViaIntent = true;
				}
				// This is true only when the file already existed. A download started above is not
				// opened by this line.
				if (openViaIntent) {
					pdfTask.openPdf(file);
				}
			} else {
				pdfTask.showNoViewerDialog();
			}
		} else if (ext.equalsIgnoreCase("mp4")
				|| ext.equalsIgnoreCase("mp3")
				|| ext.equalsIgnoreCase("m4a")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} else {
			Intent i = new Intent(Links.this, URLWebView.class);
			i.putExtra("Link", url);
			i.putExtra("Callingfrom", "Links");
			i.putExtra("Title", feedParser.getItems().get(position)
					.getTitle());
			i.putExtra("useBrowser", feedParser.getItems().get(position)
					.isExternal());
			startActivityForResult(i, 0);
		}
		// The event is tracked for every branch, including when no PDF viewer is present.
		Links.this.trackEvent("Links", "Selected Link", feedParser
				.getItems().get(position).getTitle());
	}

	@Override
	protected final void loadList() {
		progressBar.setVisibility(View.VISIBLE);

		// mid is always sent. smid is added only for a sub-module id other than 16.
		BasicNameValuePair idParam = new BasicNameValuePair("mid", ""
				+ moduleId);
		ArrayList<BasicNameValuePair> params = new ArrayList();
		params.add(idParam);
		if (subModuleId != 16) {
			BasicNameValuePair subIdParam = new BasicNameValuePair("smid", ""
					+ subModuleId);
			params.add(subIdParam);
		}

		// Start the DownloadTask only if nothing has been parsed yet
		if (feedParser.getItems().size() == 0) {
			if (loader != null) {
				loader.stop();
			}
			// Create a Download Task
			loader = new DownloadTask(this, "Links_"
					+ moduleId, null, AppUtils
					.buildFeedUrlWithParams(this
							.getApplicationContext(), StringIds.linksFeed, params),
					feedParser, false, this);
			loader.start();
		} else {
			// Show the items that were already parsed
			onStatus(200);
		}
	}

	/**
	 * Called with the response code; shows the list when data is present,
	 * otherwise a dialog.
	 */
	@Override
	public final void onStatus(int rc) {
		// Only 200 counts as success. Any other code shows dialog 1, and 200 with no items shows
		// dialog 0.
		if (rc == 200) {
			if (feedParser.getItems().size() == 0) {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				showDialog(0);
			} else {
				listView.setAdapter(new LinksAdapter(this, this,
						feedParser.getItems(), LayoutIds.linksListItem));

				// When there is exactly one link, the list is skipped. The activity finishes
				// without an exit animation and opens that link at once.
				if (listView.getCount() == 1) {
					listView.getAdapter().getView(0, null, null);
					finish();
					// disable Exit Animation
					overridePendingTransition(0, 0);
					openItem(0);
				} else {
					listView.setVisibility(View.VISIBLE);
					listView.requestFocus();
					restoreListPosition();
				}
				progressBar.setVisibility(View.GONE);
			}
		} else {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			showDialog(1);
		}
	}

	/** Offers to e-mail or print a PDF link when that feature is enabled */
	@Override
	protected final boolean onItemLongClick(View view, int position) {
		// The long press is consumed only for PDF links while enablePdfOptions is set. Returning
		// false lets the default handling run.
		if ( getResources().getBoolean(BoolIds.enablePdfOptions) ) {
			final String link = feedParser.getItems().get(position).getLink();
			if (link.length() > 0
					&& AppUtils.getFileType(link) == FileType.PDF) {
				AlertDialog.Builder builder = new AlertDialog.Builder(frameActivity);
				// LinkOptionsListener compares these labels by text, so both places must use the
				// same strings.
				final String[] options = new String[]{"Email", "Print"};
				builder.setItems(options, new LinkOptionsListener(this,
						options, position, link));

				final AlertDialog dialog = builder.create();
				dialog.show();
				return true;
			}
		}
		return false;
	}
}
