/*
 * Shows one place from a campus tour and plays its audio. onResume either starts a DownloadTask
 * for the tour feed or, when CampusTourData already holds tours, calls onStatus(200) directly.
 * onStatus fills the text, address and thumbnail rows and builds a fresh MediaPlayer when the
 * place has an audio URL. A play tap then downloads the audio, prepareAudio starts an asynchronous
 * prepare, and onPrepared begins playback. The flags prepared and completed, together with
 * activeButton, are shared by onClick and the player callbacks, and they decide whether a tap
 * downloads again, rewinds, resumes or pauses.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.CampusTour.Model.CampusTourData;
import com.talredex.Straxis.CampusTour.Model.Place;
import com.talredex.Straxis.CampusTour.parser.TourFeedParser;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class PlaceDescription extends BaseFrameActivity implements MediaPlayer.OnCompletionListener, 
				MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, StatusCallback {
	
	private DownloadTask loadTask;
	private TextView titleText;
	private ImageView placeImage;
	private ImageView playButton;
	private ImageView altPlayButton;
	
	TextView locationText;
	TextView infoText;
	ProgressBar loadingSpinner;
	ProgressBar audioProgressBar;
	
	private RelativeLayout addressLayout;
	private TextView descriptionText;
	private TextView descriptionLabel;
	
	private TextView addressText;
	
	private int tourIndex;
	private int placeIndex;
	private String title;
	
	Place place;
	
	//MP3 variables
	MediaPlayer mediaPlayer;
	/**
	 * Set by onCompletion; on the next play tap onClick sees it, seeks to 0 and clears it, so
	 * playback restarts from the beginning instead of doing nothing at the end.
	 */
	boolean completed;
	/**
	 * Read from the "isAutoFired" extra. When true, onStatus simulates a tap on activeButton so
	 * audio starts without user input.
	 */
	boolean autoFired;
	/**
	 * True only after onPrepared. onStatus, onError and onPause set it back to false, so the next
	 * tap downloads and prepares the audio again.
	 */
	private boolean prepared;
	/**
	 * The button whose icon is reset to play after a pause or failure. onStatus picks playButton,
	 * then altPlayButton when a website exists, and onClick replaces it with the tapped view.
	 */
	ImageView activeButton;	
	
	private int moduleId;
	
	protected int playbackPosition = -1;

	/**
	 * Receives the what-0 messages sent by startPlayback; onDestroy removes them before the player
	 * is released.
	 */
	Handler uiHandler = new PlaybackTimerHandler(this);
	
	/**
	 * Creates an imageSize to be used with our ImageLoader
	 */
	private TargetSize imageSize = new PlaceDescriptionImageSize(this);

	/**
	 * Call only on a prepared player. It posts the progress runnable, starts audio, then sends
	 * message 0 to uiHandler.
	 */
	private void startPlayback()
	{
		runOnUiThread(new PlaybackProgressRunnable(this));
		mediaPlayer.start();
		uiHandler.sendEmptyMessage(0);
	}
	
	// Loads the audio from the given descriptor and starts preparing the player asynchronously
	static void prepareAudio(PlaceDescription description, FileDescriptor descriptor, long length) throws IOException
	{
		// reset returns the player to the Idle state, which setDataSource requires, whatever state
		// an earlier use left it in.
		description.mediaPlayer.reset();
		// Plays length bytes starting at offset 0 of the descriptor.
		description.mediaPlayer.setDataSource(descriptor, 0L, length);
		description.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// prepareAsync returns at once; onPrepared fires later and starts playback, or onError
		// fires on failure.
		description.mediaPlayer.prepareAsync();
		Log.d("PlaceDescriptionActivity", "Waiting to prepare");
	}
	
	/**
	 * isError tells PlaybackCompletionRunnable whether playback ended by error or normally
	 * (completion or a stop in onPause).
	 */
	private void updatePlayback(boolean isError)
	{	
		runOnUiThread(new PlaybackCompletionRunnable(this, isError));
	}
	
	@Override
	public final void onStatus(int status) {
		// Only status 200 counts as success; any other value shows dialog 0, whose button is
		// handled by PlaceDescriptionExitListener.
		if (200 == status) {
			// progressbar
			progressBar.setVisibility(View.GONE);
			// List.get throws if the indices from the intent are out of range for the cached
			// tours.
			place = CampusTourData.getInstance().getTours().get(tourIndex).getPlaces().get(placeIndex);
			titleText.setText(place.getName());
			descriptionText.setText(place.getDescription());

			// add description in case its not empty otherwise hide it
			if (place.getDescription() != null && place.getDescription().length() > 0) {
				descriptionText.setVisibility(View.VISIBLE);
				descriptionLabel.setVisibility(View.VISIBLE);
			} else {
				descriptionText.setVisibility(View.INVISIBLE);
				descriptionLabel.setVisibility(View.INVISIBLE);
			}

			// Stays empty when the place has no address. The trim check below also hides the row
			// when every part is empty; for example five empty parts join to four spaces, which
			// trim to nothing.
			String address = "";
			if (place.getAddress() != null) {
				address = place.getAddress().getStreet() + " " + place.getAddress().getCity() + " " 
						+ place.getAddress().getState() + " " + place.getAddress().getZipCode() + " " 
						+ place.getAddress().getCountry();
			}

			// add address in case its not empty otherwise hide it
			if (!address.trim().isEmpty()) {
				addressLayout.setVisibility(View.VISIBLE);
				addressText.setText(address);
			} else {
				addressLayout.setVisibility(View.GONE);
			}

			// The listener is attached even when the row is hidden.
			addressLayout.setOnClickListener(new PlaceDescriptionFinishListener(this));
			placeImage.setTag(place.getThumbnailUrl());
			new ImageLoader(this).displayNoCache(place.getThumbnailUrl(), placeImage,imageSize);
			
			// if there is no image then hide the image view
			if (place.getThumbnailUrl().length() > 0) {
				placeImage.setVisibility(View.VISIBLE);
			} else {
				placeImage.setVisibility(View.GONE);
			}
			
			// onStatus runs on every resume, so the previous player is released first to keep at
			// most one player alive.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			prepared = false;
			// getImageUrl is the audio source handed to Mp3DownloadTask. When it is null or empty,
			// the audio row is hidden and mediaPlayer stays null, so onClick ignores play taps.
			if (null != place.getImageUrl() && place.getImageUrl().length() > 0) {
				mediaPlayer = new MediaPlayer();
				activeButton = playButton;
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnPreparedListener(this);
				playButton.setOnClickListener(this);
			} else {
				findViewById(ViewIds.audioRow).setVisibility(View.GONE);
			}

			String website = place.getWebsite();
			// With a website present, activeButton switches to altPlayButton, and the website row
			// click goes to PlaybackClickListener.
			if (null != website && website.length() > 0) {
				activeButton = altPlayButton;
				findViewById(ViewIds.websiteRow).setOnClickListener(new PlaybackClickListener(this));
			} else {
				findViewById(ViewIds.websiteRow).setVisibility(View.GONE);
			}
			
			// With no audio, mediaPlayer is null and this simulated tap does nothing.
			if (autoFired) {
				// simulate a button click
				onClick(activeButton);
			}
			
		} else {
			showDialog(0);
		}
	}

	@Override
	public void onClick(View v) {
		// Acts only on the two play buttons and only when a player exists for this place.
		if (mediaPlayer != null && (v.getId() == ViewIds.playButton || v.getId() == ViewIds.altPlayButton))
		{
			activeButton = (ImageView) v;
			if (!mediaPlayer.isPlaying())
			{
				playButton.setImageDrawable(getResources().getDrawable(DrawableIds.pauseIcon));
				altPlayButton.setImageDrawable(getResources().getDrawable(DrawableIds.pauseIcon));
				// Visible the progress bar
				audioProgressBar.setVisibility(View.VISIBLE);
				// First play, or play after a reset or stop: the audio is fetched, and onPrepared
				// starts it later. On failure the spinner is hidden and the icon goes back to
				// play.
				if (!prepared)
				{
					try
					{
						// load the audio in the background; playback starts once the player is prepared
						new Mp3DownloadTask(this).execute(place.getImageUrl());
					}
					catch (Exception e)
					{
						Log.e("PlaceDescriptionActivity", "Error at Prepare", e);
						// Hide the progressbar
						audioProgressBar.setVisibility(View.INVISIBLE);
						Toast.makeText(getApplicationContext(), "Unable to play radio",Toast.LENGTH_SHORT).show();
						activeButton.setImageDrawable(getResources().getDrawable(DrawableIds.playIcon));
					}
				} 
				else
				{
					// After completion the player is still prepared, so rewinding is enough and no
					// new download is needed.
					if (completed)
					{	
						mediaPlayer.seekTo(0);
						completed = false;
						startPlayback();
						Log.d("PlaceDescriptionActivity", "" + mediaPlayer.getDuration());
					}
					else
					{	
						startPlayback();
					}
				}
			}
			else
			{
				// pause keeps the player prepared, so the next tap resumes from the same position
				// through startPlayback.
				mediaPlayer.pause();
				activeButton.setImageDrawable(getResources().getDrawable(DrawableIds.playIcon));
			}
		}
	}


	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		Log.d("PlaceDescriptionActivity", "Completed " + autoFired);
		completed = true;
		updatePlayback(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.placeDescription);
		// Defaults to 19; sent as the "mid" parameter of the feed request in onResume.
		moduleId = getIntent().getIntExtra("ModuleID", 19);
		AppUtils.applyVisibility(this,ViewIds.headerButton,ViewIds.headerButtonLabel);
		
		titleText = (TextView)findViewById(ViewIds.placeTitle);
		placeImage= (ImageView)findViewById(ViewIds.placeImage);
		playButton = (ImageView)findViewById(ViewIds.playButton);
		altPlayButton = (ImageView)findViewById(ViewIds.altPlayButton);
		
		locationText = (TextView)findViewById(ViewIds.locationText);
		infoText = (TextView)findViewById(ViewIds.infoText);
		loadingSpinner = (ProgressBar) findViewById(ViewIds.loadingSpinner);
		audioProgressBar = (ProgressBar)findViewById(ViewIds.audioProgress);
		
		RelativeLayout webLayout = (RelativeLayout)findViewById(ViewIds.webLayout);
		addressLayout = (RelativeLayout)findViewById(ViewIds.addressLayout);
		descriptionText = (TextView)findViewById(ViewIds.descriptionText);
		addressText = (TextView)findViewById(ViewIds.addressText);	
		
		descriptionLabel = (TextView)findViewById(ViewIds.descriptionLabel);

		AppUtils.setFocusableRecursive(frameActivity,titleText);
		AppUtils.setFocusableRecursive(frameActivity,webLayout);
		AppUtils.setFocusableRecursive(frameActivity,playButton);
		AppUtils.setFocusableRecursive(frameActivity,altPlayButton);
		
		linkFocusAll(webLayout, ViewIds.webLayout);
		
		// onNewIntent overwrites these three values when the activity is reused.
		tourIndex = getIntent().getIntExtra("tourIndex", 0);
		placeIndex = getIntent().getIntExtra("placeIndex",0);
		autoFired = getIntent().getBooleanExtra("isAutoFired",false);
		title = getIntent().getStringExtra("Title");
		setTitleRes(StringIds.placeDescriptionTitle);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alert = null;
		switch (id) {
			case 0:
				// Only id 0 builds a dialog; any other id returns null.
				builder.setMessage(getResources().getString(StringIds.loadErrorMessage))
		       			.setPositiveButton("Ok", new PlaceDescriptionExitListener(this));
				alert = builder.create();
				break;
			default:				
				break;
		}
		return alert;
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops a feed download still in progress, drops queued timer messages, then releases the
		// player.
		if(loadTask != null) {
			loadTask.stop();
		}
		uiHandler.removeMessages(0);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	 
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("PlaceDescriptionActivity", "onError--->   what:" + what+ "    extra:" + extra);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion. reset() keeps the player usable, so the next tap loads the audio again.
		if (mediaPlayer != null)
		{
			mediaPlayer.reset();
			prepared = false;
		}
		updatePlayback(true);
		return true;
	}

	/**
	 * Only the indices change here. The following onResume runs onStatus, which redraws
	 * the page for the new place.
	 */
	@Override
	protected void onNewIntent(Intent intent) 
	{
		tourIndex = intent.getIntExtra("tourIndex", 0);
		placeIndex = intent.getIntExtra("placeIndex",0);
		autoFired = intent.getBooleanExtra("isAutoFired",false);
	}
	@Override
	protected void onPause()
	{
		Log.e("PlaceDescriptionActivity", "Paused");
		super.onPause();
		try
		{
			// stop moves the player to the Stopped state, from which it must be prepared again
			// before playing, hence prepared is cleared.
			if(mediaPlayer != null && mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
				activeButton.setImageDrawable(getResources().getDrawable(DrawableIds.playIcon));
				updatePlayback(false);
				prepared = false;
			}
		}
		catch (Exception e)
		{
			Log.e("PlaceDescriptionActivity", "Exce @ onPause ", e);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {	
		Log.e("PlaceDescriptionActivity", "Prepared");
		// Preparation Complete
		prepared = true;
		startPlayback();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The spinner shows on every resume and is hidden by onStatus when the status is
		// 200.
		progressBar.setVisibility(View.VISIBLE);
		// The download is started only when no tours are cached. It reports back through
		// onStatus with its status.
		if (CampusTourData.getInstance().getTours() == null) {
			ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
			// moduleId is sent as text, for example 19 becomes "mid"="19".
			paramList.add(new BasicNameValuePair("mid", moduleId + ""));
			if (loadTask != null) {
				loadTask.stop();
			}
			loadTask = new DownloadTask(this, "CampusTour", getResources().getString(StringIds.campusTourFeed), 
					AppUtils.buildFeedUrlWithParams(getApplicationContext(),StringIds.campusTourFeed,paramList), 
					new TourFeedParser(), false, this);
			loadTask.start();
		} else {
			onStatus(200);
		}
	}
}
