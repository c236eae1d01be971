/*
 * Shows a campus map screen that gets its campus feed from the launching intent or from a
 * DownloadTask that fills campusMapCache, then draws it on a GoogleMap. onResume reads the launch
 * extras into fields and either calls onStatus(200) directly or starts the download. onStatus then
 * calls showCampusMap, which picks a campus, applies the map type and places camera and markers
 * according to mapMode. The map type lives under "mapMode" in the "u360prefs" preferences, which
 * onCreate, showCampusMap and setMapMode share. openBuildingDetail sets mapMode to 1 before
 * opening the detail screen, so later resumes skip the reload.
 */
package com.talredex.Straxis.XCampusMap.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.UI.popup.ActionPopup;
import com.talredex.Straxis.UI.popup.PopupItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XCampusMap.Model.Building;
import com.talredex.Straxis.XCampusMap.Model.Campus;
import com.talredex.Straxis.XCampusMap.Model.MapFeed;
import com.talredex.Straxis.XCampusMap.parser.CampusMapCache;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.location.LocationAcquirer;
import com.talredex.Straxis.location.LocationCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CampusMap extends BaseFrameActivity implements StatusCallback,
		LocationCallback {
	/**
	 * Built in onCreate with this activity as its callback; showCampusMap starts it only in mode 2
	 * with new data, and results come back through onLocationFound or onCancelled.
	 */
	LocationAcquirer feedLoader;
	/**
	 * Module id, sent as the "mid" parameter of the feed URL
	 */
	int moduleId;
	/**
	 * Zoom levels read from the string resources; maxZoom is never below minZoom
	 */
	private int minZoom, maxZoom;
	/**
	 * The title shown in the navigation bar
	 */
	String title;
	/**
	 * Filled from intent extras in onResume or onNewIntent; the coordinates stay strings until
	 * showCampusMap parses them with Double.parseDouble, and buildingId is matched against
	 * Building.getId.
	 */
	private String campusId, buildingId, latitude, longitude, locationName;
	GoogleMap googleMap;
	RelativeLayout topLayout, searchLayout, satelliteLayout, bottomLayout;
	/**
	 * DownloadTask writes into this cache and onStatus reads the feed only from it.
	 */
	public CampusMapCache campusMapCache = new CampusMapCache();
	/**
	 * Set to 1 while a building is shown, so onResume does not reload the map
	 */
	int mapMode = 0;
	/**
	 * Taken from the feed's isShowAllPins; it picks the showCampusMap branch that draws a pin per
	 * building, and only when it is set does openBuildingDetail turn a marker index into a
	 * building.
	 */
	private boolean hasFeedUpdate = false;
	String feedUrl = null;
	/**
	 * Read from the "dontShowPinFirstTime" extra (default true) and cleared once showCampusMap has
	 * drawn the pins.
	 */
	private boolean showFirstPin = true;
	/**
	 * Taken from the feed's isDropOnlyFirstMapLocation; in mode 0 without all pins it adds a
	 * single campus-center pin and makes the first building the selection.
	 */
	private boolean hasBuildings = false;
	Building selectedBuilding;
	Campus selectedCampus;
	/**
	 * Index of the building whose id matched buildingId, the same number stored in its marker
	 * snippet.
	 */
	private int selectedBuildingIndex;
	private ImageView locateButton;
	boolean fromChooser = false;
	private boolean returnedFromChooser = false;
	ActionPopup mapTypeSelector;
	PopupItem mapTypeItem;
	PopupItem satelliteTypeItem;
	PopupItem hybridTypeItem;
	PopupItem terrainTypeItem;
	/**
	 * Either "none", meaning no choice stored yet, or a value handed to applyMapType such as
	 * "map", "satellite", "hybrid" or "terrain".
	 */
	private String mapType;
	/**
	 * Camera tilt parsed from a string resource in onCreate and used for every camera position
	 * built here.
	 */
	private int tilt;
	/**
	 * MapFeed-contains data feed
	 */
	MapFeed mapFeed;
	/**
	 * The download in flight; onResume stops it before starting a new one and onDestroy stops it.
	 */
	DownloadTask mapTask;
	private View.OnClickListener zoomInListener = new MapTypeNormalListener(
			this);
	private View.OnClickListener searchClickListener = new MapToSearchListener(this);
	private View.OnClickListener buildingClickListener = new MapTypeStyleListener(this);
	boolean isDefaultSearch = false;

	/**
	 * The drawable resource is turned into a bitmap through AppUtils.getBitmap2, and markerText
	 * becomes the marker title shown in its info window.
	 */
	protected final MarkerOptions createMarker(LatLng position, String markerText, int markerImage2) {
		return new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap( AppUtils.getBitmap2( frameActivity, markerImage2 ) )).title(markerText);
	}

	/**
	 * Selects the campus, applies the map type and places the camera and
	 * markers for the given mode.
	 */
	private void showCampusMap(String campusID, int mode, String latitude,
			String longitude, String detailText, boolean hasNewData) {
		// Focus order starts at the search field when it is visible, otherwise at the title, and
		// then runs through the locate, search, satellite and zoom controls.
		if ( ApplicationController.checkAccessibilityEnabled()) {
			linkFocusChain( new int[] {
                    ( searchField.getVisibility( ) == View.VISIBLE ?
                            ViewIds.searchField : ViewIds.titleView ),
					ViewIds.locateButton, ViewIds.searchLayout, ViewIds.satelliteLayout, ViewIds.zoomButton } );
		    // The extra focus link on the zoom button applies only while the first pin is still
		    // pending, the feed is not in single-pin mode and the screen is not in building mode
		    // 1.
		    if ( showFirstPin && !hasBuildings && mode != 1 ) {
		    	linkFocusAll( findViewById( ViewIds.zoomButton ),
						ViewIds.zoomButton );
		    }
		}
		// Campus selection needs both coordinates to be null; with only one given it runs just
		// when no campus is selected yet, for example latitude "40.1" with longitude null and a
		// campus already set skips it.
		if ((latitude == null && longitude == null) || this.selectedCampus == null) {
			// The search field is shown only without given coordinates, when the feed has more than
			// one campus and the screen was not opened from the chooser.
			if (latitude == null && longitude == null
					&& mapFeed.getBuildings().getCampuses().size() > 1 && !fromChooser) {
				// Search is only offered when there is more than one campus
				// and we did not come from the chooser
				searchField.setVisibility(View.VISIBLE);
				searchField.setText(this.getResources().getString(
						StringIds.searchHint));
				backButton.setVisibility(View.VISIBLE);
			}
			for (Campus campus : mapFeed.getBuildings().getCampuses()) {
				// With a non-empty campusID, or in mode 2, a campus is picked only by an exact,
				// case-sensitive id match, so mode 2 with no campusID matches nothing. Otherwise
				// the feed's default campus is used. If nothing matches, selectedCampus keeps its
				// earlier value, or takes the first campus when unset.
				if ((campusID != null && campusID.length() != 0) || mode==2) {
					if ((campus.getId().equals(campusID))) {
						this.selectedCampus = campus;
						break;
					}
				} else if (campus.isDefaultCampus()) {
					this.selectedCampus = campus;
					break;
				}
			}
			// onStatus calls this method only when the campus list is non-empty, so get(0) has an
			// element here.
			if (this.selectedCampus == null) {
				this.selectedCampus = mapFeed.getBuildings().getCampuses().get(0);
			}
		}
		// With no stored choice, the feed's default view is applied and saved, so the next
		// onCreate reads it from the preferences instead of "none".
		if (mapType.equals("none")) {
			applyMapType(mapFeed.getBuildings().getDefaultView(), googleMap);
			SharedPreferences.Editor fev = getApplicationContext().getSharedPreferences("u360prefs",
					MODE_PRIVATE).edit();
			fev.putString("mapMode", mapFeed.getBuildings().getDefaultView());
			fev.commit();
			mapType = mapFeed.getBuildings().getDefaultView();
		} else {
			applyMapType(mapType, googleMap);
		}
		// hasNewData carries hasFeedUpdate from onStatus, so this branch redraws every pin, while
		// the else branch adds at most one pin.
		if (hasNewData) {
			int zoomLevel;
			MarkerOptions markerOptions;
			this.getResources().getDrawable(
					DrawableIds.mapPin);
			// Clearing first keeps markers from an earlier call from piling up, because this
			// method runs again on each resume that reloads.
			googleMap.clear();
			double defaultMapLat = 0;
			double defaultMapLon = 0;
			LatLng baseMapLocation = null;
			// Given coordinates get one marker titled detailText with the location adapter and no
			// info-window click handler; defaultMapLat and defaultMapLon are also set, so the
			// camera built after this if targets the same point at minZoom, or minZoom plus 2 in
			// mode 1.
			if (latitude != null && longitude != null) {
				defaultMapLat = Double.parseDouble(latitude);
				defaultMapLon = Double.parseDouble(longitude);
				LatLng searchLocation = new LatLng(defaultMapLat,
						defaultMapLon);
				CameraPosition.Builder cPBuilder = new CameraPosition.Builder();
				cPBuilder.target(searchLocation).zoom(this.maxZoom);
				cPBuilder.tilt(tilt).bearing(30f);

				CameraPosition cameraposition = cPBuilder.build();
				googleMap.b(CameraUpdateFactory.newCameraPosition(cameraposition));
				googleMap.setInfoWindowAdapter(locationInfoWindowAdapter);
				markerOptions = createMarker(searchLocation, detailText, DrawableIds.mapPin);
				googleMap.addMarker(markerOptions).showInfoWindow();
				googleMap.setOnInfoWindowClickListener(null);
			} else {
				// idx follows the campus's building order, so the third building gets snippet "2";
				// openBuildingDetail parses that back with Integer.parseInt and uses it as the
				// list index.
				int idx = 0;
				for (Building currentBuilding : this.selectedCampus
						.getBuildings()) {
					LatLng coordLocation = new LatLng(Double
							.parseDouble(currentBuilding.getLatitude()), Double
							.parseDouble(currentBuilding.getLongitude()));
					// The marker index is stored so a tapped marker can be
					// mapped back to its building
					if (currentBuilding.getId().equals(this.buildingId)) {
						markerOptions = this.createMarker(coordLocation,
								currentBuilding.getName(), DrawableIds.mapPin );
						markerOptions.snippet(idx + "");
						googleMap.addMarker(markerOptions).showInfoWindow();
						selectedBuildingIndex = idx;
						selectedBuilding = currentBuilding;
						baseMapLocation = new LatLng(Double
								.parseDouble(currentBuilding.getLatitude()), Double
								.parseDouble(currentBuilding.getLongitude()));
					} else {
						markerOptions = this.createMarker(coordLocation,
								currentBuilding.getName(), DrawableIds.mapPin );
						markerOptions.snippet(idx + "");
						googleMap.addMarker(markerOptions);
					}
					idx++;

					// Installed again for each building, but one listener serves every marker; an
					// empty building list leaves the earlier listener in place.
					googleMap
							.setOnInfoWindowClickListener(new MarkerClickListener(this));
				}
				// Used only when no building matched, because baseMapLocation takes precedence
				// below.
				defaultMapLat = Double.parseDouble(this.selectedCampus
						.getCenterLatitude());
				defaultMapLon = Double.parseDouble(this.selectedCampus
						.getCenterLongitude());
			}
			LatLng mapLocationLatLng = new LatLng(defaultMapLat, defaultMapLon);
			CameraPosition.Builder cPBuilder = new CameraPosition.Builder();
			// Zoom example: with a minZoom resource of 15, mode 1 gives 17 and other modes give
			// 15.
			zoomLevel = this.minZoom;

			if (mode == 1) {
				zoomLevel += 2;
			}
			cPBuilder.target((baseMapLocation == null) ? mapLocationLatLng
					: baseMapLocation).zoom(zoomLevel);
			cPBuilder.tilt(tilt).bearing(30f);

			CameraPosition cameraposition = cPBuilder.build();
			googleMap.b(CameraUpdateFactory.newCameraPosition(cameraposition));
			// Cleared so that the zoom-button focus link in the accessibility block above is not
			// set again on later calls.
			showFirstPin = false;
			// Mode 2 asks for the user's location after the pins are drawn; the fix arrives
			// through onLocationFound.
			if (mode == 2) {
				this.feedLoader.start();
			}
		} else {
			// Without all pins, mode 0 centers the campus at minZoom, mode 1 shows one place at
			// maxZoom, and any other mode only gets the map type and the hidden progress bar.
			if (mode == 0) {
				LatLng mapLocationLatLng;
				// Normal start: show the center of the selected campus
				double defaultMapLat = Double.parseDouble(this.selectedCampus.getCenterLatitude());
				double defaultMapLon = Double.parseDouble(this.selectedCampus.getCenterLongitude());
				mapLocationLatLng = new LatLng(defaultMapLat, defaultMapLon);
				CameraPosition.Builder cPBuilder = new CameraPosition.Builder();
				cPBuilder.target(mapLocationLatLng).zoom(this.minZoom);
				cPBuilder.tilt(tilt).bearing(30f);
				CameraPosition cameraposition = cPBuilder.build();
				googleMap.b(CameraUpdateFactory.newCameraPosition(cameraposition));
				// Mode 0 adds the single pin at the campus center, titled detailText when given,
				// otherwise the campus name.
				if (this.hasBuildings) {
					selectedBuilding = this.selectedCampus.getBuildings().get(0);
					googleMap.addMarker(
							createMarker(mapLocationLatLng,
									detailText == null ? this.selectedCampus.getName() : detailText,
									DrawableIds.centerPin)).showInfoWindow();
				}
			} else if (mode == 1) {
				// Show the given coordinates, or the selected building, at
				// building zoom
				LatLng mapLocationLatLng;
				// Given coordinates win; otherwise the building with buildingId is looked up,
				// falling back to the campus's first building.
				if (latitude != null && longitude != null) {
					mapLocationLatLng = new LatLng(Double
							.parseDouble(latitude), Double
							.parseDouble(longitude));
				} else {
					this.selectedBuilding = null;
					for (Building currentBuilding : this.selectedCampus
							.getBuildings()) {
						if (currentBuilding.getId().equals(this.buildingId)) {
							this.selectedBuilding = currentBuilding;
							break;
						}
					}
					if (this.selectedBuilding == null) {
						this.selectedBuilding = this.selectedCampus
								.getBuildings().get(0);
					}
					mapLocationLatLng = new LatLng(Double
							.parseDouble(this.selectedBuilding.getLatitude()),
							Double.parseDouble(this.selectedBuilding.getLongitude()));
				}
				CameraPosition.Builder cPBuilder = new CameraPosition.Builder();
				cPBuilder.target(mapLocationLatLng).zoom(this.maxZoom);
				cPBuilder.tilt(tilt).bearing(30f);

				CameraPosition cameraposition = cPBuilder.build();

				googleMap.c(CameraUpdateFactory.newCameraPosition(cameraposition));
				// The location adapter is installed only for a coordinate marker; a building
				// marker keeps whatever adapter was set earlier.
				if( latitude != null && longitude != null )
					googleMap.setInfoWindowAdapter( locationInfoWindowAdapter );

				googleMap.addMarker(createMarker(mapLocationLatLng,
						detailText == null ? this.selectedBuilding.getName() : detailText,
						DrawableIds.centerPin)).showInfoWindow();

			}

		}
		// Reached on every path, so the spinner shown in onResume is always hidden once the map is
		// set up.
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Strings are compared exactly, so "Map", "none" or any other unknown value all fall to the
	 * normal map type.
	 */
	private static void applyMapType(String mapType,
			GoogleMap googleMap2) {
		googleMap2.a(false);
		if ((mapType.equals("map"))) {
			googleMap2.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else if (mapType.equals("satellite")) {
			googleMap2
					.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		} else if (mapType.equals("hybrid")) {
			googleMap2
					.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			googleMap2.a(true);
		} else if (mapType.equals("terrain")) {
			googleMap2
					.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		} else {
			googleMap2.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
	}

	/**
	 * Takes the campus and feed URL chosen in the location chooser
	 * (request code 333).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the location chooser (request 333, started in onSetupView)
		// is used; it replaces the campus id and feed URL the next load will use.
		if (requestCode == 333 && resultCode == RESULT_OK) {
			returnedFromChooser = true;
			campusId = data.getStringExtra( "CampusID" );
			feedUrl = data.getStringExtra( "Url" );
			Log.d("CampusMap", "CampusID "+ campusId);
		}
	}

	@Override
	protected void onBackButtonPressed(View v) {
		this.finish();
	}

	@Override
	public final void onStatus( int statusCode ) {
		// 200 is the success code, which onResume also passes directly when a feed is already
		// present; any other code shows dialog 0, whose button goes to MapExitListener.
		if (statusCode == 200) {
			this.mapFeed = campusMapCache.getMapFeed();
			if (this.mapFeed.getBuildings().getCampuses().size() != 0) {
				// The search control, disabled in onCreate, is enabled only once a feed with at
				// least one campus has arrived.
				hasBuildings = mapFeed.getBuildings().isDropOnlyFirstMapLocation();
				searchLayout.setEnabled(true);
				hasFeedUpdate = mapFeed.getBuildings().isShowAllPins();
				// Coordinates are passed on only when latitude, longitude and locationName are all
				// set; with the name missing the map is drawn from the campus data instead.
				if (this.latitude != null && this.longitude != null
						&& this.locationName != null) {
					showCampusMap(this.campusId, this.mapMode, this.latitude,
							this.longitude, this.locationName, hasFeedUpdate);
				} else {
					showCampusMap(this.campusId, this.mapMode, null, null,
							null, hasFeedUpdate);
				}
			} else {
				// A feed with no campuses shows dialog 1, offering Retry and Cancel.
				progressBar.setVisibility(View.GONE);
				showDialog(1);
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(0);
		}
	}

	@Override
	public final void onTimeout() {
		// Resets the three tab backgrounds to their default colors, then shows dialog 3, whose
		// Settings button goes to LocationSettingsListener.
		topLayout.setBackgroundDrawable(this.getResources().getDrawable(
				ColorIds.tabBackground));
		satelliteLayout.setBackgroundDrawable(this.getResources().getDrawable(
				ColorIds.selectedTabBackground));
		bottomLayout.setBackgroundDrawable(this.getResources().getDrawable(
				ColorIds.tabBackground));
		showDialog(3);
	}

	/**
	 * Used for markers placed at given coordinates in showCampusMap, replacing
	 * markerInfoWindowAdapter set in onCreate.
	 */
	protected GoogleMap.InfoWindowAdapter locationInfoWindowAdapter = new InfoWindowAdapter(this);

	/**
	 * Opens the detail screen for the selected building, or for the building
	 * whose marker carries the given index.
	 */
	public final void openBuildingDetail( String index ) {
		// The index is the marker snippet written in showCampusMap and is used only when all pins
		// were drawn; index "2" selects the campus's third building.
		if (index != null && hasFeedUpdate) {
			selectedBuilding = selectedCampus.getBuildings()
					.get(Integer.parseInt(index));
			buildingId = this.selectedBuilding.getId();
			returnedFromChooser = true;
		}
		if (selectedBuilding != null) {
			// Mode 1 makes onResume skip the reload when the user comes back from the detail
			// screen.
			mapMode = 1;
			Intent intent = new Intent(this, CampusMapDetail.class);

			intent.putExtra("name", selectedBuilding.getName());
			// Address lines go in only when non-empty, so the detail screen sees a missing extra
			// rather than an empty string.
			if (selectedBuilding.getAddress1().length() > 0) {
				intent.putExtra("address1", selectedBuilding.getAddress1());
			}
			if (selectedBuilding.getAddress2().length() > 0) {
				intent.putExtra("address2", selectedBuilding.getAddress2());
			}
			intent.putExtra("city", selectedBuilding.getCity());
			intent.putExtra("state", selectedBuilding.getState());
			intent.putExtra("zip", selectedBuilding.getZip());
			intent.putExtra("phone", selectedBuilding.getPhone());
			intent.putExtra("imgURL", selectedBuilding.getImageUrl());
			intent.putExtra("description", selectedBuilding.getDescription());
			intent.putExtra("mapFeed", mapFeed);
			intent.putExtra("Url", feedUrl);
			intent.putExtra("fromChooser", fromChooser);

			intent.putExtra("CampusID", selectedCampus.getId());
			if (selectedBuilding != null) {
				// The key is spelled "BuidingID", the same spelling onResume and onNewIntent read.
				intent.putExtra("BuidingID", selectedBuilding.getId());
			}

			startActivityForResult(intent, 444);
			trackEvent( "Campus Map",
					"Location Detail Selected", selectedBuilding.getName() );
		}
	}

	/**
	 * The layout's map is a support-v4 fragment. From API 11 the inflater calls this four-argument
	 * form, which hands a fragment tag to the platform fragment manager, so the tag goes to
	 * FragmentActivity's three-argument form instead.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
	{
		if ("fragment".equals(name))
		{
			return onCreateView(name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
	}

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
	    this.inflateContent( LayoutIds.campusMap );
        // Defaults to 7 when the caller gives no module id; the value goes into the feed URL and
        // the download key.
        this.moduleId = getIntent().getIntExtra( "ModuleID", 7 );
		GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());
		this.googleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(ViewIds.mapFragment)).getMap();
		this.googleMap.getUiSettings().a();
		this.googleMap.getUiSettings().b();
		// showCampusMap later replaces this adapter and listener on some paths, for example with
		// locationInfoWindowAdapter and MarkerClickListener.
		this.googleMap.setInfoWindowAdapter(this.markerInfoWindowAdapter);
		this.googleMap.setOnInfoWindowClickListener(this.mapClickListener);
		Bundle bundle = getIntent().getExtras();
		// getExtras() is dereferenced directly, so the launching intent must carry at least one
		// extra.
		this.showFirstPin = bundle.getBoolean("dontShowPinFirstTime", true);
		this.fromChooser = bundle.getBoolean("fromChooser", false);
		LayoutParams topLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (ApplicationController.isShortScreen) {
			layoutParams.bottomMargin = 40;
		} else {
			layoutParams.bottomMargin = 80;
		}
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.title = this.getIntent().getStringExtra("Title");
		// Without a "Title" extra the title comes from the campusMapTitle string resource.
		if (this.title == null) {
			this.title = this.getResources().getString(StringIds.campusMapTitle);
		}
		setTitleText( this.title );

		AppUtils.applyVisibility(this, ViewIds.firstBarItem, ViewIds.firstBarItemImage);
		AppUtils.applyVisibility(this, ViewIds.secondBarItem, ViewIds.secondBarItemImage);
		AppUtils.applyVisibility(this, ViewIds.thirdBarItem, ViewIds.thirdBarItemImage);
		AppUtils.applyVisibility(this, ViewIds.fourthBarItem, ViewIds.fourthBarItemImage);

		this.locateButton = (ImageView) findViewById(ViewIds.locateButton);
		this.topLayout = (RelativeLayout) findViewById(ViewIds.topLayout);
		this.locateButton.setOnClickListener(buildingClickListener);
		this.topLayout.setOnClickListener(buildingClickListener);

		this.searchLayout = (RelativeLayout) findViewById(ViewIds.searchLayout);
		this.searchLayout.setOnFocusChangeListener(new CampusMapFocusListener(
				this));
		this.searchLayout.setOnClickListener(this.searchClickListener);
		// Stays disabled until onStatus sees a feed with at least one campus.
		this.searchLayout.setEnabled(false);

		this.satelliteLayout = (RelativeLayout) findViewById(ViewIds.satelliteLayout);
		this.satelliteLayout
				.setOnFocusChangeListener(new SearchFocusListener(this));
		this.searchField.setVisibility(View.GONE);
		this.backButton.setVisibility(View.INVISIBLE);

		this.bottomLayout = (RelativeLayout) findViewById(ViewIds.bottomLayout);
		this.bottomLayout.setOnClickListener(this.zoomInListener);
		ImageView imageView = (ImageView) findViewById(ViewIds.zoomButton);
		imageView.setOnClickListener(this.zoomInListener);

		this.feedLoader = new LocationAcquirer(this, this);
		this.minZoom = Integer.parseInt(this.getResources().getString(
				StringIds.minZoomLevel));

		this.maxZoom = Integer.parseInt(this.getResources().getString(
				StringIds.maxZoomLevel));
		// Keeps building zoom at least as close as campus zoom: resources of min 16 and max 14
		// give max 16.
		if (maxZoom < minZoom) {
			maxZoom = minZoom;
		}

		this.tilt = Integer.parseInt(this.getResources().getString(
				StringIds.mapTilt));
		SharedPreferences userPrefStore = this.getSharedPreferences(
				"u360prefs", MODE_PRIVATE);
		// Defaults to "none" on first use; applyMapType treats that as the normal map, and
		// showCampusMap later swaps in the feed's default view.
		mapType = userPrefStore.getString("mapMode", "none");
		if (mapType.equals("none")) {
			applyMapType(mapType, googleMap);
		}

		mapTypeItem = new PopupItem();
		mapTypeItem.setText("Map ");
		mapTypeItem.setIcon(this.getResources().getDrawable(
				DrawableIds.mapTypeIcon));
		mapTypeItem.setListener(new MapTypeMapListener(this));

		satelliteTypeItem = new PopupItem();
		satelliteTypeItem.setText("Satellite ");
		satelliteTypeItem.setIcon(this.getResources().getDrawable(
				DrawableIds.satelliteTypeIcon));
		satelliteTypeItem
				.setListener(new MapTypeSatelliteListener(this));

		hybridTypeItem = new PopupItem();
		hybridTypeItem.setText("Hybrid ");
		hybridTypeItem.setIcon(this.getResources().getDrawable(
				DrawableIds.mapTypeIcon));
		hybridTypeItem.setListener(new MapTypeHybridListener(this));

		terrainTypeItem = new PopupItem();
		terrainTypeItem.setText("Terrain ");
		terrainTypeItem.setIcon(this.getResources().getDrawable(
				DrawableIds.satelliteTypeIcon));
		terrainTypeItem.setListener(new MapTypeTerrainListener(this));
		this.feedUrl = this.getIntent().getStringExtra("Url");
		this.mapFeed = this.getIntent().getParcelableExtra( "mapFeed" );
		this.isDefaultSearch = this.getIntent().getBooleanExtra(
				"isDefaultSearch", false);
		// A feed passed in by the caller is put into the cache, because onStatus reads
		// the feed only from campusMapCache.
		if (this.mapFeed != null) {
			// The cache's own feed object gets the passed-in buildings, so the feed onStatus reads
			// matches the one in mapFeed.
			this.campusMapCache.getMapFeed().setBuildings(this.mapFeed.getBuildings());
		}

		// Build the URL if it was not given.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mid", this.moduleId + ""));
		// A URL shorter than 3 characters, such as "" or "ab", counts as missing and is rebuilt
		// from the feed URL resource with the "mid" parameter.
		if (this.feedUrl == null || this.feedUrl.length() < 3) {
			this.feedUrl = AppUtils.buildFeedUrlWithParams(this,
					StringIds.campusMapFeedUrl, params);
		}

		Log.d("CampusMap", "changing theme on campus map");
		TextView textView = (TextView) findViewById(ViewIds.primaryLabel);
		textView.setTextColor(this.getResources().getColor(ColorIds.tabText));

		this.searchLayout.setBackgroundColor(this.getResources().getColor(ColorIds.tabBackground));
		this.bottomLayout.setBackgroundColor(this.getResources().getColor(ColorIds.tabBackground));
		this.satelliteLayout.setBackgroundColor(this.getResources().getColor( ColorIds.selectedTabBackground ));
		this.topLayout.setBackgroundColor(this.getResources().getColor( ColorIds.tabBackground ));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mapMode 1, set by openBuildingDetail or for a campus-and-building launch, skips the
		// whole reload, and only onNewIntent can change it back.
		if (this.mapMode != 1) {
			this.progressBar.setVisibility(View.VISIBLE);
			this.mapMode = this.getIntent().getIntExtra("MapMode", 0);
			this.latitude = this.getIntent().getStringExtra("Latitude");
			this.longitude = this.getIntent().getStringExtra("Longitude");
			this.locationName = this.getIntent().getStringExtra("LocationName");
			this.campusId = this.getIntent().getStringExtra("CampusID");
			this.buildingId = this.getIntent().getStringExtra("BuidingID");
			this.isDefaultSearch = this.getIntent().getBooleanExtra(
					"isDefaultSearch", false);
			String campusName = this.getIntent().getStringExtra("CampusName");
			// Names of one character or less leave the title from onCreate in place.
			if (campusName != null && campusName.length() > 1) {
				this.titleView.setText(campusName);
				this.setTitle(campusName);
			}
			Log.d("CampusMap", "CampusID " + this.campusId);
			Log.d("CampusMap", "BuildingID " + this.buildingId);
			// Having both a campus and a building id forces building mode 1, whatever "MapMode"
			// said.
			if (this.campusId != null && this.buildingId != null) {
				this.mapMode = 1;
			}
			// A feed already held (from the intent or an earlier load) is drawn at once; otherwise
			// a download starts.
			if (this.mapFeed != null && this.mapFeed.getBuildings().getCampuses().size() != 0) {
				this.onStatus( 200);
			} else {
				if (this.mapTask != null) {
					this.mapTask.stop();
				}
                // The task key is "CampusMap_" plus the module id, for example "CampusMap_7" with
                // the default id.
                this.mapTask = new DownloadTask( this, "CampusMap_" + this.moduleId, null, this.feedUrl, this.campusMapCache, false, this );
				this.mapTask.start();
			}
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running download when the screen goes away.
        if ( this.mapTask != null ) this.mapTask.stop();
    }

    /**
     * List of dialogs for displaying possible error messages
     */
	@Override
	protected Dialog onCreateDialog( int id ) {
		// Ids 0 to 3 build the dialogs shown from onStatus and onTimeout; any other id returns
		// null.
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id) {
		case 0:
			builder
					.setMessage(
							this.getResources().getString(
									StringIds.feedErrorMessage))
					.setPositiveButton("Ok", new MapExitListener(this));
			dialog = builder.create();
			break;
		case 1:
			builder
					.setMessage( this.getResources().getString( StringIds.noCampusesMessage ) )
					.setPositiveButton("Retry",
							new MapRetryListener(this))
					.setNegativeButton("Cancel",
							new MapCloseListener(this));
			dialog = builder.create();
			break;
		case 2:
			builder
					.setIcon(DrawableIds.alertIcon)
					.setTitle( this.getResources().getString( StringIds.noticeTitle ) )
					.setMessage(
							this.getResources().getString( StringIds.noticeMessage ) )
					.setPositiveButton("Ok", new MapDismissListener(this));
			dialog = builder.create();
			break;
		case 3:
			builder
					.setIcon(DrawableIds.alertIcon)
					.setTitle("Location Unavailable")
					.setMessage(
							this.getResources().getString( StringIds.locationUnavailableMessage ) )
					.setPositiveButton("Settings",
							new LocationSettingsListener(this))
					.setNegativeButton("Close",
							new MapDialogDismissListener(this));
			dialog = builder.create();
			break;
		
		}
		return dialog;
	}
	

	@Override
	public final void onLocationFound(Location location) {
		// runOnUiThread makes UserLocationChecker run on the UI thread, whichever thread delivered
		// the location.
		this.runOnUiThread(new UserLocationChecker(this, location));
	}

	@Override
	public final void onCancelled() {
		// Puts the tab backgrounds and the two label colors back to their default theme.
		this.topLayout.setBackgroundDrawable(this.getResources().getDrawable(
				ColorIds.tabBackground));
		this.satelliteLayout.setBackgroundDrawable(this.getResources()
				.getDrawable(ColorIds.selectedTabBackground));
		this.bottomLayout.setBackgroundDrawable(this.getResources().getDrawable(
				ColorIds.tabBackground));
		TextView textView = (TextView) findViewById(ViewIds.primaryLabel);
		textView.setTextColor(this.getResources().getColor(ColorIds.tabText));
		textView = (TextView) findViewById(ViewIds.secondaryLabel);
		textView.setTextColor(this.getResources().getColor( ColorIds.tabBackground ));
	}

	@Override
	protected final void onSetupView( View view ) {
		// Hands the chooser the current feed and selection; selectedCampus must already be set,
		// which happens once showCampusMap has run.
		Intent intent = new Intent(this, CampusMapLocationChooser.class);
		intent.putExtra("mapFeed", this.mapFeed);
		intent.putExtra("Url", this.feedUrl);
		intent.putExtra("isDefaultSearch", this.isDefaultSearch);
		intent.putExtra("CampusID", this.selectedCampus.getId());
		intent.putExtra("navFromSearch", false);
		if (this.selectedBuilding != null) {
			intent.putExtra("BuidingID", this.selectedBuilding.getId());
		}
		this.startActivityForResult( intent, 333 );
		this.returnedFromChooser = true;
		// This screen finishes right after starting the chooser, so the chooser's result is not
		// waited for here.
		this.finish();
	}

	@Override
    public void onNewIntent( Intent intent ) {
        // setIntent is not called, so while mapMode is not 1, the next onResume overwrites these
        // fields from the original intent's extras.
        this.mapMode = intent.getIntExtra( "MapMode", 0 );
        this.latitude = intent.getStringExtra( "Latitude" );
        this.longitude = intent.getStringExtra( "Longitude" );
        this.locationName = intent.getStringExtra( "LocationName" );
        
        // Mode 0 keeps the current campus and building ids.
        if( this.mapMode != 0 ) {
	        this.campusId = intent.getStringExtra( "CampusID" );
	        this.buildingId = intent.getStringExtra( "BuidingID" );
        }
    }

	/**
	 * Resets the tab colors, applies the chosen type and stores it, so the next onCreate reads it
	 * from the preferences; the mapType field itself is left unchanged.
	 */
	public final void setMapMode(String mode) {
		this.topLayout.setBackgroundDrawable(this.getResources().getDrawable(
				ColorIds.tabBackground));
		this.satelliteLayout.setBackgroundDrawable(this.getResources()
				.getDrawable(ColorIds.selectedTabBackground));
		this.bottomLayout.setBackgroundDrawable(this.getResources().getDrawable(
				ColorIds.tabBackground));
		TextView textView = (TextView) findViewById(ViewIds.primaryLabel);
		textView.setTextColor(this.getResources().getColor(ColorIds.tabText));
		CampusMap.applyMapType(mode, this.googleMap);
		SharedPreferences.Editor fev = getApplicationContext().getSharedPreferences( "u360prefs",
				MODE_PRIVATE ).edit();
		fev.putString("mapMode", mode);
		fev.commit();
	}

    /**
     * Installed in onCreate as the initial info window adapter.
     */
    private GoogleMap.InfoWindowAdapter markerInfoWindowAdapter = new MarkerInfoWindowAdapter( this );

	/**
	 * Installed in onCreate as the initial info-window click listener; showCampusMap may replace
	 * it with MarkerClickListener or remove it.
	 */
	private GoogleMap.OnInfoWindowClickListener mapClickListener = new MarkerDeselectListener( this );
}
