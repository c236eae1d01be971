/*
 * Sets up shared app state on startup. It measures the default display to set static density,
 * screen-size and UI-scale flags, reads the accessibility setting and resource flags, and can dump
 * resource entry names to external storage before opening the shared preferences. Static helpers
 * then read those values: getUiActivityClass loads an activity class for a UI style name, and the
 * visibility and layout-id helpers answer per-style questions using the default layout string
 * resource. The primary and slide UI switches are saved to shared preferences, so their setters
 * and loaders depend on prefs, which onCreate assigns as its last step.
 */
package com.talredex.Straxis.ApplicationController;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Config.Model.Buttons;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.BaseClickListener;
import com.talredex.Straxis.Utils.CookieStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The Class ApplicationController.
 */
public class ApplicationController extends Application {
	 
	//Added for the Shared preference 
	private static SharedPreferences prefs;

	/** The device density in dpi. */
	private int densityDpi;
	
	/** The density name. */
	public static String densityName;
	
	/** The density folder. */
	public static String densityFolder;
	
	
	/** The ui style */
	protected static int scadUiLayout;
	
	public static String  stringValueU;
	
	public static String stringValueV;
	
	public static String stringValueW;

	public static boolean isHighDensityDevice = false;
	
	public static boolean isDoubleDensity = false;
	
	public static boolean isTallScreen = false;

	public static boolean isShortScreen = false;
	
	public static boolean isNarrowScreen = false;

	public static boolean isExtraLargeScreen = false;
	
	public static boolean isLargeScreen = false;
	
	public static float uiScale = 1;

	public static float screenHeight = 0;

	public static float screenWidth = 0;

	public static float screenAspectRatio = 0;

	public static int screenSizeLayout = Configuration.SCREENLAYOUT_SIZE_NORMAL;

	public static boolean accessibilityEnabled = false;

	public static String cachePath = "";
	
	
	/**
	 * In-memory copy of the "isPrimaryUI" preference; it starts true and is changed by
	 * setPrimaryUi, togglePrimaryUi and loadPrimaryUi.
	 */
	private static boolean primaryUi = true;
	
	/**
	 * In-memory copy of the "isSlideUI" preference; onCreate sets it back to false on every
	 * launch.
	 */
	private static boolean slideUi = true;
		
	/**
	 * Held only in memory, unlike the two UI switches above, so it returns to 0 whenever the
	 * process starts.
	 */
	private static int uiMode = 0;

	/** The utils object. */
	public static CookieStore utils = new CookieStore();
	
	/** Flag read from a boolean resource. */
	public static  boolean resourceFlag = false; 

	/** Flag to determine if we want to write the resources to file. */
	public static boolean debugDumpEnabled = true;

	/** The theme manager. */
	private ThemeManager themeManager;	
	
	/** The app context. */
	private static Context appContext;
			
	/** The ready flag. */
	public static boolean isReady = false;

	/** the name of the default ui style */
	public static String defaultUiName = "";
	
	public static int defaultLayout = 1; 
	
	
	public static boolean flagAlpha = false; 
	
	public static boolean flagBeta = false;
	
	/** temperatures in Celsius, from the config's ISCELSIUS */
	public static boolean useCelsius = false;
	
	/** the name of the single ui style */
	public static String primaryUiName = "";
	
	/** the name of the slide ui style */
	public static String slideStyleName = "";
	
	public static BaseClickListener uiHandler = null;
	
	/** The buttons. */
	public static ArrayList<Buttons> buttons = null;
	
	/**
	 * Check accessibility enabled.
	 * 
	 * @return true, if successful
	 */
	public static boolean checkAccessibilityEnabled(){
		try {
			// Reads the global secure setting and caches the result in the static field; a value
			// of 1 means enabled, any other value means disabled. It needs appContext, so it only
			// works once onCreate has run.
			accessibilityEnabled = Settings.Secure.getInt(appContext.getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED) == 1;
		} catch (Settings.SettingNotFoundException e) {
			// A device with no such setting is treated as having accessibility off.
			accessibilityEnabled = false;
		}
		return accessibilityEnabled;
	}

