/*
 * Turns a numeric module id into an Intent that opens that module's screen. createIntentWithType
 * and createUrlIntent adjust their arguments and pass them to createModuleIntent.
 * createModuleIntent builds dial or view intents for ids 2002 and 2003 itself. For any other id it
 * asks resolveActivityClass for an activity class and then attaches the ModuleID, Url, Title and
 * Param extras. resolveActivityClass reads static flags, set through the setters and the public
 * loggedIn field, so their values at call time decide whether a login screen is chosen instead. A
 * null return means no class was resolved.
 */
package com.talredex.Straxis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talredex.Straxis.Admissions.Activity.AdmissionsLanding;
import com.talredex.Straxis.Alumni.Activity.AlumniLanding;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Blog.Activity.Blog;
import com.talredex.Straxis.Bulletins.Activity.Bulletins;
import com.talredex.Straxis.Calendar.Activity.Calendar;
import com.talredex.Straxis.CampusAccess.Activity.CampusAccessLanding;
import com.talredex.Straxis.CampusTour.Activity.CampusTour;
import com.talredex.Straxis.Checklist.Activity.CheckList;
import com.talredex.Straxis.Common.Activity.CommonGroupLogin;
import com.talredex.Straxis.Contact.Activity.ContactFormActivity;
import com.talredex.Straxis.Course.Activity.CourseList;
import com.talredex.Straxis.CustomModule.Activity.CustomModule;
import com.talredex.Straxis.Debate.Activity.DebateLanding;
import com.talredex.Straxis.Desire2Learn.Activity.Desire2Learn;
import com.talredex.Straxis.Dining.Activity.DiningLanding;
import com.talredex.Straxis.Directory.Activity.Directory;
import com.talredex.Straxis.Directory.Activity.DirectoryLogin;
import com.talredex.Straxis.Discussion.Activity.DiscussionLogin;
import com.talredex.Straxis.Emergency.Activity.EmergencyLanding;
import com.talredex.Straxis.FaithService.Activity.FaithServiceLanding;
import com.talredex.Straxis.Groups.Activity.GroupLogin;
import com.talredex.Straxis.Info.Activity.Info;
import com.talredex.Straxis.Info.Activity.TermOfUse;
import com.talredex.Straxis.Library.Activity.LibraryLanding;
import com.talredex.Straxis.Links.Activity.Links;
import com.talredex.Straxis.Polls.Activity.QuestionsWindow;
import com.talredex.Straxis.Radio.Activity.RadioActivity;
import com.talredex.Straxis.Settings.Activity.SettingActivity;
import com.talredex.Straxis.Social.Facebook.Activity.FacebookLogin;
import com.talredex.Straxis.Social.Linkedin.Activity.LinkedInLanding;
import com.talredex.Straxis.SubModuleConfig.Activity.SubModuleGeneric;
import com.talredex.Straxis.Twitter.Activity.TwitterMain;
import com.talredex.Straxis.Weather.Activity.Weather;
import com.talredex.Straxis.WebView.Activity.StaticWebView;
import com.talredex.Straxis.WebView.Activity.URLWebView;
import com.talredex.Straxis.XAthletics.Activity.Athletics;
import com.talredex.Straxis.XAthletics.Nuo.Activity.AthleticsLanding;
import com.talredex.Straxis.XCampusMap.Activity.CampusMap;
import com.talredex.Straxis.XCampusNews.Activity.Campusnews;
import com.talredex.Straxis.XCampusNews.Activity.NewsCategories;
import com.talredex.Straxis.XMultimedia.Activity.ImageGrid;
import com.talredex.Straxis.XMultimedia.Activity.Multimedia;
import com.talredex.Straxis.XMultimedia.Activity.Photostream;
import com.talredex.Straxis.XMultimedia.Activity.VideoList;

/**
 * Every member is static, so a flag changed through a setter applies to every later resolution in
 * the process.
 */
public final class ActivityPicker {

    // modules hidden while accessibility is enabled
    private static int[] hiddenModules = {24, 13, 5, 4, 31, 47};
    
    /**
     * Set through setDirectoryDisabled; while true, module 15 resolves to DirectoryLogin instead
     * of Directory.
     */
    private static boolean directoryDisabled = false;
    /**
     * Has the same effect on module 15 as directoryDisabled; either flag alone is enough.
     */
    private static boolean directoryPublic = false;
    /**
     * While true and loggedIn is false, every module id resolves to CommonGroupLogin and the
     * switch is skipped.
     */
    private static boolean groupLoginEnabled = false;
	
