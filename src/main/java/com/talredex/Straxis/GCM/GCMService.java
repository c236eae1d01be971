/*
 * Receives GCM push intents and turns each message into a status-bar notification. onMessage
 * URL-decodes the "message" extra, parses its JSON into a PushMessage, picks a target activity
 * from the code segment id and url, and posts an auto-cancelling notification whose PendingIntent
 * opens it. onRegistered reads the stored user type and queues a PushRegistrationTask on
 * BGService, which reports the new registration id to the server. The other callbacks only log or
 * defer to the base class.
 */
package com.talredex.Straxis.GCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.BGService.Service.BGService;
import com.talredex.Straxis.Calendar.Activity.CalendarDetails;
import com.talredex.Straxis.Common.Activity.NewsDetails;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.GCM.Model.PushMessage;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Straxis;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XAthletics.Activity.ScheduleEvent;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMService  extends GCMBaseIntentService {

	/**
	 * Incremented once per notification and used as the PendingIntent request code. With flags 0,
	 * a matching existing PendingIntent would be reused with its old extras, so distinct codes
	 * keep each notification's own target.
	 */
	private static int requestCounter = 0;

	public GCMService() {
		super("" );
	}

	// Handles an incoming push message and posts a notification for it
	@Override
	protected final void onMessage(Context context, Intent intent) {

		Log.d( "GCMService", "Message" );
		Log.d( "GCMService", intent.getExtras().toString() );

		// The extra carries URL-encoded JSON; it is decoded before parsing.
		String jsonmessage = intent.getExtras().getString( "message" );

		PushMessage message = null;

		try {

			// A missing or empty message skips all work and only logs in the else branch.
			if(jsonmessage != null && !jsonmessage.isEmpty() ) {
			
				String data = URLDecoder.decode( jsonmessage );
				Log.d( "GCMService", data);
				JSONObject messageObj;
			
				try {
					// All six keys are required: getString throws JSONException when any is
					// absent, which logs and returns without posting anything.
					messageObj = new JSONObject( data );
					message = new PushMessage();
					message.setTitle( messageObj.getString( "title" ) );
					message.setSubtitle( messageObj.getString( "subtitle" ) );
					message.setUrl( messageObj.getString( "url" ) );
					message.setCodeIdentifier( messageObj.getString( "codeidentifier" ) );
					message.setCodeSegmentId( messageObj.getString( "codesegmentid" ) );
					message.setItemGuid( messageObj.getString( "itemguid" ) );

				} catch(JSONException e) {
					e.printStackTrace();
					Log.e( "GCMService", "Error Occured" + data );
					return;
				}

				NotificationManager notificationMgr = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );

				String tickerMessage = message.getSubtitle();
				long when = System.currentTimeMillis();
				// The subtitle serves as both ticker and body text; FLAG_AUTO_CANCEL removes the
				// notification once it is tapped.
				Notification notification = new Notification( DrawableIds.notificationIcon, tickerMessage, when );
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				String contentTitle = message.getTitle();
				String contentText = message.getSubtitle();

				// -1 marks "no usable segment id" and selects the url or main-activity routes
				// below.
				int codeSegmentId = -1;
				Intent notificationIntent = null;

				// The id is parsed only when it is non-empty and the url is not the literal text
				// "null" in any case. Text that is not an integer, such as "abc", falls back to
				// -1; "3" yields 3.
				if( message != null && message.getCodeSegmentId() != null && !message.getCodeSegmentId().equals( "" ) && !message.getUrl().equalsIgnoreCase( "null" ) ) {
					try {
						codeSegmentId = Integer.parseInt(message.getCodeSegmentId());
					} catch (Exception e) {
						codeSegmentId = -1;
					}
				}

				// Route choice: a segment id goes through ActivityPicker, otherwise a non-empty
				// url opens URLWebView with guid "gcm", otherwise the main Straxis activity opens.
				if (codeSegmentId != -1) {
					notificationIntent = ActivityPicker.createModuleIntent( GCMService.this, codeSegmentId, 9999, message.getUrl(), message.getTitle(), null );
				}else if( message.getUrl().length() != 0 && !message.getUrl().equalsIgnoreCase( "null" ) ) {
					notificationIntent = new Intent( GCMService.this, URLWebView.class );
					notificationIntent.putExtra( "Url", message.getUrl() );
					notificationIntent.putExtra( "guid", "gcm" );
				} else {
					notificationIntent = new Intent( GCMService.this, Straxis.class );
				}

				// Ids 1, 3, and 2 with a known identifier keep the intent built above but retarget
				// its class and add the feed URL and title. Other ids, and id 2 with any other
				// identifier, keep ActivityPicker's target.
				if (codeSegmentId == 1 ) {
					notificationIntent.setClass( GCMService.this, NewsDetails.class );
					notificationIntent.putExtra( "feedURL", AppUtils.buildFeedUrl( context , StringIds.newsFeed ) );
					notificationIntent.putExtra( "TitleBarName", message.getTitle() );
				} else if( codeSegmentId == 3 ) {
					notificationIntent.setClass( GCMService.this, CalendarDetails.class );
					notificationIntent.putExtra( "feedURL", AppUtils.buildFeedUrl( context, StringIds.calendarFeed ) );
					notificationIntent.putExtra( "TitleBarName", message.getTitle() );
				} else if( codeSegmentId == 2 ) {
					if( message.getCodeIdentifier().equals( "athletics_news" ) ) {
						notificationIntent.setClass( GCMService.this, NewsDetails.class );
						notificationIntent.putExtra( "feedURL", AppUtils.buildFeedUrl( context , StringIds.athleticsFeed) );
						notificationIntent.putExtra( "TitleBarName", message.getTitle() );
					} else if( message.getCodeIdentifier().equals( "athletics_schedule" ) ) {
						notificationIntent.setClass( GCMService.this, ScheduleEvent.class );
						AppUtils.buildFeedUrl( context , StringIds.athleticsFeed);
						notificationIntent.putExtra( "TitleBarName", message.getTitle() );
					}
				}

				// SINGLE_TOP delivers the intent to an existing instance when it is already on
				// top, and the timestamp extra varies each intent.
				notificationIntent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
				notificationIntent.putExtra( "SystemTime", System.currentTimeMillis() );

				// The item guid replaces the "gcm" guid only for routed segment ids; -1 and 0 keep
				// whatever guid is already set.
				if( codeSegmentId != -1 && codeSegmentId != 0 ) {
					notificationIntent.putExtra( "guid", message.getItemGuid() );
				}

				PendingIntent contentIntent = PendingIntent.getActivity( GCMService.this, requestCounter++, notificationIntent, 0 );
				notification.setLatestEventInfo( context, contentTitle, contentText, contentIntent);

				// Routed ids and messages with a url share notification id 9999, so each replaces
				// the previous one. Only an unrouted message with an empty url uses 66666.
				if( codeSegmentId != -1 && codeSegmentId != 0 ) {
					notificationMgr.notify(9999, notification);
				} else {
					if( message.getUrl().length() == 0 ) {
						notificationMgr.notify(66666, notification);
					} else {
						notificationMgr.notify(9999, notification);
					}
				}

			} else {
				Log.e( "GCMService", "GCM Message is null" );
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e( "GCMService", "Error Occured: GSMService:onMessage" );
		}

	}

	// Reports an error from the GCM service
	@Override
	protected final void onError(String errorId) {
		Log.i( "GCMService", "Received error: " + errorId );
	}

	// Handles a recoverable error the default way
	@Override
	protected final boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	// Sends the new registration id to the server in the background
	@Override
	protected final void onRegistered(Context context, String registrationId) {
		Log.i( "GCMService", "Device registered" );
		// A missing user type defaults to "", which PushRegistrationTask leaves out of the
		// request.
		SharedPreferences prefs = getSharedPreferences( "u360prefs", MODE_PRIVATE );
		
		String userType = prefs.getString("usertype", "");
		// The network and location work is handed to the background queue instead of running in
		// this callback.
		BGService.enqueue( context, new PushRegistrationTask( registrationId, userType ) );
	}

	// Reports that the device was unregistered
	@Override
	protected final void onUnregistered(String registrationId) {
		Log.i( "GCMService", "unregistered = "+ registrationId);
	}

}