	/**
	 * Identity activity.
	 * 
	 * @param c the activity class
	 * 
	 * @return the class< ? extends activity>
	 */
	public static Class<? extends Activity> identityActivity(Class<? extends Activity> c){
		// Returns the class it is given without changing it.
		return c;
	}

	/**
	 * Chooses an activity class by string comparison and loads it by fully qualified name. It
	 * returns null when no branch matches or when loading fails, and failures are only logged. A
	 * null uiName throws inside the try, so the result is also null, unless the curve/slide check
	 * at the start of the non-accessibility branch matches first.
	 */
	public static Class<? extends Activity> getUiActivityClass(String uiName) {

		Class<? extends Activity> c = null;
		
		ClassLoader cl = ApplicationController.class.getClassLoader();
		
		try {
			boolean isAccessibilityEnabled = checkAccessibilityEnabled();
			String layoutName;
			
			// The fallback layout name is primaryUiName when it is set, or otherwise the default
			// layout string resource. Only the accessibility branch and an empty uiName use it.
			if (primaryUiName != null && !primaryUiName.isEmpty())
				layoutName = primaryUiName;
			else
				layoutName = appContext.getResources().getString(StringIds.defaultLayoutName);

			// With accessibility on, only four style names map directly, to the two list modes.
			// Any other name falls back to the layout name, and "vertical_curve" and "arc" load
			// the accessibility list variant instead of VerticalCurveActivity.
			if (isAccessibilityEnabled) {
				if (uiName.equals("list1") || uiName.equals("coverflow"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.ListMode.ListMode");
				else if (uiName.equals("curve") || uiName.equals("list2"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.ListMode2.ListMode2");
				else {
					if (layoutName.equals("grid") || layoutName.equals("tile"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.Grid.GridUI");
					else if (layoutName.equals("vertical_curve") || layoutName.equals("arc"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.AccessibilityListMode.ListMode2");
					else if (layoutName.equals("coverflowslide"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.CoverflowSlide.CoverflowSlideMainScreen");
					else if (layoutName.equals("curveslide"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.CurveSlide.CurveSlideUiMainScreen");
				}
			} else {
				// This check ignores uiName. For example, primaryUiName "Curve" with
				// slideStyleName "SLIDE" always loads the curve-slide screen, because both
				// comparisons ignore case.
				if ("curve".equalsIgnoreCase(primaryUiName) && "slide".equalsIgnoreCase(slideStyleName))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.CurveSlide.CurveSlideUiMainScreen");
				else if (uiName.equals("list1"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.ListMode.ListMode");
				else if (uiName.equals("coverflowslide") || uiName.equalsIgnoreCase("slide"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.CoverflowSlide.CoverflowSlideMainScreen");
				else if (uiName.equals("grid") || uiName.equals("tile"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.Grid.GridUI");
				else if (uiName.equals("list2"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.ListMode2.ListMode2");
				else if (uiName.equals("wheel"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.Wheel.WheelUiMainScreen");
				else if (uiName.equals("curve"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.Curve.CurveUiMainScreen");
				else if (uiName.equals("vertical_curve") || uiName.equals("arc"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.VerticalCurve.VerticalCurveActivity");
				else if (uiName.equals("carousel"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.Carousel.CarouselMainScreen");
				else if (uiName.equals("ferriswheel"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.FerrisWheel.FerrisWheelMainScreen");
				else if (uiName.equals("coverflow"))
					c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.CoverFlow.CoverflowMainScreen");
				else if (uiName.equals("")) {
					// An empty uiName uses the layout name. A layout name outside these four
					// branches leaves c null.
					if (layoutName.equals("grid") || layoutName.equals("tile"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.Grid.GridUI");
					else if (layoutName.equals("vertical_curve") || layoutName.equals("arc"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.VerticalCurve.VerticalCurveActivity");
					else if (layoutName.equals("coverflowslide"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.CoverflowSlide.CoverflowSlideMainScreen");
					else if (layoutName.equals("curveslide"))
						c = (Class<? extends Activity>) cl.loadClass("com.talredex.Straxis.UI.CurveSlide.CurveSlideUiMainScreen");
				}
			}
		} catch (Exception e) {
			// Catches both class-loading failures and null pointers, so callers must handle a null
			// return.
			Log.e("ApplicationController", e.toString());
		}

		return c;

	}

	/**
	 * Filter activity class.
	 * 
	 * @param identityActivity The activity class to use.
	 * 
	 * @return The Class<? extends Activity>.
	 */
	public static Class<? extends Activity> filterActivityClass(Class<? extends Activity> identityActivity){
		// Group login is checked, but no other activity is chosen either way
		if(ActivityPicker.isGroupLoginEnabled() && !ActivityPicker.loggedIn){
		}
		return identityActivity;
	}

	/**
	 * Gets the primary visibility.
	 * 
	 * @param uiName The String.
	 * 
	 * @return The String.
	 */
	public static String getPrimaryVisibility(String uiName){
		
		// The mirror image of getInverseVisibility. For example, "coverflow" gives "VISIBLE" here
		// and "GONE" there, and any unknown name gives "GONE" here.
		if (uiName.equals("coverflow")||uiName.equals("list1")||uiName.equals("coverflowslide")){ 
			return "VISIBLE";
		}else if(uiName.equals("slide")){
			// For "slide", the answer depends on the default layout resource: "coverflow" makes
			// the primary view visible, and any other value hides it.
			String layoutTemp = appContext.getResources().getString(StringIds.defaultLayoutName);
			if(layoutTemp.equals("coverflow")){
				return "VISIBLE";
			}else{
				return "GONE";
			}
		}else{
			return "GONE";
		}
	}

	public static void togglePrimaryUi() {
		// Flips the flag and writes the new value through setPrimaryUi, so the preference stays in
		// step with the field.
		primaryUi = (primaryUi) ? false : true;
		ApplicationController.setPrimaryUi(ApplicationController.primaryUi);
	}
	
	public static void setPrimaryUi(boolean uiOnOff) {
		primaryUi = uiOnOff;
		
		//Saving in shared preferences while value change
		 SharedPreferences.Editor editor = prefs.edit();
		 // Saves synchronously under "isPrimaryUI". This throws if called before onCreate has
		 // assigned prefs.
		 editor.putBoolean("isPrimaryUI", uiOnOff);
		 editor.commit();
	}
	
	public static boolean loadPrimaryUi(){
		
		// Returns true when nothing has been saved yet, matching the field's initial value.
		boolean getOnOff = prefs.getBoolean("isPrimaryUI", true);
		
		primaryUi=getOnOff;
		
		return primaryUi;
	}
	
	public static void setSlideUi(boolean uiOnOff) {
		slideUi = uiOnOff;
		 //Saving in shared preferences while value changes
		 SharedPreferences.Editor editor = prefs.edit();
		 // Stored under "isSlideUI". Because onCreate writes false here on every launch, a saved
		 // true does not survive a restart.
		 editor.putBoolean("isSlideUI", uiOnOff);
		 editor.commit();
		
	}
	
	public static void setUiMode(int modeType) {
		uiMode = modeType;
	}
	
	public static boolean loadSlideUi(){
		
		// Defaults to false when no value has been saved. Since onCreate writes false first, this
		// returns false unless setSlideUi(true) has been called in the same process.
		boolean getSlideOnOff = prefs.getBoolean("isSlideUI", false);
		
		slideUi=getSlideOnOff;
		
		return slideUi;
	}
	
	/**
	 * Gets the inverse visibility.
	 * 
	 * @param uiName The : String
	 * 
	 * @return the visibility: String
	 */
	public static String getInverseVisibility(String uiName){		
	   // Returns the opposite of getPrimaryVisibility for each name. For example, "slide" with the
	   // default layout "grid" gives "VISIBLE" here.
	   if (uiName.equals("coverflow") || uiName.equals("list1")|| uiName.equals("coverflowslide")){
		    return "GONE";
	   }else if (uiName.equals("slide")){
			String layoutTemp = appContext.getResources().getString(StringIds.defaultLayoutName);
			if(layoutTemp.equals("coverflow")){
				return "GONE";
			}else{
				return "VISIBLE";
			}
		}
		   return "VISIBLE";	
	}	
	
	/**
	 * Gets the ui layout id.
	 * 
	 * @param uiName The  name of the layout requested
	 * 
	 * @return The UiLayout ID
	 */
	public static int getUiLayoutId(String uiName){
	
		   // "coverflowslide" is compared here ignoring case, so "CoverflowSlide" also selects the
		   // coverflow layout.
		   if (uiName.equals("coverflow") || uiName.equals("list1") || uiName.equalsIgnoreCase("coverflowslide")){
			    return LayoutIds.coverflowUi;
		   }else if (uiName.equals("slide")){
				String layoutTemp = appContext.getResources().getString(StringIds.defaultLayoutName);
				if(layoutTemp.equals("coverflow")){
					return LayoutIds.coverflowUi;
				}else{
					return LayoutIds.standardUi;
				}
			}else {
				// Every other name reads the default layout resource again. "scad" returns
				// whatever scadUiLayout holds, and any other value returns the standard layout.
				if(appContext.getResources().getString(StringIds.defaultLayoutName).equals("scad")){
					return scadUiLayout; 
				}else{						
			 		return LayoutIds.standardUi;	  	
				}
		   }	
	}
	

	public static int getUiMode() {
		return uiMode;
	}
	
	
	public static String getPlaceholder(){
		return null;
	}
	
   /**
	 * Write resource dump. Writes the entry names of consecutive resource ids, starting at a fixed base id,
	 * to a file in a folder named after the package on external storage.
	 * 
	 * @param filename: the name of the file
	 */
		
	private void writeResourceDump(String filename){
		// Ends the loop below at the first resource id that has no entry name.
		boolean done = false;	
		StringBuffer idList = new StringBuffer();
		File logFile = null;
		int i = 0;
		// first resource id of the dump
		int baseId = 2131427328;
		String dirPath;
		while(done != true){
			try{
				// Walks consecutive ids from baseId and appends each entry name followed by "->"
				// and CRLF. For example, if baseId and baseId+1 resolve and baseId+2 does not, the
				// dump has two lines and i ends at 3.
				idList.append(getResources().getResourceEntryName(baseId+i)).append("->\r\n");
			}catch(Exception e){
				done = true;
			}
			i++;
		}

		String sdCardState = Environment.getExternalStorageState();
		// A read-only mount is only logged. The write still goes ahead, and any failure is logged
		// in the handlers below.
		if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdCardState)){
			Log.d("ApplicationController", "Read Only");
		}
		// The dump goes into a folder named after the package under the external storage root, and
		// mkdirs creates it if it is missing.
		dirPath = Environment.getExternalStorageDirectory()+File.separator+this.getPackageName();
		File dir = new File(dirPath);
		dir.mkdirs();
		logFile = new File(dirPath, filename);

		// Deleting first means each dump replaces the previous file rather than adding to it.
		if(logFile.exists()){
			logFile.delete();
		}
		try {
			logFile.createNewFile();
		} catch (IOException e1) {
			Log.d("ApplicationController", "Unable to create a file");
			e1.printStackTrace();
		}
		FileWriter logWriter = null;
		try{
			Log.d("ApplicationController", "writing to "+ dirPath);
			// The writer is closed in finally, so the file handle is released even when write or
			// flush fails.
			logWriter = new FileWriter(logFile);
			logWriter.write(idList.toString());
			logWriter.flush();
		}catch(Exception e){
			Log.d("ApplicationController", "exception while writing");
			e.printStackTrace();
		}finally{
			if(logWriter != null){
				try {
					logWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Set first, because checkAccessibilityEnabled and the other static helpers read resources
		// through this context.
		appContext = getApplicationContext();
		
		cachePath = getCacheDir().getAbsolutePath();

		Display defaultDisplay = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		
		//Get the dimensions of the device to set the style
        DisplayMetrics dMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(dMetrics);
        // Masking keeps only the size class bits of screenLayout, so the value can be compared
        // with the SCREENLAYOUT_SIZE constants.
        screenSizeLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        
       
        Log.d("ApplicationController", "size is "+ApplicationController.screenSizeLayout);				
        
        // The density flags form an else-if chain, so at most one is set. For example, 480 dpi on
        // a normal-size screen sets only isHighDensityDevice, which later also skips the scale
        // adjustment below.
        if (dMetrics.densityDpi>=480 && screenSizeLayout == Configuration.SCREENLAYOUT_SIZE_NORMAL){
        	isHighDensityDevice = true;
        }
        else if (dMetrics.density == 2.0 || screenSizeLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE){
        	isDoubleDensity = true;
        }
        else if (dMetrics.heightPixels > 480){
        	isTallScreen = true; 
        }
        else if (dMetrics.heightPixels < 400){
        	isShortScreen = true; 
        }
        
		
        int rawWidth =0;
        
        int rawHeight =0;
        
        try {
        	// getRawHeight and getRawWidth are looked up by reflection. If either is missing or
        	// fails, the raw sizes stay 0.
        	Method mGetRawH = Display.class.getMethod("getRawHeight");
        	Method mGetRawW = Display.class.getMethod("getRawWidth");
        	rawWidth = (Integer) mGetRawW.invoke(defaultDisplay);
        	rawHeight = (Integer) mGetRawH.invoke(defaultDisplay);
        } catch (Exception ignored) {
        }
				        		
        // Starts from the system density factor. The size checks below may replace it with a fixed
        // scale.
        uiScale = dMetrics.density;
        densityDpi = dMetrics.densityDpi;

        screenHeight = dMetrics.heightPixels;
        screenWidth = dMetrics.widthPixels;
        
        // Any dpi value other than the four named constants, for example 480 or 213, falls to the
        // default and is treated as xh/xhdpi.
        switch(densityDpi){
	        case DisplayMetrics.DENSITY_LOW:
	        	densityName = "lo";
	        	densityFolder = "ldpi";
	        	break;
	        case DisplayMetrics.DENSITY_MEDIUM:
	        	densityName = "me";
	        	densityFolder = "mdpi";
	        	break;
	        case DisplayMetrics.DENSITY_HIGH:
	        	densityName = "hi";
	        	densityFolder = "hdpi";
	        	break;
	        case DisplayMetrics.DENSITY_XHIGH:
	        	densityName = "xh";
	        	densityFolder = "xhdpi";
	        	break;
	        default:
	        	densityName = "xh";
	        	densityFolder = "xhdpi";
	        	break;
        }
		
        Log.d("ApplicationController", " resolution " + densityName);			
		
        if (rawWidth == 0 || rawHeight == 0) {
        	float widthPixels = screenWidth;
        	float heightPixels = screenHeight;
		}

		Log.d("ApplicationController", "WidthPixels:"+screenWidth + "   HeightPixels:" + screenHeight);
		// Estimates the diagonal in inches from the pixel size and physical dpi. For example,
		// 1280×800 at 160 dpi on both axes gives sqrt(64 + 25) ≈ 9.43.
		double x = Math.pow(screenWidth/dMetrics.xdpi, 2);
		double y = Math.pow(screenHeight/dMetrics.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		if (isHighDensityDevice == false){
			// Continuing that example, 9.43 is above 9, so the screen counts as extra large and
			// uiScale becomes 2, because 1280 is below 1600.
			if ((screenInches) > 9) {
				isExtraLargeScreen = true;
				if (screenWidth >= 1600){
					uiScale = 3; // Extra large screen, default to 3.0x scale
				 
				}
			 else{
				uiScale = 2;
			 }
			
			}
			else if ((screenInches) > 6  && screenSizeLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				isLargeScreen = true;
				if (screenWidth >= 1100	){
					uiScale = 2;
				}
				else{
					uiScale = (float) 1.5;   // Large screen, default to 1.5x scale
				}
			}
			else if ((Math.round(screenInches)) >= 6  && screenSizeLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				isLargeScreen = true;
				if (screenWidth >= 1100	){
					uiScale = 2;
				}
				else{
					uiScale = (float) 1.5;   // Large screen, default to 1.5x scale
				}
			}
		}
		// Screen density and Inches
		int ScreenWidthPixels = defaultDisplay.getWidth();
		int ScreenHeightPixels = defaultDisplay.getHeight();
		int rawWidth2 = 0;

		int rawHeight2 = 0;

		try {
			Method mGetRawH2 = Display.class.getMethod("getRawHeight");

			Method mGetRawW2 = Display.class.getMethod("getRawWidth");

			rawWidth2 = (Integer) mGetRawW2.invoke(defaultDisplay);

			rawHeight2 = (Integer) mGetRawH2.invoke(defaultDisplay);

		} catch (Exception ignored) {

		}

		DisplayMetrics defaultMetrics = new DisplayMetrics();

		defaultDisplay.getMetrics(defaultMetrics);


		float ScreenWidthDensity = defaultMetrics.xdpi;
		
		float ScreenHeightDensity = defaultMetrics.ydpi;
		
		float ScreenDensity = defaultMetrics.density;
		
		int ScreenWidthUsingXdp = defaultMetrics.widthPixels;
		
		int ScreenHeightUsingXdp = defaultMetrics.heightPixels;
		
		int ScreenDensityDpi = defaultMetrics.densityDpi;

		// Raw sizes include areas that the metrics width and height leave out. When reflection
		// returned 0, the metrics size is used instead.
		int ScreenTotalWidth = rawWidth2, ScreenTotalHgt = rawHeight2;

		if (rawWidth2 == 0 || rawHeight2 == 0) {

			ScreenTotalHgt = ScreenHeightUsingXdp;
			ScreenTotalWidth = ScreenWidthUsingXdp;

		}

		Log.d("ApplicationController", "Device Total Width and Height " + ScreenTotalWidth + " " + ScreenTotalHgt);
		Log.d("ApplicationController","Display Width and Height "+ScreenWidthPixels+" "+ScreenHeightPixels);

		Log.d("ApplicationController","Available Width and Height "+ScreenWidthUsingXdp+" "+ScreenHeightUsingXdp);

		// Height-only physical size in inches, used only in the log line below.
		float screenInches1 = ScreenTotalHgt/ScreenHeightDensity;

		Log.d("ApplicationController","screen density"+ScreenDensity+" screen inches "+screenInches1+" Y dp "+ScreenTotalHgt/(ScreenDensityDpi/160f));

		Log.d("ApplicationController"," ScreenWidthDensity"+ScreenWidthDensity+" ScreenHeightDensity"+ScreenHeightDensity+" ScrTotalWidth"+ScreenTotalWidth+ " ScreenTotalHgt"+ScreenTotalHgt);

		 
		// Diagonal in pixels. The log divides it by densityDpi to give a rough diagonal in inches.
		double screenInchesInPixel = Math.sqrt(Math.pow(ScreenTotalHgt, 2) + Math.pow(ScreenTotalWidth, 2));

		 
		// Reads the same masked size class as before. This value is the one kept after onCreate.
		screenSizeLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		
		 
		Log.d("ApplicationController", "Screen inches : " + (screenInchesInPixel/ScreenDensityDpi) + " is large screen " + (screenSizeLayout == Configuration.SCREENLAYOUT_SIZE_LARGE));	 
		
		
		// Width divided by height. For example, 720×1280 gives 0.5625, which is below 0.59, so the
		// screen is marked narrow.
		screenAspectRatio = screenWidth/screenHeight;
		
		if ((screenWidth/screenHeight) < (float) 0.59){
			isNarrowScreen = true;
		}
		
		// Fills accessibilityEnabled at startup, so code that reads the field gets a value without
		// calling the method first.
		checkAccessibilityEnabled();

		resourceFlag = getResources().getBoolean(BoolIds.resourceFlag);
		
		//When the string value is 'true' then enable the debug and dump the resources
		debugDumpEnabled = getResources().getString(StringIds.debugDumpFlag).equals("true");
			
		// The theme manager is only created, and the resource dump only written, on this path.
		if(debugDumpEnabled){
			themeManager = new ThemeManager();
			
			//write the resource ids to file
			writeResourceDump("id.txt");
		}	
		
		// Added for the arrangement preference
		prefs= appContext.getSharedPreferences("u360prefs", MODE_PRIVATE);
		// This must come after prefs is assigned, because setSlideUi writes to the preferences
		// straight away.
		setSlideUi(false);  // slide ui is switched off on every launch
	}
	
}
