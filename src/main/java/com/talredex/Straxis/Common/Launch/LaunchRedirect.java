/*
 * Sends a launching activity on to the app's main screen and closes the launcher. With user data
 * present it restores the primary-UI preference (defaulting to true), builds that screen's intent
 * with NEW_TASK and CLEAR_TOP flags and animate set to false, and starts it; with null data it
 * only finishes the caller.
 */
package com.talredex.Straxis.Common.Launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.AppUtils;

/*
 * Start the main activity
 */
public final class LaunchRedirect {
 
 public static void openMain(Activity activity, String userData){
  if (userData != null) {
   ApplicationController.setPrimaryUi(activity.getSharedPreferences("u360prefs", Context.MODE_PRIVATE).getBoolean("isPrimaryUI", true));
   Intent mainIntent = AppUtils.buildActivityIntent(activity, ApplicationController.loadPrimaryUi());
   mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
   mainIntent.putExtra("animate", false);
   activity.startActivity(mainIntent); 
  }
  activity.finish();
  return;
 }
}
