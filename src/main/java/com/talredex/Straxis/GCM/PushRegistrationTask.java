/*
 * Registers a GCM token with the push server, with an optional location attached. execute must run
 * first: it sets deviceId, context and locationManager, starts location updates, and posts a
 * LocationTimeoutTask to run 30 seconds later. Either the first location update
 * (onLocationChanged) or the timeout, when nothing has registered yet, calls sendRegistration.
 * That method sends a GET request with device, token, coordinates, gcm flag, user type and saved
 * category ids, then sets ApplicationController.isReady when the reply has TYPE SUCCESS and a
 * non-empty REGISTRATIONID. The package-visible fields let LocationTimeoutTask stop updates and
 * check registered.
 */
package com.talredex.Straxis.GCM;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BGService.Task.PrioritizedTask;
import com.talredex.Straxis.District.Activity.CategoryStorage;
import com.talredex.Straxis.District.Model.DistrictCategory;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.InstallationId;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PushRegistrationTask extends PrioritizedTask implements LocationListener {

	private String deviceId;
	private Handler handler;
	private String token;
	private String userType = "";
	private LocationTimeoutTask timeoutTask;
	LocationManager locationManager;
	Context context;
    boolean registered;

	public PushRegistrationTask(String token, String userType) {
		this.token = token;
		this.userType = userType;
	    timeoutTask = new LocationTimeoutTask(this);
        registered = false;
	}

	/**
	 * Returns the text between the first opening and first closing tag, or "" when the opening tag
	 * is absent or the closing tag comes before the content. For "<TYPE>SUCCESS</TYPE>", start is
	 * 0, content begins at 0+4+2=6, end is 13, giving "SUCCESS".
	 */
	private static String extractTagValue( String xmlString, String tag ) {
		int start = xmlString.indexOf( "<" + tag + ">" );
		int end = xmlString.indexOf( "</"+tag+">" );
		if( start < 0 || end < start + tag.length()+2 ) {
			return "";
		}
		return xmlString.substring( start + tag.length()+2, end );
	}

	void sendRegistration( Context context, Location location ) {

		String receiString = "";
		HttpURLConnection con = null;
		InputStream is = null;

		try {
			List<NameValuePair> data = new ArrayList<NameValuePair>();
			data.add( new BasicNameValuePair("device", deviceId) );
			data.add( new BasicNameValuePair("token", token) );

            // Coordinates are sent only when a location arrived; the timeout path passes null and
            // omits them.
            if( location != null ) {
                data.add(new BasicNameValuePair("latitude", "" + location.getLatitude()));
                data.add(new BasicNameValuePair("longitude", "" + location.getLongitude()));
            }

			data.add(new BasicNameValuePair("gcm", "1"));

			if( userType != null && !userType.equals("") ) {
				data.add( new BasicNameValuePair("usertype", userType) );
			}

			
			List<DistrictCategory> categories = CategoryStorage.loadCategories( context );
			// Saved category ids are joined with commas, e.g. ids 4 and 7 become "4,7"; the
			// parameter is omitted when none are stored.
			if( categories != null && categories.size() > 0  ) {
				List<String> cats = new ArrayList<String>();
				for( int i=0; i<categories.size(); i++ ) {
					cats.add( "" + categories.get(i).getCategoryId() );
				}

				String categoryIds = TextUtils.join( ",", cats );
				data.add( new BasicNameValuePair("categories", categoryIds) );
			}

			String url = AppUtils.buildAltFeedUrl( context, StringIds.pushRegistration, data);
			Log.d( "GCMTask", "URL " + url );

			con = (HttpURLConnection) (new URL(url)).openConnection();
			con.setRequestMethod("GET");
			con.connect();

			is = con.getInputStream();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] byteBuffer = new byte[1024];
			byte[] byteData;
			int nLength = 0;
			// Reads the whole response body in 1024-byte chunks before converting it to a String.
			while ((nLength = is.read(byteBuffer)) != -1) {
				baos.write(byteBuffer, 0, nLength);
			}
			byteData = baos.toByteArray();
			receiString = new String(byteData);
			Log.e( "GCMTask", "receiString ID " + receiString );

			baos.close();
			is.close();
            // Set only after the body was read in full; any exception leaves it false, so a later
            // timeout can still attempt registration.
            registered = true;

		} catch (Exception e) {
            Log.e( "GCMTask", "Submit", e );
		} finally {
			if( is != null ) {
				try {
					is.close();
				} catch (Exception e) {
					Log.e( "GCMTask", "Close", e );
				}
			}
			if( con != null ) {
				con.disconnect();
			}
		}

		// After a failed request receiString stays "", so nothing is parsed and isReady is left
		// unchanged.
		if( !receiString.equals( "" ) ) {
			String type = extractTagValue( receiString, "TYPE" );
			if( type.equals("SUCCESS") ) {
				String text = extractTagValue( receiString, "REGISTRATIONID" );
				if( text.length() > 0 ) {
					ApplicationController.isReady = true;
				}
			}
		}
	}

	@Override
	public final int priority() {
		return 1;
	}

	@Override
	public final void execute(Context context) {

		// The InstallationId constructor is called with the context before the static getter is
		// read.
		new InstallationId(context);
		deviceId = InstallationId.getInstallationId();

        // The Handler binds to the calling thread's Looper; the timeout task later runs on that
        // thread.
        handler = new Handler();

		this.context = context;

		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

		// Create a criteria object needed to retrieve the provider
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setSpeedRequired(true);
		// A GPS result is swapped for the network provider, so only a coarse source is ever
		// requested.
		String provider = locationManager.getBestProvider(criteria, false);

		if (provider.equals(LocationManager.GPS_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}

		locationManager.requestLocationUpdates(provider, 0, 0, this);
        handler.postDelayed(timeoutTask, 30000);
	}

	@Override
	public final void onLocationChanged(Location location) {
        Log.d("GCMTask", "Location changed calling push");
		// Updates are removed before sending, so later location updates do not trigger more
		// registrations.
		locationManager.removeUpdates(this);
		sendRegistration( context, location );
	}

	@Override
	public final void onProviderDisabled(String provider) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
