/*
 * Welcome screen for a campus tour module. onResume shows the progress bar and either starts a
 * DownloadTask for the tour feed or, when CampusTourData already holds tours, calls onStatus(200)
 * at once. onStatus then fills in the title and image, or shows the load error dialog for any
 * other code. Clicking the start image, the header button or the search field launches TourMap for
 * tour index 0, with the title read in onCreate.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.CampusTour.Model.CampusTourData;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WelcomeTour extends BaseFrameActivity implements
		View.OnClickListener, StatusCallback {

	/**
	 * Read from the ModuleID extra; it is sent as the mid feed parameter and is part of the loader
	 * name "CampusTour_<id>".
	 */
	private int moduleId;
	private String indexTitle;
	private DownloadTask resourceLoader;
	
	private ImageView tourImage;
	private TargetSize imageSizer = new WelcomeTourImageSize(this );


	private CampusTourData tourModel;
	@Override
	public final void onStatus(int statusCode){
		if(200 == statusCode ) {

			// On 200 the data is read from the shared CampusTourData instance, not from the
			// loader.
			tourModel = CampusTourData.getInstance();
		
			progressBar.setVisibility(View.GONE);
			final TextView welcomeTitle = (TextView) findViewById(ViewIds.welcomeTitle);
			welcomeTitle.setText(tourModel.getWelcome().getTitle());
			AppUtils.setFocusableRecursive(frameActivity, welcomeTitle);
			
			String url = tourModel.getWelcome().getImageUrl();
			
			tourImage = (ImageView) findViewById(ViewIds.welcomeImage);
			tourImage.setTag(url);
			ImageLoader imageLoader = new ImageLoader(WelcomeTour.this);
			imageLoader.display(url, tourImage, imageSizer);

		} else {
			// Any code other than 200 shows dialog 0, whose Ok button finishes this activity.
			showDialog(0);
		}
		
	}
	
	@Override
	protected final void onSetupView(View result) {
		// Unlike onClick, this launch passes no Title extra.
		Intent intent = new Intent(WelcomeTour.this, TourMap.class);
		intent.putExtra("tourIndex", 0);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClick(View view) {

		// The start image, the header button and the "Start" title button all lead to the same
		// TourMap launch; clicks from any other view are ignored.
		if(view.getId() == ViewIds.startButton || view.getId() == ViewIds.headerButton || view == searchField){
			Intent intent = new Intent(this, TourMap.class);
			intent.putExtra("tourIndex", 0);
			intent.putExtra("Title", this.indexTitle);
			startActivityForResult(intent, 0);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(LayoutIds.welcomeTour);
		// The value 19 is used when the launching intent carries no ModuleID.
		moduleId = getIntent().getIntExtra("ModuleID",19);

		if(ApplicationController.isTallScreen) {
			setBottomMarginDp (60);
		} else {
			setBottomMarginDp (40);
		}
		
		backButton.setVisibility(View.VISIBLE );
		searchField.setText("Start");
		searchField.setVisibility(View.VISIBLE);
		searchField.setOnClickListener(this);
		
		setTitleText("Tour Info");
		
	
		final ImageView imageButton = (ImageView) findViewById(ViewIds.startButton);
		imageButton.setContentDescription("Start Button");
		AppUtils.setFocusableRecursive(frameActivity, imageButton);

		imageButton.setOnClickListener(this);
		linkFocusAll(imageButton, ViewIds.startButton);
		
		indexTitle = getIntent().getStringExtra("indexTitle");
		// Without an indexTitle extra the tourTitle string resource is used, and onClick passes
		// that default as Title.
		if(indexTitle == null) indexTitle = getString(StringIds.tourTitle);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog alert = null;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Case 0 is the feed error and finishes the activity on Ok, and case 1 offers location
		// settings or Close; any other id returns null, so no dialog is built.
		switch (id) {
		case 0:
			builder.setMessage(getResources().getString(StringIds.tourLoadError))
					.setPositiveButton("Ok", new WelcomeTourFinishListener(this));

			alert = builder.create();
			break;
		case 1:
			builder.setIcon(DrawableIds.alertIcon)
					.setTitle("GPS Unavailable")
					.setMessage(
							getResources().getString(
									StringIds.gpsUnavailable)
									)
					.setPositiveButton("Settings", new LocationSettingsListener(this))
					.setNegativeButton("Close",new WelcomeTourDismissListener(this));

			alert = builder.create();

			break;
		default:
			break;
		}
		return alert;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A loader started in onResume is stopped here; onResume also stops the previous loader
		// before it starts a new one.
		if (resourceLoader != null) {
			resourceLoader.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		progressBar.setVisibility(View.VISIBLE);
		CampusTourData tData = CampusTourData.getInstance();
		// Tours are fetched only while CampusTourData has none; any earlier loader is stopped
		// first, so only the newest one is kept.
		if (tData.getTours() == null) {

			List<NameValuePair> nvp = new ArrayList<NameValuePair>();
			nvp.add(new BasicNameValuePair("mid", moduleId + ""));
			if (resourceLoader != null) {
				resourceLoader.stop();
			}
			// The request is the campusTourFeed URL with mid set to moduleId, parsed by
			// TourFeedParser, and this activity, a StatusCallback, is passed last.
			resourceLoader = new DownloadTask(this, "CampusTour_" + moduleId,
					getResources().getString(StringIds.campusTourFeed),
					AppUtils.buildFeedUrlWithParams(getApplicationContext(),
							StringIds.campusTourFeed, nvp),
					new TourFeedParser(), false, this);
			resourceLoader.start();
		} else {
			onStatus(200);
		}
	}
}
