/*
 * Obtains one location fix for an activity, trying a fine provider and then, on failure, a coarse
 * one. Each phase posts a 30-second timeout task, may show a cancelable progress dialog, and
 * registers this object for updates. The helper tasks and listeners read its package-private
 * fields to clean up and notify the callback.
 */
package com.talredex.Straxis.location;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public final class LocationAcquirer implements LocationListener {
	
	Handler handler;
	LocationManager locationManager;
	ProgressDialog progressDialog;
	boolean locationReceived;
	FineTimeoutTask fineTimeout;
	CoarseTimeoutTask coarseTimeout;
	private Activity activity;
	
	/**
	 * Static, so it is shared by every instance: a later start() chooses its first phase from the
	 * provider that delivered the last fix.
	 */
	private static String lastProvider = null;
	private static Location lastLocation = null;
	// 1 = fine (GPS) request running, 2 = coarse (network) request running
	private int phase = 0;
	
	private String provider; 
	
	LocationCallback callback = null;
	
	/**
	 * When true, FineTimeoutTask starts the coarse phase instead of reporting a timeout.
	 */
	boolean allowCoarse = true;
	
	/**
	 * With no dialog, the tasks skip dismissing it, and the user has no way to cancel.
	 */
	boolean dialogSuppressed = false;
	
	public LocationAcquirer(Activity parent, LocationCallback callback) {
		this.activity = parent;

		this.callback = callback;
	}
	
	/**
	 * Relies on the handler created in start(). The timeout is posted before registering, so the
	 * phase ends after 30 seconds even if no update ever arrives. Passing false to getBestProvider
	 * lets it pick a provider that is not enabled.
	 */
	private void requestFineLocation() {
		Log.d("LocationAcquirer", "Requesting Fine Location");
		phase = 1;
		fineTimeout = new FineTimeoutTask(this);
		handler.postDelayed(fineTimeout, 30000L);
		
		if (!dialogSuppressed) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("Please wait, Acquiring Location via GPS");
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new FineCancelListener(this));
			progressDialog.show();	
		}
		
		locationManager = (LocationManager)activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setSpeedRequired(true);
		
		provider = locationManager.getBestProvider(criteria, false);
		
		Log.d("LocationAcquirer", "Contacting Provider "+ provider);
		
		locationManager.requestLocationUpdates(provider, 0, 0, this);			
	}
	
	public void enableCoarseFallback() {
		allowCoarse = true;
	}
	
	public void suppressDialog() {
		dialogSuppressed = true;
	}
	
	/**
	 * new Handler() binds to the calling thread's looper, so the timeout tasks run there. With no
	 * earlier fix, or one from GPS, fine comes first; after a network fix only the coarse phase
	 * runs.
	 */
	public void start() {
		locationReceived = false;
		handler = new Handler();
		
		Location lastLoc = lastLocation;
		
		
		if (lastProvider == null) {
			requestFineLocation();
		} else {
			if (lastProvider.equals(LocationManager.GPS_PROVIDER)) {
				requestFineLocation();
			} else {
				requestCoarseLocation();
			}
		}
	}

	
	protected final void requestCoarseLocation() {
		Log.d("LocationAcquirer", "Requesting Coarse Location");
		phase = 2;
		coarseTimeout = new CoarseTimeoutTask(this);
		handler.postDelayed(coarseTimeout, 30000L);
		
		if (!dialogSuppressed) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("Please wait, Acquiring Location via Network");
			progressDialog.setCancelable(true);
			progressDialog.show();
			progressDialog.setOnCancelListener(new CoarseCancelListener(this));
		}
		
		locationManager = (LocationManager)activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setSpeedRequired(true);
		
		provider = locationManager.getBestProvider(criteria, false);
		// A coarse criteria can still select GPS, so it is replaced with the network provider.
		if (provider.equals(LocationManager.GPS_PROVIDER)) provider = LocationManager.NETWORK_PROVIDER;
		Log.d("LocationAcquirer", "Contacting Provider "+ provider);
		locationManager.requestLocationUpdates(provider, 0, 0, this);			
	}

	/**
	 * Cancels the delayed timeout and runs that task at once on the UI thread to dismiss the
	 * dialog; because locationReceived is already true, it reports no timeout and starts no
	 * fallback.
	 */
	@Override
	public final void onLocationChanged(Location arg0) {
		lastProvider = provider;
		
		locationReceived = true;

		if (phase == 1) {
			handler.removeCallbacks(fineTimeout);
			activity.runOnUiThread(fineTimeout);
			
			lastLocation = arg0;
			Log.d("LocationAcquirer", "Location Update " + provider + " " + arg0.getLatitude() + " " + arg0.getLongitude());
			locationManager.removeUpdates(this);
			if (callback != null) callback.onLocationFound(arg0);
		} else if (phase == 2) {
			handler.removeCallbacks(coarseTimeout);
			activity.runOnUiThread(coarseTimeout);
			
			lastLocation = arg0;
			Log.d("LocationAcquirer", "Location Update " + provider + " " + arg0.getLatitude() + " " + arg0.getLongitude());
			locationManager.removeUpdates(this);
			if (callback != null) callback.onLocationFound(arg0);
		}
	}

	@Override
	public final void onProviderDisabled(String arg0) {
		// Once a fix has arrived the phase is already over, so this notice is ignored.
		if (locationReceived) return;
		
		// Running the timeout task early can start the coarse fallback.
		if (phase == 1) {
			Log.d("LocationAcquirer", "Fine Location Provider is dead");
			handler.removeCallbacks(fineTimeout);
			activity.runOnUiThread(fineTimeout);
		} else if (phase == 2) {
			Log.d("LocationAcquirer", "Coarse Location Provider is dead");
			handler.removeCallbacks(coarseTimeout);
			activity.runOnUiThread(coarseTimeout);
		}
	}

	@Override
	public final void onProviderEnabled(String arg0) {

	}

	@Override
	public final void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

}
