/*
 * Lists the places of one tour, chosen by the "tourIndex" extra, and hands off to TourMap.
 * onResume downloads the tour feed when CampusTourData has no tours, or calls onStatus(200)
 * directly; onStatus then binds a TourListAdapter to the list. A list tap or the map button starts
 * TourMap with the tour index and title, adding the place index on a list tap, and then finishes
 * this activity. onCreate also derives a darker highlight colour from the theme, wires the header
 * and panel listeners, and builds four map-type popup items. applyMapMode saves the chosen mode in
 * the "u360prefs" preferences.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.popup.ActionPopup;
import com.talredex.Straxis.UI.popup.PopupItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.CampusTour.Model.CampusTourData;
import com.talredex.Straxis.CampusTour.Model.Place;
import com.talredex.Straxis.CampusTour.parser.TourFeedParser;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class TourList extends BaseFrameActivity implements View.OnClickListener, AdapterView.OnItemClickListener, StatusCallback {

	private ListView tourListView;
	private TourListAdapter tourAdapter;
	private DownloadTask serverRequest;
	ImageLoader imageLoader;
	CampusTourData tourManager;
	ArrayList<Place> places;
	int tourIndex;
	private String title;
	RelativeLayout satellitePanel;
	RelativeLayout mapModeButton;
	protected ActionPopup themeDialog;
	RelativeLayout bottomPanel;
	RelativeLayout rightPanel;
	// popup items for tourbar
	PopupItem mapOption;
	PopupItem satelliteOption;
	PopupItem hybridOption;
	PopupItem terrainOption;

	/**
	 * Read in onCreate from "u360prefs" with default "none"; applyMapMode writes the same
	 * "mapMode_tour" key.
	 */
	private String mapModeKey;
	private int moduleId;

	@Override
	public final void onStatus(int status) {
		// Only 200 counts as success; any other status shows dialog 0.
		if (200 == status) {
			progressBar.setVisibility(View.GONE);
			// The index is read again from the intent on every successful status, so each resume
			// uses the current intent.
			tourIndex = getIntent().getIntExtra("tourIndex", 0);
			Log.d("TourListActivity", "Tour Index" + tourIndex);
			tourManager = CampusTourData.getInstance();
			imageLoader = new ImageLoader(this);
			places = tourManager.getTours().get(tourIndex).getPlaces();
			tourAdapter = new TourListAdapter(this,this, LayoutIds.tourListItem);
			tourListView.setAdapter(tourAdapter);
			tourListView.setOnItemClickListener(this);
		} else {
			showDialog(0);
		}
	}

	/**
	 * Resets the satellite, bottom and right panels to the theme colour, highlights the map mode
	 * button, then saves mode under "mapMode_tour". commit writes the preference synchronously.
	 */
	public final void applyMapMode(String mode) {
		satellitePanel.setBackgroundDrawable(getResources().getDrawable(ColorIds.themeColor));
		mapModeButton.setBackgroundDrawable(getResources().getDrawable(ColorIds.selectedColor));
		bottomPanel.setBackgroundDrawable(getResources().getDrawable(ColorIds.themeColor));
		rightPanel.setBackgroundDrawable(getResources().getDrawable(ColorIds.themeColor));
		SharedPreferences sp = getApplicationContext().getSharedPreferences("u360prefs", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("mapMode_tour", mode);
		edit.commit();
	}
	
	private View.OnClickListener itemClickListener = new TourListTabListener(this);
	/**
	 * Used with the ImageLoader
	 */
	TargetSize imageListener = new TourListImageOptions(this);

	@Override
	public void onClick(View v) {
		// The map button and the bottom panel both open TourMap without a place index, and finish
		// so back does not return to this list.
		if (v.getId() == ViewIds.mapButton || v.getId() == ViewIds.bottomPanel) {
			Intent placeDesIntent = new Intent(this, TourMap.class);
			placeDesIntent.putExtra("tourIndex", tourIndex);
			placeDesIntent.putExtra("Title", title);
			startActivity(placeDesIntent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme colour is turned into HSV and its brightness is scaled to 40%. The 0xFFFFFF
		// mask drops alpha so the result is six hex digits. For example opaque red 0xFFFF0000 is
		// HSV (0,1,1), which becomes (0,1,0.4); 0.4×255 = 102 = 0x66, giving "#660000".
		int color = getResources().getColor(ColorIds.themeColor);
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.4f; // darken to 40% brightness
		String colorstring = String.format("#%06X", 0xFFFFFF & Color.HSVToColor(hsv));
		// The colour is stored before the layout is inflated on the next line.
		ThemeManager.putColor("hilite_blue", colorstring);
		inflateContent(LayoutIds.tourList);
		// Defaults to 19; it is the "mid" feed parameter and also part of the download key
		// "CampusTour_" + moduleId.
		moduleId = getIntent().getIntExtra("ModuleID", 19);
		
		// set up title bar buttons and listeners
		findViewById(ViewIds.mapButton).setOnClickListener(this);
		mapModeButton = (RelativeLayout)findViewById(ViewIds.mapModeButton);
		mapModeButton.setOnClickListener(this);
		mapModeButton.setOnFocusChangeListener(new TourListSearchFocusListener(this));
		
		AppUtils.applyVisibility(this,ViewIds.headerButton,ViewIds.headerButtonLabel);
		AppUtils.applyVisibility(this,ViewIds.firstTabIcon,ViewIds.firstTabLabel);
		AppUtils.applyVisibility(this,ViewIds.thirdTabIcon,ViewIds.thirdTabLabel);
		AppUtils.applyVisibility(this,ViewIds.fourthTabIcon,ViewIds.fourthTabLabel);
		AppUtils.applyVisibility(this,ViewIds.secondTabIcon,ViewIds.secondTabLabel);
		// set the tour name in the title
		title = getIntent().getStringExtra("Title");
		// this can be accessed from other activities,so title might be null in some cases
		if (title == null)
		{
			title = getString(StringIds.campusTourTitle);
		}
		setTitleText(title);
		tourListView = (ListView) findViewById(ViewIds.tourList);
		tourListView.setSelector(DrawableIds.listSelector);
		AppUtils.updateListFocus(tourListView);
		satellitePanel = (RelativeLayout) findViewById(ViewIds.satellitePanel);
		bottomPanel = (RelativeLayout)findViewById(ViewIds.bottomPanel);
		bottomPanel.setOnClickListener(this);
		bottomPanel.setOnFocusChangeListener(new TourListFocusListener(this));
		rightPanel = (RelativeLayout)findViewById(ViewIds.rightPanel);
		// The right panel and the hide button share TourListTabListener.
		rightPanel.setOnClickListener(itemClickListener);
		ImageView hideButton = (ImageView) findViewById(ViewIds.hideButton);
		hideButton.setOnClickListener(itemClickListener);
		SharedPreferences sp = getSharedPreferences("u360prefs",MODE_PRIVATE);
		mapModeKey = sp.getString("mapMode_tour", "none");
		// Four popup items: map and hybrid share the map icon, satellite and terrain share the
		// satellite icon, and each has its own TourListMapType listener.
		mapOption = new PopupItem();
		mapOption.setText("Map ");
		mapOption.setIcon(getResources().getDrawable(DrawableIds.mapModeIcon));
		mapOption.setListener(new TourListMapTypeMapListener(this));
		satelliteOption = new PopupItem();
		satelliteOption.setText("Satellite ");
		satelliteOption.setIcon(getResources().getDrawable(DrawableIds.satelliteModeIcon));
		satelliteOption.setListener(new TourListMapTypeSatelliteListener(this));
		hybridOption = new PopupItem();
		hybridOption.setText("Hybrid ");
		hybridOption.setIcon(getResources().getDrawable(DrawableIds.mapModeIcon));
		hybridOption.setListener(new TourListMapTypeHybridListener(this));
		terrainOption = new PopupItem();
		terrainOption.setText("Terrain ");
		terrainOption.setIcon(getResources().getDrawable(DrawableIds.satelliteModeIcon));
		terrainOption.setListener(new TourListMapTypeTerrainListener(this));
		
		// check if accessibility is on
		if (ApplicationController.checkAccessibilityEnabled()) {
			// Focus then moves in a fixed order: chain start, map button, map mode button, bottom
			// panel, hide button, chain end.
			linkFocusAll(tourListView, ViewIds.focusChainEnd);
			linkFocusChain(new int[] {ViewIds.focusChainStart, ViewIds.mapButton, ViewIds.mapModeButton, ViewIds.bottomPanel,ViewIds.hideButton,ViewIds.focusChainEnd});
		}
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alert = null;
		switch (id) {
		case 0:
			// Dialog 0 is the load error shown by onStatus; its button is handled by
			// TourListDismissListener.
			builder.setMessage(getResources().getString(StringIds.loadErrorMessage))
					.setPositiveButton("Ok", new TourListDismissListener(this));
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
		// Stops a feed download still running when the activity is destroyed.
		if (serverRequest != null) {
			serverRequest.stop();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		Log.d("TourListActivity",
				"onListItemClick " + tourManager.getTours().get(tourIndex).getPlaces().get(position).getName());
		// The tapped position becomes the "placeIndex" extra, so it must match the order of places
		// in the adapter.
		Intent placeDesIntent = new Intent(this, TourMap.class);
		placeDesIntent.putExtra("tourIndex", tourIndex);
		placeDesIntent.putExtra("placeIndex", position);
		placeDesIntent.putExtra("Title", title);
		startActivity(placeDesIntent);
		//Record Event
		String placeName = tourManager.getTours().get(tourIndex).getPlaces().get(position).getName();
		trackEvent("Campus Tour", "Location Selected", placeName);
		// finish removes this list from the back stack once TourMap is started.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The spinner shows on every resume and is hidden by onStatus when the status is 200.
		progressBar.setVisibility(View.VISIBLE);
		if (CampusTourData.getInstance().getTours() == null) {
			ArrayList<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
			paramList.add(new BasicNameValuePair("mid", moduleId + ""));
			// A download left over from an earlier resume is stopped before a new one starts, so
			// only one request runs at a time.
			if (serverRequest != null) {
				serverRequest.stop();
			}
			serverRequest = new DownloadTask(this, "CampusTour_" + moduleId, getResources().getString(StringIds.campusTourFeed),
					AppUtils.buildFeedUrlWithParams(getApplicationContext(),StringIds.campusTourFeed, paramList), 
					new TourFeedParser(), false, this);
			serverRequest.start();
		} else {
			onStatus(200);
		}
	}
}
