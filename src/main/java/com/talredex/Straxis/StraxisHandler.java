/*
 * Carries out the launcher steps that Straxis posts as messages. Message 0 decides what follows a
 * loaded config, 1 shows the next splash frame, 2 starts the theme download and 3 downloads
 * resources. It reads and writes Straxis fields directly, such as syncTask, loader, themeLoaded
 * and serviceStarted. Straxis creates it during construction, so messages run on that thread's
 * looper.
 */
package com.talredex.Straxis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BGService.Service.BGService;
import com.talredex.Straxis.Config.Model.Config;
import com.talredex.Straxis.District.Activity.DistrictCategoryActivity;
import com.talredex.Straxis.ThemeManager.ThemeLoader;
import com.talredex.Straxis.ThemeManager.Themes;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XMultimedia.download.HighResImageTask;
import com.talredex.Straxis.XMultimedia.download.LowResImageTask;
import com.talredex.Straxis.analytics.AnalyticsTracker;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class StraxisHandler extends Handler {

	final Straxis activity;
	
	StraxisHandler(Straxis activity) {
		this.activity = activity;
	}
	
    @Override
	public final void handleMessage(Message msg) {
	switch (msg.what) {
        // config loaded: show the notice dialog or start the home screen
        case 0:
            if(AppUtils.loadDrawable(activity.activity4,"homepage.png")!=null){
				activity.linearLayout.setBackgroundDrawable(AppUtils.loadDrawable(activity.activity4,"homepage.png"));
			 }
			// Config handling is over at this point, so the sync task is marked not running before
			// either branch.
			activity.syncTask.setRunning(false);
			Config c = activity.configHolder.getConfig();
	        // The notice branch needs a non-null config and a non-null region that is empty or
	        // equals this package name. A null config or region, or any other region, continues to
	        // the next screen. Both ways out of the dialog end the process.
	        if(c != null && c.getRegion() != null && (c.getRegion().length() == 0 || activity.getPackageName().equals(c.getRegion())))
	        {
	        	AlertDialog.Builder builder;
	        	builder = new AlertDialog.Builder(activity)
	            .setMessage(activity.configHolder.getConfig().getHost())
	            .setTitle(activity.getString(StringIds.noticeTitle))
	            .setPositiveButton("Ok", new OpenUrlExitListener(activity, c.getEndpoint()))
	            .setOnCancelListener(new CancelExitListener(activity));
	            builder.create().show();
	        } else {
				if(activity.configHolder != null && c != null ) {
			        // defaultUiName keeps its previous value when there is no config.
			        ApplicationController.defaultUiName=c.getToken();
				}

			 // Analytics is set up and this screen recorded only when a UI name is known.
			 if (!TextUtils.isEmpty(ApplicationController.defaultUiName)) {
			    ApplicationController.resourceFlag = true;	
                    AnalyticsTracker.getInstance().initialize(activity.activity4, ApplicationController.defaultUiName);
                    AnalyticsTracker.getInstance();
                    AnalyticsTracker.trackView(activity.getActivityTitle());
			 }
			 	 					
			// Keeps a second run of case 0 from starting the next screen again.
			if (!activity.themeLoaded) {
				activity.themeLoaded = true;
				
				// district browsing
		        SharedPreferences prefs = activity.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
		        boolean categoryFlag = prefs.getBoolean("showCategory", true); 
		        // District categories open only when a config exists, it is encrypted and
		        // showCategory (default true) is set. Otherwise the primary UI chosen by
		        // isPrimaryUI, default true, opens.
		        if(c == null || !c.getEncrypted() || !categoryFlag) {		
			        ApplicationController.setPrimaryUi(activity.prefs.getBoolean("isPrimaryUI", true));
			        activity.startActivity(AppUtils.buildActivityIntent(activity, activity.app.loadPrimaryUi()));
		        } else {
			        activity.startActivity(new Intent(activity, DistrictCategoryActivity.class));			    
		        }
				
				// The splash screen closes once the next screen has started; the code below still
				// runs in this call.
				activity.finish();

				// Queue the background image downloads
				if (!activity.serviceStarted) {
					activity.serviceStarted = true;
					BGService.enqueue(activity.activity4, new LowResImageTask());
					BGService.enqueue(activity.activity4, new HighResImageTask());
				}
			}
		      }
		break;
        // next splash frame
        case 1:
		// Wraps from 8 back to 0, cycling through all nine frames.
		activity.mFrameIndex = (activity.mFrameIndex + 1) % 9;
		activity.showFrame(activity.mFrameIndex);
		break;

		// download the theme
		case 2:
			// Built from two string resources and ending in ?; only debug mode appends the i,
			// platform and mod parameters.
			String theme_url = activity.getResources().getString(StringIds.themeHost)
					+ activity.getResources().getString(StringIds.themePath) + "?";
	        if(ApplicationController.debugDumpEnabled) {
				List<NameValuePair> qparams = new ArrayList<NameValuePair>();
				qparams.add(new BasicNameValuePair("i", activity.activity4.getResources().getString(StringIds.appId)));
				qparams.add(new BasicNameValuePair("platform", "android"));
				qparams.add(new BasicNameValuePair("mod", "" + AppUtils.getLastModified("Theme")));
				theme_url = AppUtils.appendQueryParams(theme_url, qparams);
			}	
			ThemeLoader themeLoader = new ThemeLoader(activity.activity4, activity.handler);

			if (activity.loader != null) {
				activity.loader.stop();
			}
			// This replaces the earlier loader reference once that task is stopped, so onDestroy
			// stops this theme download.
			activity.loader = new DownloadTask(activity, "Theme", "Theme", theme_url, activity.themes,
					Themes.class, true, themeLoader);
			activity.loader.start();
			break;
		// download resources
		case 3:
			// Runs on this handler's thread, so the next queued message waits until it returns.
			activity.downloadResources();

			break;
		default:
			break;
		}
	}
}
