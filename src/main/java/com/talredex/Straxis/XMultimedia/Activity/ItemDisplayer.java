/*
 * Lists the media items handed over in the "medias" extra and opens each one by its file
 * extension. PDFs are saved and opened in a PDF viewer, mp3 and m4a play in the built-in
 * AudioPlayer, and anything else opens in URLWebView. togglePlayback and the player report to
 * playbackHandler; the player is paused in onPause and stopped and released in onDestroy. Nothing
 * is downloaded as a list, so loadList and onStatus do nothing.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.AudioPlayer;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.PdfDownloadTask;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ItemDisplayer extends BaseRetrieveListActivity {

	public ArrayList<MultimediaFeed.Feed.Media> mediaList;
	MediaAdapter adapter;
	/**
	 * Index of the item last toggled for playback, also given to the adapter as the selected row.
	 */
	protected int position;
	private AudioPlayer audioPlayer;
	ImageLoader imageCache;
	boolean embedEnabled = false;

	/* Stub methods */
	@Override
	protected final void loadList() {

	}

	@Override
	public final void onStatus(int result) {

	}

	@Override
	protected final void onListItemClick(ListView l, View v, int position) {
		String link = mediaList.get(position).getUrl();
		String extension = AppUtils.getFileExtension(link);
        // The PDF keeps its URL file name, or "pdfFile.pdf" if the URL is malformed, under the
        // package folder on external storage. An existing file opens without a new download; a
        // download starts only if the link is longer than 10 characters. Without a PDF viewer a
        // dialog is shown instead.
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
        } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
            // Audio plays from the list only when ApplicationController.checkAccessibilityEnabled
            // returns true; otherwise the tap does nothing.
            if (ApplicationController.checkAccessibilityEnabled())
                this.togglePlayback(position);
		} else {
			Intent intent = new Intent(this, URLWebView.class);
			intent.putExtra("Link", link);
            // The useBrowser resource flag is passed on as an extra; the link itself still goes to
            // URLWebView here.
            if (useBrowser)
                intent.putExtra("useBrowser", true);
			intent.putExtra("Callingfrom", "Multimedia");
			intent.putExtra("Title", mediaList.get(position).getTitle());
			startActivityForResult(intent, 0);
		}
	}
	
	/* Handle playback */
	public final void togglePlayback(int postion) {
		// Stores the position in the field before passing it on, so the adapter marks the tapped
		// row.
		this.position = postion;
		adapter.setSelectedPosition(position);
		String url = mediaList.get(position).getUrl();
		// Tapping the item already loaded pauses it (message 1) or resumes a paused one (message
		// 0). Any other item is prepared afresh in its place. Argument or state errors from
		// prepare are only logged.
		if (audioPlayer.getUrl() != null
				&& (audioPlayer.getUrl().equals(url))) {
			if (audioPlayer.isPlaying()) {
				audioPlayer.pause();
				playbackHandler.sendEmptyMessage(1);
			} else if (audioPlayer.isPaused()) {
				audioPlayer.play(audioPlayer.getUrl());
				playbackHandler.sendEmptyMessage(0);
			}
		} else {
			try {
				audioPlayer.prepare(url);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}
	
	/* Handling messages from player */
	Handler playbackHandler = new Handler(new ItemDisplayerMessageHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		embedEnabled = getResources().getBoolean(BoolIds.embedEnabled);
        useBrowser = getResources().getBoolean(BoolIds.useBrowser);
		String title = getIntent().getStringExtra("Title");
		if (title == null)
			title = getResources().getString(StringIds.multimediaTitle);
		setHeaderText(title);
		mediaList = getIntent()
				.getParcelableArrayListExtra("medias");
		adapter = new MediaAdapter(this, this, LayoutIds.mediaListItem,
				mediaList);
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		restoreListPosition();
		audioPlayer = new AudioPlayer(frameActivity, playbackHandler);
		imageCache = new ImageLoader(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing keeps audio from running on after the screen leaves the foreground.
		if (audioPlayer != null)
			audioPlayer.pause();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops, then releases, the player so it does not outlive the activity.
		if (audioPlayer != null) {
			audioPlayer.stop();
			audioPlayer.release();
		}
	}
	
    View.OnClickListener itemClickListener = new ItemDisplayerClickListener(this);

    /**
     * Declared last but assigned in onCreate, before any click can read it.
     */
    private boolean useBrowser = false;
}
