/*
 * Shows the buildings of one campus as a sorted list with letter section headers, and sends a
 * building tap on to CampusMap through CampusMapBuildingClickListener. The map feed either arrives
 * as a parcel or is downloaded in onResume by a DownloadTask into mapManager, which then reports
 * to onStatus. onStatus shows an error dialog or calls loadCampusBuildings, which picks the
 * campus, sorts, indexes and binds the adapter. The listener classes it creates read its
 * package-visible fields, such as adapter, selectedCampus, url, title and isDefaultSearch.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XCampusMap.Model.Building;
import com.talredex.Straxis.XCampusMap.Model.Campus;
import com.talredex.Straxis.XCampusMap.Model.MapFeed;
import com.talredex.Straxis.XCampusMap.parser.CampusMapCache;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** This class represents the UI screen for the Campus Map Module search view */
public class CampusMapSearch extends BaseFrameActivity implements StatusCallback
{

	private ListView listView;
	private EditText searchEditText;
	/**
	 * Read by CampusMapBuildingClickListener to map a tapped position to its Building.
	 */
	BuildingListAdapter adapter;
	int moduleId;
	/**
	 * Set by loadCampusBuildings, and read by the click listener for the campus id it passes on.
	 */
	Campus selectedCampus;
	String url;
	String title;
	MapFeed mapFeed;
	/**
	 * Receives the downloaded feed. onCreate seeds it with a parceled feed's buildings, so
	 * onStatus sees the data either way.
	 */
	public CampusMapCache mapManager = new CampusMapCache();
	String campusId;
	boolean fromChooser = false;
	boolean isDefaultSearch = false;
	private RelativeLayout searchContainer;
	RelativeLayout searchLayout;
	RelativeLayout inputLayout;
	private ImageView clearButton;
	private RelativeLayout clearContainer;
	/**
	 * The active download, if any. onResume replaces it and onDestroy stops it.
	 */
	DownloadTask loader;

	private View.OnClickListener searchClickListener = new CampusMapEmptyClickListener(this);

	private View.OnClickListener clearClickListener = new SearchToMapListener(this);

	private View.OnClickListener locationClickListener = new SearchToCampusListener(this);
	
	private TextWatcher searchTextWatcher = new SearchTextWatcher(this);
	
	
	/**
	 * Maps list row positions, counting header rows, to the header character shown there.
	 * buildSectionIndex refills it on each load, and the adapter reads it.
	 */
	private LinkedHashMap<Integer, Character> sectionIndex = new LinkedHashMap<Integer, Character>();
	
	/**
	 * Leaves for the campus chooser and hands over the current feed. Because of navFromSearch, the
	 * chooser's back returns here.
	 */
	@Override
	protected final void onSetupView(View v) {
		Intent intent = new Intent(CampusMapSearch.this, CampusMapLocationChooser.class);
		intent.putExtra("Url", url);
		intent.putExtra("mapFeed", mapFeed);
		intent.putExtra("Title", title);
		intent.putExtra("isDefaultSearch", isDefaultSearch);
		intent.putExtra("navFromSearch", true);
		startActivity(intent);
		
		finish();

	}

	@Override
	protected void onBackButtonPressed(View v) {
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.campusMapSearch);
		// Without a ModuleID extra the value is 7. The id goes into the default feed URL and the
		// download cache key.
		moduleId = getIntent().getIntExtra("ModuleID", 7);
		
		
		listView = (ListView) baseLayout.findViewById(ViewIds.searchList);
		listView.setTextFilterEnabled(true);
		listView.setSelector(DrawableIds.listSelector);
		AppUtils.updateListFocus(listView);
		
		searchEditText = (EditText) baseLayout.findViewById(ViewIds.searchEdit);
		searchEditText.addTextChangedListener(searchTextWatcher);
		searchEditText.setCursorVisible(true);
		searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
	