	/**
	 * Public and written without a setter; it only matters while groupLoginEnabled is true.
	 */
	public static boolean loggedIn = false;

	/**
	 * Chooses which id resolves the activity and which id goes into the ModuleID extra. With a
	 * non-zero newsType, newsType picks the activity and moduleId becomes the custom id: moduleId
	 * 1001 with newsType 1 resolves module 1 with ModuleID 1001. With newsType 0, moduleId
	 * resolves and customModuleId is kept: (1001, 5, 0) resolves 1001 with ModuleID 5, while
	 * (1001, 9999, 0) falls back to ModuleID 1001. Category is always passed as null.
	 */
	public static Intent createIntentWithType(Context context, int moduleId, int customModuleId, int newsType, String param,String title) {

		if (newsType != 0) {
			customModuleId = moduleId;
		} else {
			newsType = moduleId;
		}

		return createModuleIntent(context, newsType, customModuleId, param, title, null);
	}

	/**
	 * Returns a ready intent or null. Ids 2002 and 2003 skip class resolution entirely, so for
	 * them the UI mode is not updated and no extras are added. Every other id goes through
	 * resolveActivityClass, and the intent is dropped with a log line if that yields no class.
	 */
	public static Intent createModuleIntent(Context context, int moduleId, int customModuleId, String param, String title, String category) {

		Intent intent = null;
		Class<? extends Activity> activity = null;

		// Handle special URL shortcut cases:
		if (moduleId == 2002) {
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(param));
		} else if (moduleId == 2003) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(param));
		}
		else {
			intent = new Intent();
			// The same intent is passed in so resolveActivityClass can add extras such as header,
			// feed, categoryType or ModuleID before the class is set.
			activity = resolveActivityClass(context, moduleId, intent);

			if (activity != null) {
				intent.setClass(context, activity);
				// Add UI context info
				if (customModuleId != 9999) {
					// 9999 means there is no custom id, and createUrlIntent always passes it, so
					// its intents carry moduleId. This write replaces any ModuleID that
					// resolveActivityClass put on the intent for the group-login screen.
					intent.putExtra("ModuleID", customModuleId);
				} else {
					intent.putExtra("ModuleID", moduleId);
				}
				if (param != null) {
					// param is stored as Url and category as Param; a null value is left out
					// rather than stored.
					intent.putExtra("Url", param);
				}

				if (title != null) {
					intent.putExtra("Title", title);
				}
				if (category != null) {
					intent.putExtra("Param", category);
				}
			} else {
				Log.e("ActivityPicker", "Invalid ModuleID Passed/Module not yet implemented..");
				// Reached only when resolution yields null, as for module 34, so callers must
				// check for a null intent.
				return null;
			}
		}

		return intent;
	}
	
	/**
	 * Builds the intent for a module; a urlExt of "URLExt" makes the URL open in the browser.
	 * @param context	Android context for intent
	 * @param moduleId	Module ID
	 * @param param		URL parameter
	 * @param title		Activity title
	 * @param category	Category parameter
	 * @param urlExt	Type of the URL item
	 * @return			Actual intent to launch, or null if none 
	 */
    public static Intent createUrlIntent(Context context, int moduleId,
            String param, String title, String category, String urlExt) {
        // Passes 9999, so ModuleID carries moduleId. The URLExt check is exact and case-sensitive
        // and runs only when an intent was built. In that case urlExt must be non-null, because
        // equals is called on it. For ids 2002 and 2003 the flag is added to the dial or view
        // intent as well.
        Intent intent = ActivityPicker.createModuleIntent(context, moduleId, 9999, param, title,category);
        if(intent != null && urlExt.equals("URLExt")) {
            intent.putExtra("useBrowser", true);
        }
        return intent;
    }

    /**
     * Returns the activity class for the given module ID.
     * @param context
     * @param moduleId
     * @param intent
     * @return
     */
    public static Class<? extends Activity> resolveActivityClass(
            Context context, int moduleId, Intent intent) {

           Class<? extends Activity> activity = null;
       
           context.getApplicationContext();
           // Each call records moduleId as the UI mode first, including calls that end in the
           // login screen or in a null class.
           ApplicationController.setUiMode(moduleId);
           if (groupLoginEnabled && !loggedIn) {
        	   // Keeps the requested id on the login intent. When reached through
        	   // createModuleIntent, this value is then overwritten there: with the same id, or
        	   // with customModuleId when that is not 9999.
        	   intent.putExtra("ModuleID", moduleId);
               activity = ApplicationController.filterActivityClass(CommonGroupLogin.class);
           } else {
               switch (moduleId) {
                   case 1:
                       if (context.getResources().getBoolean(BoolIds.newsCategoriesEnabled)) {
                           activity = ApplicationController.filterActivityClass(NewsCategories.class);
                       } else {
                           activity = ApplicationController.filterActivityClass(Campusnews.class);
                       }
                       break;
                   case 2:
                       // This is an exact, case-sensitive match, so a resource value of TRUE
                       // selects Athletics; module 15 compares its flag ignoring case.
                       if (context.getResources().getString(StringIds.athleticsLandingEnabled).equals("true")) {
                           activity = ApplicationController.filterActivityClass(AthleticsLanding.class);
                       } else {
                           activity = ApplicationController.filterActivityClass(Athletics.class);
                       }
                       break;
                   case 3:
                       // The only case that calls checkAccessibilityEnabled before it picks a
                       // class.
                       ApplicationController.checkAccessibilityEnabled();
                       activity = ApplicationController.filterActivityClass(Calendar.class);
                       break;
                   case 4:
                       activity = ApplicationController.filterActivityClass(DiscussionLogin.class);
                       break;
                   case 5:
                       activity = ApplicationController.filterActivityClass(GroupLogin.class);
                       break;
                   case 6:
                       activity = ApplicationController.filterActivityClass(CheckList.class);
                       break;
                   case 7:
                       activity = ApplicationController.filterActivityClass(CampusMap.class);
                       break;
                   case 8:
                       activity = ApplicationController.filterActivityClass(TwitterMain.class);
                       break;
                   case 9:
                       activity = ApplicationController.filterActivityClass(QuestionsWindow.class);
                       break;
                   case 10:
                       activity = ApplicationController.filterActivityClass(Multimedia.class);
                       break;
                   case 11:
                       // Modules 11, 17 and 55 all open CourseList and differ only in their header
                       // and feed extras, which hold resource ids as ints.
                       intent.putExtra("header", StringIds.courseHeader);
                       intent.putExtra("feed", StringIds.courseFeed);
                       activity = ApplicationController.filterActivityClass(CourseList.class);
                       break;
                   case 12:
                       activity = ApplicationController.filterActivityClass(Bulletins.class);
                       break;
                   case 13:
                       activity = ApplicationController.filterActivityClass(URLWebView.class);
                       break;
                   case 14:
                       activity = ApplicationController.filterActivityClass(Weather.class);
                       break;
                   case 15:
                       // Any one of three conditions leads to DirectoryLogin: the
                       // directoryLoginRequired resource equal to true in any case,
                       // directoryDisabled, or directoryPublic.
                       if(context.getString(StringIds.directoryLoginRequired).equalsIgnoreCase("true") || directoryDisabled || directoryPublic) {
                           activity = ApplicationController.filterActivityClass(DirectoryLogin.class);
                       } else {
                           activity = ApplicationController.filterActivityClass(Directory.class);
                       }
                       break;
                   case 16:
                       activity = ApplicationController.filterActivityClass(Links.class);
                       break;
                   case 17:
                       intent.putExtra("header", StringIds.altCourseHeader);
                       intent.putExtra("feed", StringIds.altCourseFeed);
                       activity = ApplicationController.filterActivityClass(CourseList.class);
                       break;
                   case 18:
                       activity = ApplicationController.filterActivityClass(SettingActivity.class);
                       break;
                   case 19:
                       activity = ApplicationController.filterActivityClass(CampusTour.class);
                       break;
                   case 20:
                       activity = ApplicationController.filterActivityClass(AlumniLanding.class);
                       break;
                   case 21:
                       activity = ApplicationController.filterActivityClass(RadioActivity.class);
                       break;
                   case 22:
                       activity = ApplicationController.filterActivityClass(AdmissionsLanding.class);
                       break;
                   case 23:
                       activity = ApplicationController.filterActivityClass(LibraryLanding.class);
                       break;
                   case 24:
                       activity = ApplicationController.filterActivityClass(DiningLanding.class);
                       break;
                   case 26:
                       activity = ApplicationController.filterActivityClass(EmergencyLanding.class);
                       break;
                   case 28:
                       activity = ApplicationController.filterActivityClass(Info.class);
                       break;
                   case 30:
                       activity = ApplicationController.filterActivityClass(Blog.class);
                       break;
                   case 31:
                       // Modules 24 and 31 resolve to the same DiningLanding class, and both are
                       // in hiddenModules.
                       activity = ApplicationController.filterActivityClass(DiningLanding.class);
                       break;
                   case 34:
                       // The explicit null makes createModuleIntent log an error and return null
                       // for module 34.
                       activity = null;
                       break;
                   case 35:
                       activity = ApplicationController.filterActivityClass(FaithServiceLanding.class);
                       break;
                   case 47:
                       activity = ApplicationController.filterActivityClass(DebateLanding.class);
                       break;
                   case 54:
                       activity = ApplicationController.filterActivityClass(Desire2Learn.class);
                       break;
                   case 55:
                       intent.putExtra("header", StringIds.touchBarCourseHeader);
                       intent.putExtra("feed", StringIds.touchBarCourseFeed);
                       activity = ApplicationController.filterActivityClass(CourseList.class);
                       break;
                   case 57:
                       activity = ApplicationController.filterActivityClass(FacebookLogin.class);
                       break;
                   case 58:
                       activity = ApplicationController.filterActivityClass(LinkedInLanding.class);
                       break;
                   case 59:
                       activity = ApplicationController.filterActivityClass(CampusAccessLanding.class);
                       break;
                   case 101:
                       activity = ApplicationController.filterActivityClass(CustomModule.class);
                       break;
                   case 1001:
                       // Modules 13, 1001 and 1010 share URLWebView. Modules 1004 and 1005 share
                       // ImageGrid, and 1006 and 2008 share VideoList.
                       activity = ApplicationController.filterActivityClass(URLWebView.class);
                       break;
                   case 1003:
                       activity = ApplicationController.filterActivityClass(StaticWebView.class);
                       break;
                   case 1004:
                       activity = ApplicationController.filterActivityClass(ImageGrid.class);
                       break;
                   case 1005:
                       activity = ApplicationController.filterActivityClass(ImageGrid.class);
                       break;
                   case 1006:
                       activity = ApplicationController.filterActivityClass(VideoList.class);
                       break;
                   case 1008:
                       activity = ApplicationController.filterActivityClass(ContactFormActivity.class);
                       break;
                   case 1010:
                       activity = ApplicationController.filterActivityClass(URLWebView.class);
                       break;
                   case 1102:
                       // The only case that sets the categoryType extra.
                       intent.putExtra("categoryType", "Instagram");
                       activity = ApplicationController.filterActivityClass(Photostream.class);
                       break;
                   case 2000:
                       activity = ApplicationController.filterActivityClass(SubModuleGeneric.class);
                       break;
                   case 2007:
                       activity = ApplicationController.filterActivityClass(TermOfUse.class);
                       break;
                   case 2008:
                       activity = ApplicationController.filterActivityClass(VideoList.class);
                       break;
                   default:
                       // Any id without a case, such as 25 or 1002, resolves like 2000 to
                       // SubModuleGeneric, so an unknown id yields a class rather than null.
                       activity = ApplicationController.filterActivityClass(SubModuleGeneric.class);
                       break;
               }
           }

           return (activity);
    }

	public static void setDirectoryDisabled(boolean disable) {
		// Takes effect on the next resolution of module 15; intents that were already built keep
		// what they have.
		directoryDisabled = disable;
	}
	
	public static boolean isDirectoryDisabled() {
		return directoryDisabled;
	}
    /**
     * Returns false only when accessibility is enabled and moduleId appears in hiddenModules,
     * which is scanned linearly. With accessibility on, 13 gives false and 14 gives true; with it
     * off, every id gives true, 13 included.
     */
    public static boolean isModuleVisible(int moduleId){
    	boolean moduleVisible = false;
        boolean accessibilityEnabled = ApplicationController.accessibilityEnabled;
        if(accessibilityEnabled){
        	for(int i : hiddenModules){
        		if(i == moduleId){
        			return moduleVisible;
        		}
        	}
        	moduleVisible = true;
        } else {
        	moduleVisible = true;
        }
        
		return moduleVisible;
    	
    }

	public static void setDirectoryPublic(boolean directoryPublic) {
		// Like setDirectoryDisabled, this is seen by the next resolution of module 15.
		ActivityPicker.directoryPublic = directoryPublic;
	}

	public static boolean isDirectoryPublic() {
		return directoryPublic;
	}

	public static void setGroupLoginEnabled(boolean groupLoginEnabled) {
		// Checked together with loggedIn on each resolveActivityClass call. Enabling it redirects
		// every later module launch until loggedIn becomes true.
		ActivityPicker.groupLoginEnabled = groupLoginEnabled;
	}

	public static boolean isGroupLoginEnabled() {
		return groupLoginEnabled;
	}

}
