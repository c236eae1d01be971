/*
 * Lists the entries of the multimedia feed for one module and opens each in the screen that fits
 * its type. loadList runs on every resume: it downloads the feed only while this activity's parser
 * is still empty, and otherwise replays onStatus(200) on the parsed data. onStatus fills the list
 * from that same parser. onListItemClick dispatches on the entry type to ImageGrid, ItemDisplayer,
 * VideoList, VimeoList, Photostream, an external player, a PDF viewer or URLWebView.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.PdfDownloadTask;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed;
import com.talredex.Straxis.XMultimedia.feedparser.MediaFeedParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Multimedia extends BaseRetrieveListActivity {

	ArrayList<MultimediaFeed.Feed> feed;
	/**
	 * One parser per activity instance; its parsed entries stay between resumes, so after a
	 * non-empty result later resumes reuse them without a new request.
	 */
	private MediaFeedParser feedHandler = new MediaFeedParser();
	private int moduleId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Module 10 is used when no "ModuleID" is passed; it goes into the "mid" query and the
		// cache name.
		moduleId = getIntent().getIntExtra("ModuleID", 10);
		String title = getIntent().getStringExtra("Title");
		if (title == null)
			title = getString(StringIds.multimediaTitle);
		setHeaderText(title);
	}

	@Override
	protected final void loadList() {
		progressBar.setVisibility(View.VISIBLE);
		MultimediaFeed mmfeed = feedHandler.getFeed();
		// An empty result, before the first download or from a feed with no entries, triggers a
		// download after stopping any running loader. The cache name is "Multimedia_" plus the
		// module, e.g. "Multimedia_10".
		if (mmfeed.getFeeds().isEmpty()) {
			List<NameValuePair> paramList = new ArrayList<NameValuePair>();
			NameValuePair param = new BasicNameValuePair("mid", moduleId + "");
			paramList.add(param);
			if (loader != null) {
				loader.stop();
			}
			loader = new DownloadTask(this, "Multimedia_" + moduleId, null,
					AppUtils.buildFeedUrlWithParams(getApplicationContext(),
							StringIds.multimediaFeed, paramList), feedHandler, false, this);
			loader.start();
		} else
			onStatus(200);
	}

	/* Handling Callback */
	@Override
	public final void onStatus(int result) {
		// Any result other than 200 hides the progress bar and shows dialog 0.
		if (result == 200) {
			/* Getting the feed */
			MultimediaFeed mmfeed = this.feedHandler.getFeed();
			feed = mmfeed.getFeeds();
			Log.d("Multimedia", "Size of Feed " + feed.size());
			/* Filling the list */
			listView.setAdapter(new MultimediaFeedAdapter(this, this,
					LayoutIds.multimediaListItem, feed));
			listView.setVisibility(View.VISIBLE);
			listView.requestFocus();
			progressBar.setVisibility(View.GONE);
			restoreListPosition();
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadList();
	}

	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		// Types are compared ignoring case against string resources, except "Media", which is a
		// literal; an entry matching none of them does nothing.
		String type = feed.get(position).getType();
		trackEvent("Multimedia", "Selected " + feed.get(position).getTitle(), feed
				.get(position).getTitle());
		if (type.equalsIgnoreCase(this.getResources().getString(
				StringIds.imagesFeedType))) {
			Intent intent = new Intent(this, ImageGrid.class);
			Log.d("Multimedia", "image started");
			// ImageGrid keeps this index as its selected entry when no "Param" is given. It
			// requests the feed with the same "mid" and cache name, so the index points into the
			// same list: position 2 of module 10 is entry 2 of "Multimedia_10" there too.
			intent.putExtra("pos", position);
			intent.putExtra("ModuleID", moduleId);
			// "calledfrom" set to "Multimedia" makes ImageGrid disable the multimedia tab button
			// in the bottom-bar layouts.
			intent.putExtra("calledfrom", "Multimedia");
			intent.putExtra("Title", feed.get(position).getTitle());
			startActivityForResult(intent, 0);
		} else if (type.equalsIgnoreCase(this.getResources().getString(
				StringIds.flickrFeedType))) {
			Intent intent = new Intent(this, ImageGrid.class);
			Log.d("Multimedia", "flickr started");
			intent.putExtra("pos", position);
			intent.putExtra("ModuleID", moduleId);
			intent.putExtra("calledfrom", "Multimedia");
			// Without a "Url" extra ImageGrid loads the module feed as for images and shows the
			// entry at "pos".
			intent.putExtra("fetchFrom", "flickr");
			intent.putExtra("Title", feed.get(position).getTitle());
			startActivityForResult(intent, 0);
		} else if (type.equalsIgnoreCase("Media")) {
			Intent intent = new Intent(this, ItemDisplayer.class);
			intent.putExtra("Title", feed.get(position).getTitle());
			// The media items travel as parcelables, so ItemDisplayer shows them without a
			// download of its own.
			intent.putParcelableArrayListExtra("medias",
					feed.get(position).getMedias());
			startActivityForResult(intent, 0);
		} else if (type.equalsIgnoreCase(this.getResources().getString(
				StringIds.videoFeedType))) {
			String url = feed.get(position).getUrl();
			Intent intent = new Intent(this, VideoList.class);
			intent.putExtra("url", url);
			intent.putExtra("position", position);
			intent.putExtra("Title", feed.get(position).getTitle());
			intent.putExtra("calledfrom", "Multimedia");
			startActivityForResult(intent, 0);
		} else if (type.equalsIgnoreCase(this.getResources().getString(
				StringIds.vimeoFeedType))) {
			String feedByUser = feed.get(position).getUrl();
			Intent intent = new Intent(this, VimeoList.class);
			intent.putExtra("url", feedByUser);
			intent.putExtra("calledfrom", "Multimedia");
			intent.putExtra("Title", feed.get(position).getTitle());
			startActivityForResult(intent, 0);
		} else if (type.equalsIgnoreCase(this.getResources().getString(
				StringIds.photostreamFeedType))
				|| type.equalsIgnoreCase(this.getResources().getString(
						StringIds.photoAlbumFeedType))) {
			Intent intent = new Intent(this, Photostream.class);
			// Photostream receives the entry id and which of the two types matched.
			intent.putExtra("categoryId", feed.get(position).getId());
			intent.putExtra("categoryType", type);
			intent.putExtra("ModuleID", moduleId);
			intent.putExtra("Title", feed.get(position).getTitle());
			intent.putExtra("calledfrom", "Multimedia");
			startActivityForResult(intent, 0);
		} else if (type.equalsIgnoreCase(this.getResources().getString(
				StringIds.linkFeedType))) {
			String link = feed.get(position).getUrl();
			String extension = AppUtils.getFileExtension(link);
            // Same PDF handling as ItemDisplayer: reuse a saved file, download only when the link
            // exceeds 10 characters, else show a no-viewer dialog.
            if(extension.equalsIgnoreCase("pdf")) {
                String fileName = "pdfFile.pdf";
                try {
                    fileName = new File(new URL(link).getPath()).getName();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                String fileUrl = link;
                String localPath = Environment.getExternalStorageDirectory()
                        + File.separator + this.getPackageName() + File.separator
                        + fileName;
                PdfDownloadTask pdfTask = new PdfDownloadTask(this, fileUrl, localPath);
                if (AppUtils.isIntentHandled((Context)this,Intent.ACTION_VIEW, "application/pdf")) {
                    File file = new File(localPath);
                    if (file.exists() == false) {
                        if (link.length() > 10) {
                            try {
                                pdfTask.execute(getApplication());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        pdfTask.openPdf(file);
                    }
                } else
                    pdfTask.showNoViewerDialog();
			} else if (extension.equalsIgnoreCase("mp4")
					|| extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
				try {
					/* Hand the media to an external player */
					Intent video = new Intent(Intent.ACTION_VIEW);
					video.setDataAndType(Uri.parse(link),
							extension.equalsIgnoreCase("mp4") ? "video/*" : "audio/*");
					startActivity(video);
				} catch (Exception e) {
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setTitle("Audio Player");
					alert.setMessage(getString(StringIds.audioPlayerMissing));
					alert.setCancelable(true);
					alert
							.setPositiveButton("Goto Market",
									new MarketSearchClickListener(this))
							.setIcon(android.R.drawable.ic_media_play);
					alert.setNegativeButton("Cancel",
							new DismissDialogClickListener(this));
					AlertDialog alertDialog = alert.create();
					alertDialog.show();
				}
			} else {
				// Other links open in URLWebView; unlike ItemDisplayer no useBrowser extra is
				// passed.
				Intent intent = new Intent(this, URLWebView.class);
				intent.putExtra("Link", link);
				intent.putExtra("Callingfrom", "Multimedia");
				intent.putExtra("Title", feed.get(position).getTitle());
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		feed = null;
	}
}
