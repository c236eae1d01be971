/*
 * Shows the news list for one sport and opens the tapped article. onCreate reads the schedule
 * flag, game name and sport id from the extras and sets up the bottom bar whose schedule button
 * opens SportsSchedule. onResume builds the feed URL from the sport id and the stored campus, and
 * has DownloadTask fill a NewsParser unless it already holds items. onStatus binds the items to a
 * NewsAdapter, and clears the stored campus when the feed came back empty. Taps open a
 * short-description link directly as PDF, media or web page, and longer items in NewsDetails.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsSchedule;
import com.talredex.Straxis.XAthletics.parser.NewsParser;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AthleticsNews extends BaseFrameActivity implements AdapterView.OnItemClickListener, StatusCallback {
	/**
	 * One parser per screen, filled by the download and kept across resumes so returning from an
	 * article does not fetch again.
	 */
	private NewsParser newsData ;
	private boolean scheduleEnabled = true;
	private String gameName = null;
	/**
	 * List scroll state saved on each tap and restored in onStatus, so the list comes back at the
	 * tapped row.
	 */
	private Parcelable listState;
	private ListView listView;
	private DownloadTask retrieveTask;
	int retryCount=0 ;
	boolean hasCampus =  false;
	/**
	 * Kept so the schedule button can forward the same extras to SportsSchedule.
	 */
	Bundle extras ;
	private String sportId;
	ImageLoader viewHelper ;
	private boolean isTablet = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsData = new NewsParser();

		inflateContent(LayoutIds.athleticsNews);
		viewHelper = new ImageLoader(this);

		isTablet = ApplicationController.checkAccessibilityEnabled();

		extras  = getIntent().getExtras();
		// An absent extra reads as false, which hides the bottom bar with the schedule button.
		this.scheduleEnabled = extras.getBoolean("AthleticsScheduleEnabled");

		this.gameName = extras.getString("GameName");
		this.sportId = extras.getString("SportID");

		AppUtils.applyVisibility(this, ViewIds.newsButtonIcon, ViewIds.newsButtonLabel);
		AppUtils.applyVisibility(this, ViewIds.scheduleButtonIcon, ViewIds.scheduleButtonLabel);
		setTitleText(gameName);

		listView = (ListView) findViewById(ViewIds.newsList);
		listView.setDividerHeight(1);
		AppUtils.updateListFocus(listView);
		linkFocusLeftUp(listView, ViewIds.newsList);
		LinearLayout bottomLayout=(LinearLayout) findViewById(ViewIds.bottomBar);
		bottomLayout.setBackgroundColor(Color.BLACK);

		if (!this.scheduleEnabled) {
			bottomLayout.setVisibility(LinearLayout.GONE);
		} else {

			bottomLayout.setVisibility(LinearLayout.VISIBLE);
		}

		RelativeLayout nb=(RelativeLayout) findViewById(ViewIds.newsButton);
		RelativeLayout sb=(RelativeLayout) findViewById(ViewIds.scheduleButton);

		sb.setOnClickListener(scheduleClickListener);

		findViewById(ViewIds.scheduleButtonLabel).setOnClickListener(scheduleClickListener);


		if (!isTablet) {
			nb.setBackgroundResource(ColorIds.newsButtonBackground);
			sb.setBackgroundResource(ColorIds.scheduleButtonBackground);
		} 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any running download once the screen is destroyed.
		if (retrieveTask != null)
			retrieveTask.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		progressBar.setVisibility(View.VISIBLE);

		String feedUrl;
		SharedPreferences prefs = getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
		String campusId = prefs.getString("athleticsCampusID", "none");

		// Both branches send the sport id as "s"; a stored campus other than "none" or empty adds
		// "CampusId".
		if (!campusId.equals("none") && !campusId.isEmpty()) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("s", this.sportId));
			params.add(new BasicNameValuePair("CampusId", campusId));

			feedUrl = AppUtils.buildFeedUrlWithParams(
					this, StringIds.athleticsNewsFeedUrl, params);

		} else {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("s", this.sportId));

			feedUrl = AppUtils.buildFeedUrlWithParams(
					this, StringIds.athleticsNewsFeedUrl, params);
		}



		// Downloads only when the parser has no items; the cache key holds campus and sport, e.g.
		// "Athletics_News_none_FB".
		if (newsData.getNewsItems() == null || newsData.getNewsItems().size() == 0) {
			if (retrieveTask != null) {
				retrieveTask.stop();
			}
			retrieveTask = new DownloadTask(
					this,
					"Athletics_News_" + campusId + "_" + sportId,
					null,
					feedUrl,
					newsData,
					false, this);
			retrieveTask.start();
		} else {
			onStatus(200);

		}

	}

	@Override
	protected void onReady() {

		// Always downloads, with no campus parameter and the fixed key "Athletics_News", into the
		// same parser that onResume uses.
		progressBar.setVisibility(View.VISIBLE);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("s",this.sportId));

		String feedUrl = AppUtils.buildFeedUrlWithParams(
				this, StringIds.athleticsNewsFeedUrl, params);

		retrieveTask = new DownloadTask(
				this,
				"Athletics_News",
				null,
				feedUrl,
				newsData,
				false, this);
		retrieveTask.start();


	}

	/**
	 * Forwards the received extras unchanged, so SportsSchedule gets the same GameName, SportID
	 * and other keys this screen got.
	 */
	private View.OnClickListener scheduleClickListener = new View.OnClickListener() {
		public void onClick(final View v) {

			Intent intent = new Intent(AthleticsNews.this, SportsSchedule.class);
			intent.putExtras(extras);
			startActivityForResult(intent, 0);
		}
	};

	@Override
	public void onStatus(int status) {
		if (status == 200) {
			// After a 200 status the parser's item list is expected to be non-null.
			if(newsData.getNewsItems().size() > 0){

				NewsAdapter schfa = new NewsAdapter(this, this, newsData.getNewsItems(), LayoutIds.athleticsNewsRow,"Game");
				listView.setAdapter(schfa);
				listView.setOnItemClickListener(this);

				if (listState != null) {
					listView.onRestoreInstanceState(listState);
				}
				progressBar.setVisibility(View.GONE);

			}else{

				progressBar.setVisibility(View.GONE);
				Toast.makeText(this, StringIds.noNewsFound,
						Toast.LENGTH_LONG).show();
				// An empty feed resets the stored campus to "none", so the next loads here and in
				// Athletics go without CampusId.
				SharedPreferences prefs = getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString("athleticsCampusID", "none");
				edit.commit();

			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parentView, View v, int position, long id) {
		// Saved before leaving so onStatus can restore the position when the screen resumes.
		listState = listView.onSaveInstanceState();

		// An item whose description is empty or shorter than 5 characters, and which has a link,
		// opens the link itself; e.g. description "n/a" with a link ending in ".pdf" goes to
		// AppUtils.openPdf. Extensions are compared ignoring case.
		if ((newsData.getNewsItems().get(position).getDescription().isEmpty() || !(newsData.getNewsItems().get(position).getDescription().length() >= 5)) && (!(newsData.getNewsItems().get(position).getLink().isEmpty()))){
			String pdfExtensionValue = (AppUtils.getFileExtension(newsData.getNewsItems().get(position).getLink()));
			if((pdfExtensionValue.equalsIgnoreCase("pdf"))){

				AppUtils.openPdf(frameActivity, newsData.getNewsItems().get(position).getLink());

			}else if((pdfExtensionValue.equalsIgnoreCase("mp4")) || (pdfExtensionValue.equalsIgnoreCase("mp3")) || (pdfExtensionValue.equalsIgnoreCase("m4a")) ){


				// Audio and video links are handed to whatever app handles ACTION_VIEW for that
				// URI.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(newsData.getNewsItems().get(position).getLink())));

			}else{
				// Any other link opens in the in-app web view, tagged with its calling screen.
				Intent intent = new Intent(AthleticsNews.this, URLWebView.class);
				intent.putExtra("Link", newsData.getNewsItems().get(position).getLink());
				intent.putExtra("Callingfrom","Athleticsnews");
				intent.putExtra("Title", newsData.getNewsItems().get(position).getTitle());
				startActivityForResult(intent, 0);

			}
		} else {
			// Items with a real description get the detail screen; the item title is also used as
			// the title-bar text.
			Intent intent = new Intent(AthleticsNews.this, NewsDetails.class);
			intent.putExtra("Link", newsData.getNewsItems().get(position).getLink());
			intent.putExtra("Des", newsData.getNewsItems().get(position).getDescription());
			intent.putExtra("PubDate",newsData.getNewsItems().get(position).getPubDate() );
			intent.putExtra("Title", newsData.getNewsItems().get(position).getTitle());
			intent.putExtra("imageThumbnailUrl", newsData.getNewsItems().get(position).getImageUrl());
			intent.putExtra("TitleBarName", newsData.getNewsItems().get(position).getTitle());
			startActivityForResult(intent, 0);
		}
		trackEvent("Athletics", gameName + " - News Article Selected", newsData.getNewsItems().get(position).getTitle());

	}

}
