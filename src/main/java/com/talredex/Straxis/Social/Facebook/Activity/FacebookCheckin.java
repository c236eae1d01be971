/*
 * Lets the user pick a nearby place for a check-in: a map shows the current position, and a list
 * below it shows places from a Graph API search around that point. onResume either redraws a known
 * position or starts the location helper, which is built with a listener object holding this
 * activity. When FacebookRequests holds no token, requestPlaces first fetches an app access token
 * (request 1) and then searches (request 2); onSuccess routes each reply by that number. The list
 * header carries the locate button and the search field, and each listener is a separate object
 * built on this activity.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Model.CheckinPlaces;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.Utils.RequestCallback;
import com.talredex.Straxis.Social.Facebook.adapters.ProfileAdapter;
import com.talredex.Straxis.location.LocationAcquirer;
import com.talredex.Straxis.location.LocationCallback;

public class FacebookCheckin extends BaseFrameActivity implements RequestCallback {
    /**
     * Stays 0 until it is set. onResume treats 0 in either coordinate as "no known position".
     */
    double latitude;
    private LayoutInflater inflater;
    private Gson gson;
    ImageView locateButton;
    LinearLayout headerView;
    EditText searchInput;
    boolean locationFound;
    /**
     * Search distance, result limit and place type, sent with each search.
     */
    private int radius = 1000;
    private int limit = 25;
    private String searchType = "place";
    private int zoom;
    private GoogleMap map;
    double longitude;
    private CheckinPlaces places;
    ListView list;
    /**
     * Holds only the latest task, because each new request replaces it.
     */
    AsyncRequestTask request;
    private View.OnClickListener locateClickListener = new CheckinClearSearchListener(this);
    private TextWatcher searchTextWatcher = new CheckinSearchWatcher(this);
    ProfileAdapter placesAdapter;
    private LocationCallback locationCallback = new CheckinLocationListener(this);
    private LocationAcquirer locationHelper;
    private AdapterView.OnItemClickListener placeClickListener = new CheckinItemClickListener(this);
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new CheckinLayoutListener(this);

    final void searchPlaces() {
        Bundle params = new Bundle();
        params.putString("access_token", FacebookRequests.accessToken);
        params.putString("type", searchType);
        // The center is "lat,lng" built from the stored coordinates, for example "48.1,11.5".
        // Request id 2 sends the reply to the places branch of onSuccess.
        params.putString("center", latitude + ","+ longitude);
        params.putString("distance", "" + radius);
        params.putString("limit", "" + limit);
        params.putString("fields", "location,name,id,picture");
        this.request = new AsyncRequestTask(2, getString(StringIds.facebook_graph_url) + "search", "GET", params, this);
        this.request.start();
    }

    void showLocation(double lat, double lng) {
        LatLng position = new LatLng(lat, lng);
        // Clears earlier markers so that only the marker for the new position remains.
        this.map.clear();
        // The zoom comes from the string resource parsed in onCreate.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(this.zoom).build();
        this.map.b(CameraUpdateFactory.newCameraPosition(cameraPosition));
        this.map.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(DrawableIds.checkinMarker)));
    }

    // The list has been scrolled past the header once; later layouts leave it in place.
    final void onLayoutReady() {
        this.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
    }

    // Requests an app access token first when none is cached, otherwise searches places right away.
    final void requestPlaces() {
        // Shown here, and hidden by the places branch of onSuccess or by onError.
        this.progressBar.setVisibility(View.VISIBLE);
        if (FacebookRequests.accessToken == null) {
            Bundle params = new Bundle();
            params.putString("client_id", this.getString(StringIds.facebookAppId));
            params.putString("client_secret", this.getString(StringIds.facebookAppSecret));
            // Client-credentials grant: the app id and secret obtain an app token, not a user
            // token. Id 1 routes the reply to the token branch.
            params.putString("grant_type", "client_credentials");
            Log.d("FacebookCheckin", "Facebook Key Request Fired");
            this.request = new AsyncRequestTask(1, getString(StringIds.facebook_graph_url) + "oauth/access_token", "GET", params, this);
            this.request.start();
        } else {
            this.searchPlaces();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.locationHelper = new LocationAcquirer(this, locationCallback);
        inflateContent(LayoutIds.facebookCheckin);
        this.map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(ViewIds.checkinMap)).getMap();
        this.map.getUiSettings().a();
        this.map.getUiSettings().b();
        this.map.a(false);
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The zoom resource must hold a plain integer; otherwise parseInt throws and onCreate
        // fails.
        this.zoom = Integer.parseInt(this.getResources().getString(StringIds.checkinMapZoom));
        this.list = (ListView)this.findViewById(ViewIds.checkinPlacesList);
        this.inflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.headerView = (LinearLayout) this.inflater.inflate(LayoutIds.facebookCheckinHeader, null, false);
        // Added as a non-selectable header, so tapping it does not count as choosing a place.
        this.list.addHeaderView(this.headerView, null, false);
        this.locateButton = (ImageView) this.headerView.findViewById(ViewIds.checkinLocateButton);
        this.locateButton.setOnClickListener(locateClickListener);
        this.searchInput = (EditText) this.headerView.findViewById(ViewIds.checkinSearchField);
        // Removed again in onLayoutReady.
        this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        this.searchInput.addTextChangedListener(this.searchTextWatcher);
        setTitleText("Where Are You?");

    }

    @Override
    public final void onSuccess(int request, String response) {

        /* CHECK THE REQUEST TYPE AND PROCESS THE DATA */
        switch (request) {
            /*
             * RECEIVE AUTH KEY AND SEARCH FOR PLACES
             */
            case 1:
                // The reply is read as key=value, and the token is the text after the first '='.
                // For example, "access_token=abc" gives "abc", and a further '=' would cut the
                // token short. It is stored statically, so later requests and other screens skip
                // this step.
                FacebookRequests.accessToken = response.split("=")[1];
                Log.d("FacebookCheckin", "Auth Key received");
                this.searchPlaces();
                break;

            /*
             * RECEIVE NEARBY PLACES AND DISPLAY THEM
             */
            case 2:
                gson = new Gson();
                Log.d("FacebookCheckin", "response is " +response);
                places = gson.fromJson(response, CheckinPlaces.class);
                CheckinPlaces places = this.places;
                // An empty result leaves the list as it was, and the spinner is still hidden
                // below.
                if (!places.getData().isEmpty()) {

                    // The ProfileAdapter is built from the first non-empty result only and reused
                    // afterwards. Each reply gets a new CheckinPlacesAdapter that wraps it
                    // together with the newest places.
                    if (this.placesAdapter == null) {
                        this.placesAdapter = new ProfileAdapter(this, LayoutIds.facebookCheckinPlaceItem, places.getData());
                    }

                    this.list.setAdapter(new CheckinPlacesAdapter(this, this.placesAdapter, places));
                    this.list.setOnItemClickListener(this.placeClickListener);

                }
                this.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both coordinates must be non-zero to count as known; for example, 0 and 5.2 start a new
        // location lookup.
        if (this.latitude != 0 && this.longitude != 0) {
            this.showLocation(this.latitude, this.longitude);
        }else{
            this.locationHelper.start();
        }
    }


    @Override
    public final void onError(int type, int response, String debug) {
        // Hides the spinner and tells the user. The cached token and the list are left unchanged.
        this.progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(this, "Unable to Fetch Data, Please retry", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Dialog onCreateDialog(int which) {
        AlertDialog dialog;
        AlertDialog.Builder builderError = new AlertDialog.Builder(this);
        dialog = null;

        // Only id 0 is built, the location-unavailable alert with Settings and Close buttons; any
        // other id returns null.
        switch(which) {
            case 0:

                builderError.setIcon(DrawableIds.alertIcon).setTitle("Location Unavailable").setMessage(getResources().getString(StringIds.locationUnavailableMessage)).setPositiveButton(
                        "Settings", new CheckinLocationSettingsListener(this)).setNegativeButton(
                        "Close", new CheckinFinishDialogListener(this));

                dialog = builderError.create();

                break;
        }

        return dialog;
    }

}