		AppUtils.applyVisibility(this, ViewIds.searchRow, ViewIds.searchRowLabel);
		AppUtils.applyVisibility(this, ViewIds.clearRow, ViewIds.clearRowLabel);
		AppUtils.applyVisibility(this, ViewIds.locationRow, ViewIds.locationRowLabel);
		AppUtils.applyVisibility(this, ViewIds.cancelRow, ViewIds.cancelRowLabel);

		super.setTitleRes(StringIds.campusMapTitle);
		title = this.getIntent().getStringExtra("Title");
		
		if(title == null)
			title = getResources().getString(StringIds.campusMapTitle);

		super.setTitleText(title);

		// getExtras() is read directly here. The campus chooser sets fromChooser to true.
		fromChooser = getIntent().getExtras().getBoolean("fromChooser", false);
		// The search header and back button stay hidden until loadCampusBuildings finds more than
		// one campus.
		super.searchField.setVisibility(View.GONE);
		super.backButton.setVisibility(View.INVISIBLE);
		
		this.searchContainer = (RelativeLayout)baseLayout.findViewById(ViewIds.searchContainer);
		this.searchLayout = (RelativeLayout)baseLayout.findViewById(ViewIds.searchLayout);
		searchLayout.setOnFocusChangeListener(new CampusMapSearchBoxFocusListener(this));
		this.searchContainer.setBackgroundColor(getResources().getColor(ColorIds.searchBarBackground)); 
    	this.searchLayout.setBackgroundColor(getResources().getColor(ColorIds.searchBarBackground)); 

    	TextView cancelLabel = (TextView)findViewById(ViewIds.cancelLabel);
    	cancelLabel.setTextColor(getResources().getColor(ColorIds.searchBarText));
		this.searchContainer.setOnClickListener(this.searchClickListener);
		
		ImageView frameSearch = (ImageView) findViewById(ViewIds.searchIcon);
		frameSearch.setOnClickListener(this.searchClickListener);
		
		this.searchLayout.setOnClickListener(this.locationClickListener);
		
    	this.inputLayout = (RelativeLayout)findViewById(ViewIds.inputLayout);
		this.inputLayout.setOnFocusChangeListener(new CampusMapSearchFocusListener(this));
		this.inputLayout.setBackgroundColor(getResources().getColor(ColorIds.inputBackground));
		
		this.clearButton = (ImageView) findViewById(ViewIds.clearButton);
    	this.clearContainer = (RelativeLayout)findViewById(ViewIds.clearContainer);
    	this.clearContainer.setBackgroundColor(getResources().getColor(ColorIds.searchBarBackground));
		this.clearButton.setOnClickListener(this.clearClickListener);
		this.clearContainer.setOnClickListener(this.clearClickListener);
		
		this.campusId = this.getIntent().getStringExtra("CampusID");
		this.mapFeed = this.getIntent().getParcelableExtra("mapFeed");
		this.url = this.getIntent().getStringExtra("Url");
		this.isDefaultSearch = this.getIntent().getBooleanExtra("isDefaultSearch", false);
		 
		// A parceled feed is loaded at once; without one, the list waits for the download started
		// in onResume.
		if(this.mapFeed != null)
		{
	        this.mapManager.getMapFeed().setBuildings(this.mapFeed.getBuildings());
			this.loadCampusBuildings(this.campusId);
		}
		
		//taking fields for data 
		List<NameValuePair> buildingParams = new ArrayList<NameValuePair>();
		buildingParams.add(new BasicNameValuePair("mid", "" + moduleId));
		
