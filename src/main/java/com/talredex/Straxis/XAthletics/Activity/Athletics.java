/*
 * Lists the athletics categories of the current campus and opens a sports screen for the tapped
 * one. loadList builds the feed URL, with CampusId when a campus is stored, and has DownloadTask
 * fill a CampusParser, which calls back onStatus. onStatus turns the parsed categories into row
 * titles, with an optional "Sports Headlines" row first. A tap builds the top-nav section list
 * from the category flags and picks the first section screen to start. The campus chooser is
 * opened with request code 1001, and its result triggers a fresh download, with reloadPending
 * stopping onResume from starting a second one.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XAthletics.Model.Category;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsImageGrid;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsNews;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsRoster;
import com.talredex.Straxis.XAthletics.Nuo.Activity.SportsSchedule;
import com.talredex.Straxis.XAthletics.parser.CampusParser;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Athletics extends BaseRetrieveListActivity {
	/**
	 * Row texts in list order; when showHeadlines is true row 0 is the headlines row and category
	 * rows sit one position later.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	static boolean initialized=false;
	private boolean campusesEnabled = false;
	private boolean newsOnly = false;
	private boolean fromLanding = false;
	private boolean scheduleAvailable = false;
	private boolean showHeadlines = false;

	/**
	 * Parsed feed, kept between resumes so loadList can redraw without downloading; null means
	 * "download on next load".
	 */
	private CampusParser data;
	private ArrayList<SubModule> topNavModules;
	private String campusId;
	/**
	 * Set when onActivityResult has already started a load, cleared in onStatus and onCreate.
	 */
	private boolean reloadPending = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the request code used by onSetupView, and AthleticsCampusChooser sets result
		// 1001 only when a campus is picked; a back press returns RESULT_CANCELED and leaves the
		// list as it is.
		if (requestCode == 1001) {
			if (resultCode == 1001) {
				// new campus was set in preferences, reload
				campusId = getSharedPreferences("u360prefs", MODE_PRIVATE).getString("athleticsCampusID", "none");
				listView.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);

				this.data=null;
				reloadPending = true; // keeps onResume from loading again
				loadList();	
			}
		}
	}

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);

		String title = getIntent().getStringExtra("Title");
		scheduleAvailable = getResources().getBoolean(BoolIds.athleticsScheduleAvailable);

		if (title == null) {
			title = getResources().getString(StringIds.athleticsTitle);
		}

		setHeaderText(title);
		this.topNavModules = getIntent().getParcelableArrayListExtra("topNavModules");
		fromLanding = getIntent().getExtras().getBoolean("athleticslanding");
		campusId = getIntent().getExtras().getString("athleticsCampusID");
		reloadPending = false;

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs on first start and on each return from a child screen; with cached categories
		// loadList only replays onStatus(200).
		if (!reloadPending)
			loadList();
	}

	@Override
	protected void onSetupView(View view) {
		// Needs the feed to be loaded already, because the chooser receives the parsed campus
		// list.
		Intent chooseCampus = new Intent(this, AthleticsCampusChooser.class);

		chooseCampus.putParcelableArrayListExtra("campuses",
				data.getCampuses());

		startActivityForResult(chooseCampus, 1001);
	}


	/**
	 * Sets each known section's active flag from one category flag: news from isPrimary, schedule
	 * from isActive or scheduleAvailable, roster from isFeatured, photos from isVisible. Entries
	 * with other labels are left as they are, and no entries are added or removed.
	 */
	private void applyModuleFlags(final ArrayList<SubModule> subMenuList, final Category gender) {

		for (SubModule aSubMenu : subMenuList) {

			if (aSubMenu.getLabel().equals("athletics_news")) {

				aSubMenu.setActive(gender.isPrimary() ? true : false);

			} else if (aSubMenu.getLabel().equals("athletics_schedule")) {

				aSubMenu.setActive((gender.isActive() || scheduleAvailable) ? true  : false);

			} else if (aSubMenu.getLabel().equals("athletics_roster")) {

				aSubMenu.setActive(gender.isFeatured() ? true : false);

			} else if (aSubMenu.getLabel().equals("athletics_photos")) {

				aSubMenu.setActive(gender.isVisible() ? true : false);
			}
		}
	}
	
	@Override
	public  void onStatus(int status) {
		reloadPending = false;
		if (status == 200) {
			// Empty result: the spinner is hidden and a toast shown, and the list keeps whatever
			// visibility it had, so after a campus reload it stays invisible.
			if (data.getCategories().size() == 0) {
				progressBar.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				Toast.makeText(this, "No Items Found",
						Toast.LENGTH_SHORT).show();
			} else {
				campusesEnabled = data.isScheduleDisabled();
				newsOnly = data.isNewsDisabled();
				scheduleAvailable = getResources().getBoolean(BoolIds.athleticsScheduleAvailable);
				titles.clear();

				// The headlines row is added only when the list was not opened from the landing
				// screen, news is enabled, and there is more than one category; e.g. 3 categories
				// give 4 rows.
				showHeadlines = !fromLanding && !newsOnly
								&& data.getCategories().size() > 1;

				if (showHeadlines) 
					titles.add("Sports Headlines");

				for (int i = 0; i < data.getCategories().size(); i++) {
					String name = data.getCategories().get(i).getName();
					titles.add(name);
				}


				AthleticsTextAdapter schfa = new AthleticsTextAdapter(Athletics.this, this, LayoutIds.listRow, titles);
				listView.setAdapter(schfa);
				listView.setVisibility(View.VISIBLE);

				// show campus selection button in title bar if campuses enabled
				if (data.getCampuses() != null && data.getCampuses().size() > 1
						&& !fromLanding) {
					searchField.setText("Campuses");
					searchField.setVisibility(View.VISIBLE);
					backButton.setVisibility(View.VISIBLE);
				}

				restoreListPosition();
				progressBar.setVisibility(View.GONE);
			}
		} else {
			// Any status other than 200 hides the spinner and shows dialog 1.
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}


	}

	@Override
	protected void onListItemClick(ListView l, View v, int position) {
		Log.e("ATHLETICS",titles.get(position).trim());
		Log.e("ATHLETICS",Integer.toString(position));
		Intent intent = new Intent();
		intent.putExtra("GameName", titles.get(position).trim());

		// the headlines row shifts the category rows by one
		Category cat = this.data.getCategories().get(showHeadlines && position > 0 ? position - 1 : position);
		// Sections are rebuilt on each tap from the tapped category's flags, in fixed order news,
		// schedule, roster, photos, all with the same weight, count, code and image marker.
		ArrayList<SubModule> subMenuList = new ArrayList<SubModule>();
		if (cat.isPrimary()) {
			SubModule aSubMenu = new SubModule();
			aSubMenu.setLabel("athletics_news");
			aSubMenu.setWeight(2001);
			aSubMenu.setCount(2001);
			aSubMenu.setCode("topnav");
			aSubMenu.setUrl("News");
			aSubMenu.setActive(true);
			aSubMenu.setImageUrl("InCode");
			subMenuList.add(aSubMenu);
		} 

		if (cat.isActive()) {
			SubModule aSubMenu = new SubModule();
			aSubMenu.setLabel("athletics_schedule");
			aSubMenu.setWeight(2001);
			aSubMenu.setCount(2001);
			aSubMenu.setCode("topnav");
			aSubMenu.setUrl("Schedule");
			aSubMenu.setActive(true);
			aSubMenu.setImageUrl("InCode");
			subMenuList.add(aSubMenu);

		}

		if (cat.isFeatured()) {
			SubModule aSubMenu = new SubModule();
			aSubMenu.setLabel("athletics_roster");
			aSubMenu.setWeight(2001);
			aSubMenu.setCount(2001);
			aSubMenu.setCode("topnav");
			aSubMenu.setUrl("Roster");
			aSubMenu.setActive(true);
			aSubMenu.setImageUrl("InCode");
			subMenuList.add(aSubMenu);

		}

		if (cat.isVisible()) {
			SubModule aSubMenu = new SubModule();
			aSubMenu.setLabel("athletics_photos");
			aSubMenu.setWeight(2001);
			aSubMenu.setCount(2001);
			aSubMenu.setCode("topnav");
			aSubMenu.setUrl("Photos");
			aSubMenu.setActive(true);
			aSubMenu.setImageUrl("InCode");
			subMenuList.add(aSubMenu);

		} 


		// The stored list is replaced only when the category offers at least one section;
		// otherwise the list from the intent or an earlier tap stays.
		if (!subMenuList.isEmpty()) {

			this.topNavModules  = new ArrayList<SubModule>();
			this.topNavModules.addAll(subMenuList);

		}

		// was selected the "Sports headlines" option
		if (titles.get(position).trim().equalsIgnoreCase(getResources().getString(StringIds.sportsHeadlines))) {
			// headlines option
			intent.setClass(this, SportsHeadlines.class);
		} else {
			int index;
			// Maps the row back to its category: with headlines shown, row 3 is category 2;
			// without, row and category index match.
			if (showHeadlines) {
				index = position - 1;
				intent.putExtra("SportID", data.getCategories().get(index).getDescription());
			} else {
				intent.putExtra("SportID", data.getCategories().get(position).getDescription());
				index = position;
			}
			if (this.topNavModules != null) {

				applyModuleFlags(this.topNavModules,data.getCategories().get(index));
			}

			intent.putParcelableArrayListExtra("topNavModules", this.topNavModules);

			// The schedule extra is written only when the feed has not disabled schedules or the
			// app forces them on; its value is the category's isActive or scheduleAvailable.
			if (!data.isScheduleDisabled() || scheduleAvailable) {
				intent.putExtra("AthleticsScheduleEnabled", data
						.getCategories().get(index).isActive() || scheduleAvailable);
			}

			// The news extra is written only when the feed has not disabled news, and carries the
			// category's isPrimary.
			if (!data.isNewsDisabled()) {
				intent.putExtra("AthleticsNewsEnabled", data
						.getCategories().get(index).isPrimary());
			}

			// open the first section the category provides
			if(this.topNavModules == null)
			{

				// Without any top-nav list the choice is only between the single game list and the
				// news list, decided by isPrimary.
				if (!data.getCategories().get(index).isPrimary()) {
					// single game list		
					intent.setClass(this, ScheduleEvent.class);

				} else {
					// news list
					intent.setClass(this, AthleticsNews.class);
				}
			}
			else if (!data.getCategories().get(index).isPrimary() && (data.getCategories().get(index).isActive()|| scheduleAvailable)) {
				// single game list		
				intent.setClass(this, SportsSchedule.class);

			} else if(!data.getCategories().get(index).isPrimary() && !data.getCategories().get(index).isActive() && data.getCategories().get(index).isFeatured()){
				// Reached for non-primary categories with no schedule; roster wins over photos, so
				// a featured and visible category opens SportsRoster, and one with no flags at all
				// falls through to SportsNews.
				intent.setClass(this, SportsRoster.class);

			}
			else if(!data.getCategories().get(index).isPrimary() && !data.getCategories().get(index).isActive() && !data.getCategories().get(index).isFeatured() && data.getCategories().get(index).isVisible()){
				intent.setClass(this, SportsImageGrid.class);

			}
			else {
				// news list
				intent.setClass(this, SportsNews.class);
			}
		}

		// Request code 0 is not handled in onActivityResult, so returning from the sport screen
		// only triggers onResume.
		startActivityForResult(intent, 0);

		trackEvent("Athletics", "Selected "
				+ titles.get(position).trim(), titles.get(position).trim());
	}

	@Override
	protected void loadList() {

		String feedUrl;
		progressBar.setVisibility(View.VISIBLE);

		// "none" is the default read from preferences when no campus was chosen; an empty id is
		// treated the same and gives the URL without CampusId.
		if (campusId != null && !campusId.equals("none")
				&& !campusId.isEmpty()) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("CampusId", campusId));

			feedUrl = AppUtils.buildFeedUrlWithParams(
					this, StringIds.athleticsFeedUrl, params);

		} else {

			feedUrl = AppUtils.buildFeedUrl(this, StringIds.athleticsFeedUrl);
		}


		// Downloads only when there is no parsed data or it holds no categories; a running loader
		// is stopped first so a single task fills the new parser and reports to onStatus.
		if(data == null || data.getCategories().size()==0){
			this.data=new CampusParser();
			if (loader != null) {
				loader.stop();
			}
			// The cache key includes the campus, e.g. "Athletics_12" or "Athletics_none", so each
			// campus keeps its own copy.
			loader = new DownloadTask(
					this,
					"Athletics_" + campusId,
					null,
					feedUrl,
					data, false, this);
			loader.start();
		}else{
			// With cached categories the list is rebuilt at once through the same path a finished
			// download takes.
			onStatus(200);
		}

	}

}
