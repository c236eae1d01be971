// Stand-in for Google Play services maps v2 GoogleMap: keeps the markers, lines, camera, map type and listeners set on it.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private final UiSettings uiSettings = new UiSettings();
	private int mapType = MAP_TYPE_NORMAL;
	private boolean flag;
	private CameraPosition cameraPosition;
	private CameraUpdate lastCameraUpdate;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener infoWindowClickListener;

	GoogleMap() {
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Returns nothing here, unlike Play services, which returns the Polyline it draws.
	 */
	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	/** moveCamera. */
	public void a(CameraUpdate update) {
		applyCamera(update);
	}

	/** animateCamera. */
	public void b(CameraUpdate update) {
		applyCamera(update);
	}

	/** animateCamera, second form. */
	public void c(CameraUpdate update) {
		applyCamera(update);
	}

	/**
	 * Only records the update, with no move or animation. A bounds update leaves the position
	 * unchanged, so getCameraPosition stays null until a position update arrives, unlike Play
	 * services, which always reports a position.
	 */
	private void applyCamera(CameraUpdate update) {
		lastCameraUpdate = update;
		if (update.getCameraPosition() != null) {
			cameraPosition = update.getCameraPosition();
		}
	}

	/** Drops markers and lines. */
	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** The boolean map flag (set for hybrid); only kept. */
	public void a(boolean value) {
		flag = value;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Nothing to load here, so the map counts as loaded at once. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		if (callback != null) {
			callback.onMapLoaded();
		}
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public List<PolylineOptions> getPolylines() {
		return polylines;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public CameraUpdate getLastCameraUpdate() {
		return lastCameraUpdate;
	}

	public boolean getFlag() {
		return flag;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

	public OnInfoWindowClickListener getInfoWindowClickListener() {
		return infoWindowClickListener;
	}
}
