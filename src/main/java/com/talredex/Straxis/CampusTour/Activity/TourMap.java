/*
 * Shows one campus tour on a Google map, with a marker per stop, a route line for the first tour
 * when a resource flag allows it, and next/previous buttons that move a highlighted stop along the
 * tour. onResume either downloads the tour feed or, when CampusTourData already holds tours, calls
 * onStatus(200) directly; onStatus then picks the tour from the intent, starts platform location
 * updates and places the markers. Location fixes come from the LocationManager, but only while
 * follow mode is on, and from the LocationAcquirer; both go through checkProximity. checkProximity
 * warns when the user is far from the tour and otherwise focuses any stop within 30 metres.
 * currentPlaceIndex is the shared cursor that the buttons, marker taps and returning place screens
 * read and write. The chosen map type is stored in shared preferences and restored on the next
 * visit.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.CampusTour.Model.CampusTourData;
import com.talredex.Straxis.CampusTour.Model.Place;
import com.talredex.Straxis.CampusTour.Model.Tour;
import com.talredex.Straxis.CampusTour.parser.TourFeedParser;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.location.LocationAcquirer;
import com.talredex.Straxis.location.LocationCallback;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.popup.ActionPopup;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TourMap extends BaseFrameActivity implements LocationListener, View.OnClickListener, StatusCallback, LocationCallback
{

    /**
     * Distance in metres from the tour's centre beyond which the out-of-range dialog is shown.
     * onCreate replaces this default with the tourAlertRadius string resource, so the value below
     * only holds until the first screen is created.
     */
    protected static float alertRadiusMeters = 16090F;
    /**
     * Static, so once the out-of-range dialog has been shown it stays suppressed for every later
     * instance in the same process. Nothing here resets it.
     */
    private static boolean mapAlertShown = false;
    /**
     * Zero-based index of the highlighted stop, or -1 when the launching intent named no place.
     * onStatus treats -1 as "frame the whole tour first".
     */
    private int currentPlaceIndex;
    private Tour currentTour;
    private ImageView locateButton;
    GoogleMap googleMap;
    /**
     * Read from the drawTourRoute boolean resource in onCreate. It gates drawRoute together with
     * tourIndex being 0.
     */
    private boolean autoStartTour;
    public CampusTourData tourRepository;
    private String mapMode;
    com.talredex.Straxis.UI.popup.PopupItem mapTypeItemHybrid;
    com.talredex.Straxis.UI.popup.PopupItem mapTypeItemMap;
    RelativeLayout mapTypePanel;
    com.talredex.Straxis.UI.popup.PopupItem mapTypeItemSatellite;
    com.talredex.Straxis.UI.popup.PopupItem mapTypeItemTerrain;
    private String title;
    private DownloadTask tourLoader;
    private ImageView previousButton;
    private ImageView nextButton;
    /**
     * Sent as the "mid" feed parameter and used in the download task's name. It defaults to 19
     * when the intent has no ModuleID.
     */
    private int moduleId;
    /**
     * Position of the shown tour in CampusTourData's list, read from the intent in onStatus. Only
     * tour 0 gets start and end marker icons and a drawn route.
     */
    private int tourIndex;
    protected ActionPopup titleBar;
    private LocationManager locationManager;
    private String bestProvider;
    private LocationAcquirer tourPresenter;
    /**
     * Zero means off. The locate button toggles it, and onLocationChanged ignores platform fixes
     * while it is zero.
     */
    private int followMode;
    private Location lastLocation;
    private Marker locationMarker;
    RelativeLayout tourListButton;
    RelativeLayout mapTypeButton;
    RelativeLayout topBar;
    /**
     * Place last tapped in an info window. onActivityResult refocuses it when the place screen
     * returns.
     */
    private int selectedPlaceIndex;

    public TourMap()
    {
        // Starts at the first stop; onCreate later overwrites this from the intent.
        currentPlaceIndex = 0;
        autoStartTour = true;
    }

    /**
     * Picks the stop icon. Only tour 0 gets the distinct start and end icons, and the final check
     * comes first, so a one-place tour 0 shows the end icon. For tour 0 with three places, index 0
     * gets the start icon, 1 the stop icon and 2 the end icon. Every place of any other tour gets
     * the stop icon.
     */
    private BitmapDescriptor markerIcon(int index, boolean final_)
    {
        BitmapDescriptor markerIcon = null;
        if (tourIndex == 0 && final_) {
            markerIcon = BitmapDescriptorFactory.fromBitmap( AppUtils.getBitmap2(frameActivity, DrawableIds.tourEndMarker));
        } else if (tourIndex == 0 && index == 0) {
            markerIcon = BitmapDescriptorFactory.fromBitmap( AppUtils.getBitmap2(frameActivity, DrawableIds.tourStartMarker));
        } else  {
            markerIcon = BitmapDescriptorFactory.fromBitmap( AppUtils.getBitmap2(frameActivity, DrawableIds.tourStopMarker));
        }
        return  markerIcon;
    }

    private View.OnClickListener mapTypeClickListener = new TourMapTabListener(this);

    /**
     * Loads the drawable and, on high-density devices, scales it through AppUtils before setting
     * it. The next/previous buttons use this to show enabled or disabled state.
     */
    private void applyIconDrawable(ImageView imgView, int resourceId)
    {
        Drawable drawable = AppUtils.getDrawable2(frameActivity, resourceId);
        if (ApplicationController.isHighDensityDevice)
        {
            drawable = AppUtils.scaleDrawable(frameActivity, drawable);
        }
        imgView.setImageDrawable(drawable);
    }

    /**
     * Any unknown string falls back to the normal map. Every call first passes false to a(...), and
     * only hybrid passes true afterwards.
     */
    private static void applyMapType(String type, GoogleMap map)
    {
        Log.d("TourMapActivity", (new StringBuilder("maptype ")).append(type).toString());
        map.a(false);
        if(type.equals("map")) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if(type.equals("satellite")) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if(type.equals("hybrid")) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            map.a(true);
        } else if(type.equals("terrain")) {
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Returns a two-element list, minimum latitude then maximum, from one pass over the places.
     * The starting values lie far outside any real latitude, so the first place replaces both. On
     * an empty list those starting values come back unchanged.
     */
    private static ArrayList<Double> latitudeBounds(ArrayList<Place> places)
    {
        double min = 81000000D;
        double max = -81000000D;
        ArrayList<Double> latBounds = new ArrayList<Double>();
        Iterator<Place> iterator = places.iterator();
        while(iterator.hasNext()) {
            Place place = iterator.next();
            double currentLat = place.getLatitude();
            if(min > currentLat) {
                min = currentLat;
            }
            if(max < currentLat) {
                max = currentLat;
            }
        }

        latBounds.add(Double.valueOf(min));
        latBounds.add(Double.valueOf(max));
        return latBounds;
    }

    /**
     * Ignores a null fix and any fix whose latitude or longitude is exactly 0. The camera target
     * is a close, tilted view of the fix: zoom 17, tilt 90, bearing 30.
     */
    private void moveCameraTo(Location loc)
    {
        if(loc != null && loc.getLongitude() != 0.0D && loc.getLatitude() != 0.0D) {
            LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            CameraPosition cameraPosition = (new CameraPosition.Builder()).target(latLng).zoom(17F).tilt(90F).bearing(30F).build();
            googleMap.b(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // One current-location marker, moved to each new fix
            if (locationMarker != null)
                locationMarker.setPosition(latLng);
            else
                locationMarker = googleMap.addMarker((new MarkerOptions()).position(latLng).icon(BitmapDescriptorFactory.fromBitmap( AppUtils.getBitmap2(frameActivity, DrawableIds.currentLocationMarker))).title("Current Location").snippet("currentlocation"));
        }
    }

    /**
     * Runs two checks. It first measures from the fix to the centre of the tour's bounding box.
     * Places at latitudes 40.0 and 40.2 and longitudes -75.0 and -75.4 give a centre of (40.1,
     * -75.2). Beyond alertRadiusMeters it shows dialog 4 and returns without moving the camera.
     * Otherwise it finds the nearest place, focuses that place only within 30 metres, and then
     * moves the camera to the fix.
     */
    private void checkProximity(Location loc)
    {
        if(loc != null && loc.getLongitude() != 0.0D && loc.getLatitude() != 0.0D) {
            // A fix can arrive before onStatus has chosen a tour, so there is nothing to compare
            // against yet.
            if(currentTour == null) {
                return;
            }
            ArrayList<Double> latBounds = latitudeBounds(currentTour.getPlaces());
            ArrayList<Double> longBounds = longitudeBounds(currentTour.getPlaces());
            double centerLat = ((latBounds.get(0).doubleValue() + latBounds.get(1).doubleValue()) / 2D);
            double centerLong = ((longBounds.get(0).doubleValue() + longBounds.get(1).doubleValue()) / 2D);
            LatLng center = new LatLng(centerLat, centerLong);
            float distanceDeg[] = new float[1];
            Location.distanceBetween(loc.getLatitude(), loc.getLongitude(), center.latitude, center.longitude, distanceDeg);
            float distanceToBound = distanceDeg[0];
            if(distanceToBound > alertRadiusMeters) {
                // The dialog is skipped while the activity is finishing, and the static flag keeps
                // it from coming back on later fixes.
                if(!isFinishing() && !mapAlertShown) {
                    showDialog(4);
                    mapAlertShown = true;
                }
            } else {
                int closestPlaceIndex = 0;
                float lastDistance = 0.0F;
                // Linear search for the nearest place. The first place seeds the running minimum,
                // and ties keep the earlier index.
                for(int index = 0; index < currentTour.getPlaces().size(); index++) {
                    Place place = currentTour.getPlaces().get(index);
                    float distanceCurrent[] = new float[1];
                    Location.distanceBetween(loc.getLatitude(), loc.getLongitude(), place.getLatitude(), place.getLongitude(), distanceCurrent);
                    if(index == 0) {
                        lastDistance = distanceCurrent[0];
                        closestPlaceIndex = index;
                    } else if(distanceCurrent[0] < lastDistance) {
                        lastDistance = distanceCurrent[0];
                        closestPlaceIndex = index;
                    }
                }

                Log.d("TourMapActivity", (new StringBuilder("Distance ")).append(lastDistance).append(" ").append(closestPlaceIndex).toString());
                // 30 metres counts as arriving at a stop. Each fix within that range focuses the
                // stop again, which adds another marker and opens its info window.
                if(lastDistance <= 30F) {
                    Log.d("TourMapActivity", (new StringBuilder("Fired Distance ")).append(lastDistance).append(" ").append(closestPlaceIndex).toString());
                    focusPlace(closestPlaceIndex);
                }
                moveCameraTo(loc);
            }
        } else {
            Log.d("TourMapActivity", "Location is null");
        }
    }

    /**
     * Same scheme as latitudeBounds but for longitude, returning minimum then maximum. Its
     * starting values lie far outside the valid longitude range.
     */
    private static ArrayList<Double> longitudeBounds(ArrayList<Place> places)
    {
        double min = 181000000D;
        double max = -181000000D;
        ArrayList<Double> longBounds = new ArrayList<Double>();
        Iterator<Place> iterator = places.iterator();
        while(iterator.hasNext()) {
            Place place = iterator.next();
            double currentLong = place.getLongitude();
            if(min > currentLong) {
                min = currentLong;
            }
            if(max < currentLong) {
                max = currentLong;
            }
        }

        longBounds.add(Double.valueOf(min));
        longBounds.add(Double.valueOf(max));
        return longBounds;
    }

    /**
     * Joins consecutive places with one polyline each, so four places give three segments. With
     * one place or none the loop bound is 0 or -1 and nothing is drawn.
     */
    private void drawRoute()
    {
        ArrayList<Place> placesList = currentTour.getPlaces();
        for(int i = 0; i < placesList.size() - 1; i++) {
            Place place1 = placesList.get(i);
            LatLng src = new LatLng(place1.getLatitude(), place1.getLongitude());
            Place place2 = placesList.get(i + 1);
            LatLng dest = new LatLng(place2.getLatitude(), place2.getLongitude());
            PolylineOptions polyOpt = new PolylineOptions();
            polyOpt.add(new LatLng[] {
                src, dest
            });
            googleMap.addPolyline(polyOpt.b().c());
        }

    }

    /**
     * Adds one marker per place. Each title is "#" plus the one-based number and the name, and
     * each snippet holds the zero-based index as text. It then focuses currentPlaceIndex unless
     * that is -1, and sets button icons.
     */
    final void showAllMarkers() {
        ArrayList<Place> placesList = currentTour.getPlaces();
        for (int i = 0; i < placesList.size();) {
            Place place = placesList.get(i);
            MarkerOptions markerOptions = (new MarkerOptions()).position(new LatLng(place.getLatitude(), place.getLongitude()));
            // The last place is flagged as final so markerIcon can give it the end icon on tour 0.
            markerOptions.icon(i == placesList.size() - 1? markerIcon(i, true): markerIcon(i, false)).title((new StringBuilder("#")).append(i + 1).append(" ").append(place.getName()).toString()).snippet((new StringBuilder()).append(i).toString());
            googleMap.addMarker(markerOptions);
            i++;
        }

        if (currentPlaceIndex != -1)
        {
            focusPlace(currentPlaceIndex);
        }
        // Both buttons are enabled here whatever the position; only the icons show whether a step
        // is possible. Pressing a button at either end just refocuses the same stop.
        nextButton.setEnabled(true);
        previousButton.setEnabled(true);
        if (currentPlaceIndex > 0)
        {
            applyIconDrawable(previousButton, DrawableIds.previousEnabled);
        } else
        {
            applyIconDrawable(previousButton, DrawableIds.previousDisabled);
        }
        // With five places, the next icon is disabled only when currentPlaceIndex is 4.
        if (currentPlaceIndex < placesList.size() - 1)
        {
            applyIconDrawable(nextButton, DrawableIds.nextEnabled);
        } else
        {
            applyIconDrawable(nextButton, DrawableIds.nextDisabled);
        }
    }

    /**
     * Adds a fresh marker for the place at index, on top of any marker already there, opens its
     * info window, and builds the same close tilted camera position that moveCameraTo uses. An
     * index outside the list adds no marker but still updates the button icons.
     */
    private void focusPlace(int index)
    {
        ArrayList<Place> placesList = currentTour.getPlaces();
        for (int pointer = 0; pointer < placesList.size(); pointer++)
        {
            Place place = placesList.get(pointer);
            if (pointer == index)
            {
                MarkerOptions markerOptions = (new MarkerOptions()).position(new LatLng(place.getLatitude(), place.getLongitude()));
                markerOptions.icon(pointer != placesList.size() - 1 ? markerIcon(pointer, false) : markerIcon(pointer, true));
                markerOptions.title((new StringBuilder("#")).append(pointer + 1).append(" ").append(place.getName()).toString()).snippet((new StringBuilder()).append(pointer).toString());
                googleMap.addMarker(markerOptions).showInfoWindow();
                LatLng latLng = new LatLng(place.getLatitude(), place.getLongitude());
                CameraPosition cameraPosition = (new CameraPosition.Builder()).target(latLng).zoom(17F).tilt(90F).bearing(30F).build();
                googleMap.c(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }

        nextButton.setEnabled(true);
        previousButton.setEnabled(true);
        // For five places, index 0 gives a disabled previous icon and an enabled next icon; index
        // 4 gives the reverse.
        if (index > 0)
        {
            applyIconDrawable(previousButton, DrawableIds.previousEnabled);
        } else
        {
            applyIconDrawable(previousButton, DrawableIds.previousDisabled);
        }
        if (index < placesList.size() - 1)
        {
            applyIconDrawable(nextButton, DrawableIds.nextEnabled);
        } else
        {
            applyIconDrawable(nextButton, DrawableIds.nextDisabled);
        }
    }

    @Override
    public final void onCancelled()
    {
    }

    /**
     * Called by the download task, or directly from onResume with 200 when the tours are already
     * in memory. On any other status it shows the load-error dialog unless the activity is
     * finishing.
     */
    @Override
    public final void onStatus(int statusCode)
    {
        // 200: the tour data is available
        if (200 == statusCode)
        {
            int i = 0;
            progressBar.setVisibility(View.GONE);
            tourRepository = CampusTourData.getInstance();
            // Defaults to the first tour. An index past the loaded list fails in the following get
            // call.
            tourIndex = getIntent().getIntExtra("tourIndex", 0);
            currentTour = tourRepository.getTours().get(tourIndex);
            locationManager = (LocationManager)getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setSpeedRequired(true);
            // Passing false lets getBestProvider return a provider that is currently disabled.
            // Updates then come at most once per 10 metres of movement, with no minimum time.
            bestProvider = locationManager.getBestProvider(criteria, false);
            locationManager.requestLocationUpdates(bestProvider, 0L, 10F, this);
            Tour tour = currentTour;
            // Only the first tour may show the route, and only when the drawTourRoute resource is
            // true.
            if (tourIndex == 0 && autoStartTour)
            {
                drawRoute();
            }
            // With no starting place, the whole tour's bounding box, from the south-west corner to
            // the north-east corner, goes to a map-loaded callback. Otherwise any earlier callback
            // is cleared.
            if (currentPlaceIndex == -1)
            {
                ArrayList<Place> placesList = tour.getPlaces();
                ArrayList<Double> latBounds = latitudeBounds(placesList);
                ArrayList<Double> longBounds = longitudeBounds(placesList);
                double centerLat = (latBounds.get(0).doubleValue() + latBounds.get(1).doubleValue()) / 2D;
                double centerLong = (longBounds.get(0).doubleValue() + longBounds.get(1).doubleValue()) / 2D;
                new LatLng(centerLat, centerLong);
                LatLng southWest = new LatLng(latBounds.get(0).doubleValue(), longBounds.get(0).doubleValue());
                LatLng northEast = new LatLng(latBounds.get(1).doubleValue(), longBounds.get(1).doubleValue());
                LatLngBounds bounds = (new LatLngBounds.Builder()).include(southWest).include(northEast).build();
                googleMap.setOnMapLoadedCallback(new MapBoundsCallback(this, bounds));
            } else
            {
                googleMap.setOnMapLoadedCallback(null);
            }
            // A fresh visit sets the cursor to the first stop and leaves the next step to a
            // runnable posted for two seconds later. A visit that named a place adds the markers
            // and focuses that place right away.
            if (currentPlaceIndex == -1)
            {
                currentPlaceIndex = i;
                (new Handler()).postDelayed(new TourMapRefreshRunnable(this), 2000L);
            } else
            {
                showAllMarkers();
            }
        } else
        if (!isFinishing())
        {
            showDialog(0);
            return;
        }
    }

    /**
     * LocationAcquirer fixes are checked whatever followMode is, unlike platform updates in
     * onLocationChanged.
     */
    @Override
    public final void onLocationFound(Location currentLocation)
    {
        Log.d("TourMapActivity", "onSuccess in TourMap");
        checkProximity(currentLocation);
    }

    /**
     * Repaints the top bar, map-type button and panel, applies the map type, and saves it under
     * mapMode_tour. onCreate reads the same key back. commit writes the preferences synchronously.
     */
    public final void setMapMode(String mapMode) {
        topBar.setBackgroundDrawable(getResources().getDrawable(ColorIds.themeColor));
        mapTypeButton.setBackgroundDrawable(getResources().getDrawable(ColorIds.mapTypeButtonColor));
        mapTypePanel.setBackgroundDrawable(getResources().getDrawable(ColorIds.themeColor));
        applyMapType(mapMode, googleMap);
        SharedPreferences.Editor prefsEditor = getApplicationContext().getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
        prefsEditor.putString("mapMode_tour", mapMode);
        prefsEditor.commit();
    }

    @Override
    public final void onTimeout()
    {
    }

    /**
     * The tapped position is also passed as the request code, so onActivityResult can act when the
     * place screen returns. Both indices are set before launch so the focus there matches the
     * place shown. startActivityIfNeeded returns false when no new activity was started, and then
     * only the log differs.
     */
    public final void onPlaceTapped(int position)
    {
        Log.d("TourMapActivity", (new StringBuilder("OnTapFired ")).append(currentTour.getPlaces().get(position).getName()).toString());
        Intent placeIntent = new Intent(TourMap.this, PlaceDescription.class);
        placeIntent.putExtra("tourIndex", tourIndex);
        placeIntent.putExtra("placeIndex", position);
        placeIntent.putExtra("From", "map");
        placeIntent.putExtra("Title", title);
        selectedPlaceIndex = position;
        currentPlaceIndex = selectedPlaceIndex;
        if(startActivityIfNeeded(placeIntent, position)) {
            Log.d("TourMapActivity", "Starting Activity");
        } else {
            Log.d("TourMapActivity", "Not Starting  Activity");
        }
        trackEvent("Campus Tour", "Location Detail Selected", currentTour.getPlaces().get(position).getName());
    }

    /**
     * Refocuses the place chosen in onPlaceTapped and makes it the current stop. Result code and
     * data are not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode != 999) {
            focusPlace(selectedPlaceIndex);
            currentPlaceIndex = selectedPlaceIndex;
        }
    }

    /**
     * Handles four views. Next and previous move currentPlaceIndex by one, clamped to the list,
     * and update button state. Locate toggles follow mode and centres on the last known fix. The
     * tour-list button replaces this screen with the tour list.
     */
    @Override
    public void onClick(View v)
    {
        int activePointer = 0;
        // Before a tour is loaded an empty list stands in, so the size checks still work.
        ArrayList<Place> placesList = currentTour != null ? currentTour.getPlaces() : new ArrayList<Place>();
        if (v.getId() == ViewIds.nextButton)
        {
            Log.d("TourMapActivity", (new StringBuilder("CurrentActive Index ")).append(currentPlaceIndex).toString());
            activePointer = currentPlaceIndex;
            // At the last stop the pointer stays put. With three places and currentPlaceIndex 2,
            // the bound 2 < 2 fails, stop 2 is focused again, and next is disabled.
            if (currentPlaceIndex < placesList.size() - 1)
            {
                activePointer++;
            }
            focusPlace(activePointer);
            if (activePointer == placesList.size() - 1)
            {
                applyIconDrawable(nextButton, DrawableIds.nextDisabled);
                nextButton.setEnabled(false);
            } else
            {
                applyIconDrawable(nextButton, DrawableIds.nextEnabled);
                nextButton.setEnabled(true);
            }
            applyIconDrawable(previousButton, DrawableIds.previousEnabled);
            previousButton.setEnabled(true);
            currentPlaceIndex = activePointer;
        } else
        if (v.getId() == ViewIds.previousButton)
        {
            Log.d("TourMapActivity", (new StringBuilder("CurrentActive Index ")).append(currentPlaceIndex).toString());
            // activePointer starts at 0, so pressing previous at the first stop refocuses stop 0
            // and disables previous.
            if (currentPlaceIndex != 0)
            {
                activePointer = currentPlaceIndex - 1;
            }
            focusPlace(activePointer);
            if (activePointer == 0)
            {
                applyIconDrawable(previousButton, DrawableIds.previousDisabled);
                previousButton.setEnabled(false);
            } else
            {
                applyIconDrawable(previousButton, DrawableIds.previousEnabled);
                previousButton.setEnabled(true);
            }
            applyIconDrawable(nextButton, DrawableIds.nextEnabled);
            nextButton.setEnabled(true);
            currentPlaceIndex = activePointer;
        } else
        if (v.getId() == ViewIds.locateButton)
        {
            // Each press flips follow mode, and the camera is centred on the last fix either way.
            if (followMode == 0)
            {
                followMode = 1;
            } else
            {
                followMode = 0;
            }
            lastLocation = AppUtils.getLastLocation(getApplicationContext());
            // A fix with a zero coordinate is treated like no fix and gets the same
            // location-unavailable alert.
            if (lastLocation == null || lastLocation.getLongitude() == 0.0D || lastLocation.getLatitude() == 0.0D)
            {
                if (lastLocation != null)
                {
                    Log.e("TourMapActivity", "last turned 0");
                } else
                {
                    Log.e("TourMapActivity", "NULL");
                }
                (new android.app.AlertDialog.Builder(this)).setIcon(DrawableIds.alertIcon).setTitle("Location Unavailable").setMessage(getResources().getString(StringIds.locationUnavailableMessage)).setPositiveButton("Close", new TourMapDismissListener(this)).create().show();
            } else
            {
                // checkProximity may move the camera again, or show the range dialog if the fix is
                // far from the tour.
                moveCameraTo(lastLocation);
                checkProximity(lastLocation);
            }
        } else
        if (v.getId() == ViewIds.tourListButton)
        {
            // Passes the current tour and title on, then finishes, so back from the list does not
            // return to this map.
            Intent tourIntent = new Intent(this, TourList.class);
            tourIntent.putExtra("tourIndex", tourIndex);
            tourIntent.putExtra("Title", title);
            startActivity(tourIntent);
            finish();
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
    protected void onCreate(Bundle savedInstanceState)
    {
        // Darkens the theme colour by scaling HSV value to 40%; a value of 1.0 becomes 0.4. The
        // mask drops alpha before formatting, so 0xFF336699 would be written as "#336699".
        super.onCreate(savedInstanceState);
        // Darkened theme color used as the highlight color
        int myAccentColor = getResources().getColor(ColorIds.themeColor);
        float hSV[] = new float[3];
        Color.colorToHSV(myAccentColor, hSV);
        hSV[2] *= 0.4F;
        myAccentColor = Color.HSVToColor(hSV);
        ThemeManager.putColor("hilite_blue", String.format("#%06X", new Object[] {
            Integer.valueOf(0xffffff & myAccentColor)
        }));
        // The layout must be inflated before any findViewById or map fragment lookup that follows.
        inflateContent(LayoutIds.tourMap);
        autoStartTour = frameActivity.getResources().getBoolean(BoolIds.drawTourRoute);
        moduleId = getIntent().getIntExtra("ModuleID", 19);
        AppUtils.applyVisibility(this, ViewIds.listButtonBackground, ViewIds.listButtonIcon);
        AppUtils.applyVisibility(this, ViewIds.locateButtonBackground, ViewIds.locateButtonIcon);
        AppUtils.applyVisibility(this, ViewIds.mapButtonBackground, ViewIds.mapButtonIcon);
        AppUtils.applyVisibility(this, ViewIds.tourButtonBackground, ViewIds.tourButtonIcon);
        // parseFloat throws if the resource string is not a number.
        alertRadiusMeters = Float.parseFloat(getResources().getString(StringIds.tourAlertRadius));
        locateButton = (ImageView)findViewById(ViewIds.locateButton);
        locateButton.setOnClickListener(this);
        topBar = (RelativeLayout)findViewById(ViewIds.topBar);
        mapTypeButton = (RelativeLayout)findViewById(ViewIds.mapTypeButton);
        mapTypeButton.setOnFocusChangeListener(new TourMapFocusListener(this));
        tourListButton = (RelativeLayout)findViewById(ViewIds.tourListButton);
        tourListButton.setOnClickListener(this);
        tourListButton.setOnFocusChangeListener(new TourMapSearchFocusListener(this));
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        // The map fragment from the inflated layout provides the map that every later marker,
        // camera and map-type call uses.
        googleMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(ViewIds.mapFragment)).getMap();
        googleMap.getUiSettings().a();
        googleMap.getUiSettings().b();
        googleMap.setInfoWindowAdapter(new TourInfoWindowAdapter(this));
        googleMap.setOnInfoWindowClickListener(new TourMarkerClickListener(this));
        title = getIntent().getStringExtra("Title");
        if (title == null)
        {
            title = getResources().getString(StringIds.campusTourTitle);
        }
        setTitleText(title);
        mapTypePanel = (RelativeLayout)findViewById(ViewIds.mapTypePanel);
        mapTypePanel.setOnClickListener(mapTypeClickListener);
        ((ImageView)findViewById(ViewIds.mapTypeIcon)).setOnClickListener(mapTypeClickListener);
        // Restores the map type saved by setMapMode, defaulting to satellite on the first visit.
        mapMode = getSharedPreferences("u360prefs", Context.MODE_PRIVATE).getString("mapMode_tour", "satellite");
        applyMapType(mapMode, googleMap);
        // Builds the four map-type popup items. Each listener holds this activity, and the icons
        // alternate between the odd and even drawables.
        mapTypeItemMap = new com.talredex.Straxis.UI.popup.PopupItem();
        mapTypeItemMap.setText("Map ");
        mapTypeItemMap.setIcon(getResources().getDrawable(DrawableIds.mapTypeIconOdd));
        mapTypeItemMap.setListener(new MapTypeMapListener(this));
        mapTypeItemSatellite = new com.talredex.Straxis.UI.popup.PopupItem();
        mapTypeItemSatellite.setText("Satellite ");
        mapTypeItemSatellite.setIcon(getResources().getDrawable(DrawableIds.mapTypeIconEven));
        mapTypeItemSatellite.setListener(new MapTypeSatelliteListener(this));
        mapTypeItemHybrid = new com.talredex.Straxis.UI.popup.PopupItem();
        mapTypeItemHybrid.setText("Hybrid ");
        mapTypeItemHybrid.setIcon(getResources().getDrawable(DrawableIds.mapTypeIconOdd));
        mapTypeItemHybrid.setListener(new MapTypeHybridListener(this));
        mapTypeItemTerrain = new com.talredex.Straxis.UI.popup.PopupItem();
        mapTypeItemTerrain.setText("Terrain ");
        mapTypeItemTerrain.setIcon(getResources().getDrawable(DrawableIds.mapTypeIconEven));
        mapTypeItemTerrain.setListener(new MapTypeTerrainListener(this));
        nextButton = (ImageView)findViewById(ViewIds.nextButton);
        previousButton = (ImageView)findViewById(ViewIds.previousButton);
        nextButton.setVisibility(View.VISIBLE);
        previousButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        // Both buttons stay disabled until markers are placed and focusPlace or showAllMarkers
        // enables them.
        nextButton.setEnabled(false);
        previousButton.setEnabled(false);
        // -1 when the caller gave no place; onStatus checks for this value.
        currentPlaceIndex = getIntent().getIntExtra("placeIndex", -1);
        // This activity is both context and callback, so its fixes arrive in onLocationFound. The
        // coarse fallback and suppressed dialog are set before onResume calls start.
        tourPresenter = new LocationAcquirer(this, this);
        tourPresenter.enableCoarseFallback();
        tourPresenter.suppressDialog();
        if (ApplicationController.checkAccessibilityEnabled())
        {
            // Sets the accessibility focus order across the header, navigation buttons, locate,
            // tour list and map-type controls.
            linkFocusChain(new int[] {
                ViewIds.headerTitle, ViewIds.nextButton, ViewIds.previousButton, ViewIds.locateButton, ViewIds.tourListButton, ViewIds.mapTypeButton, ViewIds.mapTypeIcon
            });
        }
    }

    /**
     * Maps dialog ids to dialogs: 0 for a load error, 1 for low memory, 3 for location unavailable
     * with a settings button, 4 for out of range. Id 2 and any unknown id return null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        switch (id)
        {
        case 2:
        default:
            break;

        case 0:
            builder.setMessage(getResources().getString(StringIds.loadErrorMessage)).setPositiveButton("Ok", new TourMapFinishListener(this));
            dialog = builder.create();
            break;

        case 1:
            builder.setMessage("Not enough memory available to perform this operation ").setPositiveButton("Ok", new MemoryDialogListener(this));
            dialog = builder.create();
            break;

        case 3:
            builder.setIcon(DrawableIds.alertIcon).setTitle("Location Unavailable").setMessage(getResources().getString(StringIds.locationUnavailableMessage)).setPositiveButton("Settings", new TourMapLocationSettingsListener(this)).setNegativeButton("Close", new TourMapFlagListener(this)).create();
            dialog = builder.create();
            break;

        case 4:
            builder.setIcon(DrawableIds.alertIcon).setTitle(getResources().getString(StringIds.outOfRangeTitle)).setMessage(getResources().getString(StringIds.outOfRangeMessage)).setPositiveButton("Close", new OutOfRangeDialogListener(this)).create();
            dialog = builder.create();
            break;
        }
        return dialog;
    }

    /**
     * Stops platform location updates in case the activity is destroyed while they are still
     * registered.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (locationManager != null)
        {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Platform fixes only move the camera and check proximity while follow mode is on; otherwise
     * they are dropped.
     */
    @Override
    public void onLocationChanged(Location location)
    {
        if (followMode != 0)
        {
            Log.d("TourMapActivity", "Location Change Fired");
            lastLocation = location;
            moveCameraTo(location);
            checkProximity(location);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Updates are requested again from onStatus when the screen resumes.
        if (locationManager != null)
        {
            locationManager.removeUpdates(this);
        }
        if (tourLoader != null)
        {
            tourLoader.stop();
        }
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    /**
     * Shows the progress bar, then either starts a feed download for this module, with mid as a
     * form parameter, or calls onStatus(200) straight away when tours are already held in memory.
     * Either way onStatus hides the bar on success. The location acquirer starts on every resume.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        progressBar.setVisibility(View.VISIBLE);
        if (CampusTourData.getInstance().getTours() == null)
        {
            ArrayList<NameValuePair> formParams = new ArrayList<NameValuePair>();
            formParams.add(new BasicNameValuePair("mid", (new StringBuilder()).append(moduleId).toString()));
            tourLoader = new DownloadTask(this, (new StringBuilder("CampusTour_")).append(moduleId).toString(), getResources().getString(StringIds.campusTourFeed), AppUtils.buildFeedUrlWithParams(getApplicationContext(), StringIds.campusTourFeed, formParams), new TourFeedParser(), false, this);
            tourLoader.start();
        } else
        {
            onStatus(200);
        }
        tourPresenter.start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

}