		// A URL shorter than three characters counts as absent and is rebuilt from the feed URL
		// resource with mid set to moduleId, for example mid=7.
		if (url == null || url.length() < 3) {
			url = AppUtils.buildFeedUrlWithParams(this, StringIds.campusMapFeedUrl, buildingParams);
		}
	}
	
	private void loadCampusBuildings(String id)
	{
        // The choose-campus header appears only when there are several campuses and this screen
        // was not opened from the chooser.
        if(this.mapFeed.getBuildings().getCampuses().size() > 1 && fromChooser != true)
        {
        	super.searchField.setVisibility(View.VISIBLE);
        	super.searchField.setText(getResources().getString(StringIds.chooseCampus));
        	super.backButton.setVisibility(View.VISIBLE);
        }
        
        if (ApplicationController.checkAccessibilityEnabled()) {
			linkFocusAll(listView, ViewIds.searchList);
			// The focus chain starts at the search header when it is visible, and at the frame
			// header otherwise.
			int[] chainViewIds = {
					(this.searchField.getVisibility() == View.VISIBLE ? ViewIds.frameSearch : ViewIds.frameHeader),
					ViewIds.clearButton,
					ViewIds.inputLayout,
					ViewIds.searchLayout,
					ViewIds.searchIcon,
					ViewIds.searchEdit,
					ViewIds.searchBox, ViewIds.searchList 
			
			};
			linkFocusChain(chainViewIds);
		}
        
		// A null or empty id picks the default campus, otherwise the campus with that id. If none
		// matches, selectedCampus keeps its earlier value, or takes the first campus when unset.
		for (Campus campusItem : mapFeed.getBuildings().getCampuses()) {
			if (id == null || id.length() == 0) {
				if (campusItem.isDefaultCampus()) {
					this.selectedCampus = campusItem;
					break;
				}
			}
			else
			{
				if(campusItem.getId().equals(id))
				{
					this.selectedCampus = campusItem;
					break;
				}
			}
		}
		
		// get(0) needs at least one campus. onStatus checks this only for the downloaded path.
		if (this.selectedCampus == null) {
			this.selectedCampus = mapFeed.getBuildings().getCampuses().get(0);
		}
		
		// The sorting and reordering below change the campus's own building list in place.
		ArrayList<Building> buildings = selectedCampus.getBuildings();
		this.sectionIndex.clear();
		
		// Natural order places digit-led names before letters, so moveDigitsToEnd runs after the
		// sort to put them last before headers are indexed.
		Collections.sort(buildings);
		moveDigitsToEnd(buildings);
		// The returned count equals the number of header rows inserted.
		int totalSections = buildSectionIndex(buildings, sectionIndex);
		Log.d("CampusMapSearch", "SectionCount "+totalSections+" "+buildings.size()+" "+getCallingPackage());
		this.adapter = new BuildingListAdapter(this, buildings, this.sectionIndex);
		
		if(this.listView != null)
		{
			this.listView.setAdapter(this.adapter);
			this.listView.setOnItemClickListener(new CampusMapBuildingClickListener(this));
		}
		
		this.progressBar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Walks the sorted list and records a header whenever the upper-cased first character differs
	 * from the previous one; each key is the row position counting earlier headers. Example: Arch,
	 * Art, Bio, 1st give 0→A, 3→B, 5→1 and return 3, for rows header A, Arch, Art, header B, Bio,
	 * header 1, 1st. Every name must be non-empty, or charAt(0) throws.
	 */
	static int buildSectionIndex(ArrayList<Building> list, LinkedHashMap<Integer, Character> map) {
        int pos = 0;
        int overhead = 0;
        // Starting at char 64 makes any letter or digit open the first section, but a name
        // starting with '@' would match it and get no header.
        char headerChar = (char) 64;
        for (final Building b : list) {
            if (b.getName().toUpperCase().charAt(0) > headerChar) {
                map.put(pos + overhead, b.getName().toUpperCase().charAt(0));
                overhead++;
                headerChar = b.getName().toUpperCase().charAt(0);
            } else if (b.getName().toUpperCase().charAt(0) < headerChar) {
                map.put(pos + overhead, b.getName().toUpperCase().charAt(0));
                overhead++;
                headerChar = b.getName().toUpperCase().charAt(0);
            }
            pos++;
        }
        return overhead;
    }

	/**
	 * Moves names whose first character is '0' to '9' to the end, keeping the order within each
	 * group. For example, [1st, Arch, Bio] becomes [Arch, Bio, 1st].
	 */
	static void moveDigitsToEnd(ArrayList<Building> buildings) {
		ArrayList<Building> digitSection = new ArrayList<Building>();
		for (Building building : buildings) {
			char starting = building.getName().toUpperCase().charAt(0);
			if (starting >= 0x30 && starting <= 0x39) {
				// Collect entries starting with a digit.
				digitSection.add(building);
			}
		}
		// removeAll matches by equals, so any entry equal to a digit-led building is removed as
		// well.
		buildings.removeAll(digitSection);
		buildings.addAll(digitSection);
    }

	/**
	 * Receives the download status, or 200 from onResume when a feed is already held. A 200 status
	 * with no campuses shows dialog 1 (retry or cancel); any other status shows dialog 0.
	 */
	@Override
	public final void onStatus(int status) {
		if (status == 200) {
			if (mapManager.getMapFeed().getBuildings().getCampuses().isEmpty()) {
				this.progressBar.setVisibility(View.INVISIBLE);
				this.showDialog(1);
			}
			else
			{
				// The screen adopts the manager's feed, so later resumes take the onStatus(200)
				// path without downloading.
				this.mapFeed = this.mapManager.getMapFeed();
				this.loadCampusBuildings(this.campusId);
			}
		}
		else
		{
			this.progressBar.setVisibility(View.INVISIBLE);
			this.showDialog(0);
		}
		
	}

	/**
	 * Ids 0 and 1 come from onStatus. An unlisted id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
			case 0:
				builder.setMessage(getResources().getString(StringIds.loadErrorMessage))
				       .setPositiveButton("Ok", new SearchCancelListener(this));
				dialog = builder.create();
			break;
			case 1:
				builder.setMessage(getResources().getString(StringIds.noLocationsMessage))
				       .setPositiveButton("Retry", new SearchRetryListener(this))
				       .setNegativeButton("Cancel", new SearchFinishListener(this));
				dialog = builder.create();
				
			break;
			case 2:
				builder.setIcon(DrawableIds.alertIcon)
				       .setTitle(getResources().getString(StringIds.locationNotFoundTitle))
				       .setMessage(getResources().getString(StringIds.locationNotFoundMessage))
				       .setPositiveButton("Ok", new CampusMapSearchDialogDismissListener(this));
				       
				dialog = builder.create();
			break;
			case 3: 
				builder.setIcon(DrawableIds.alertIcon)
			       .setTitle("Location Unavailable")
			       .setMessage(getResources().getString(StringIds.locationUnavailableMessage))
			       .setPositiveButton("Settings", new LocationSettingsDialogListener(this))
			       .setNegativeButton("Close", new CampusMapSearchDismissListener(this));
			       
				dialog = builder.create();
			break;
		}
		
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loader != null)
			loader.stop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Once set, campusId is kept across resumes.
		if(this.campusId == null)
		    this.campusId = this.getIntent().getStringExtra("CampusID");
		this.isDefaultSearch = this.getIntent().getBooleanExtra("isDefaultSearch", false);
		Log.d("CampusMapSearch", "CampusID "+this.campusId);
		
		// A missing feed, or one with no campuses, starts a new download and stops any earlier one
		// first. The cache key is CampusMap_ plus the module id, for example CampusMap_7.
		if(mapFeed == null || this.mapFeed.getBuildings().getCampuses().size() == 0)
		{
			progressBar.setVisibility(View.VISIBLE);
			if(loader != null)
			{
				loader.stop();
			}
			loader = new DownloadTask(this, "CampusMap_" + moduleId, null, url, mapManager, false, this);
			loader.start();
		}
		else
		{
			// With a feed in hand, the buildings are reloaded and rebound on every resume.
			this.onStatus(200);
		}
	}
}
