/*
 * Builds the coverflow home screen in code. refreshUi lays out a gallery of modules fed by
 * CoverflowImageAdapter, a top bar with clock, weekday and weather, a nav panel and a bottom bar,
 * then attaches a sliding menu whose ListUI fragment is fed by ModuleListAdapter. The listener
 * classes in this package keep a reference back to this activity and use its package-private
 * fields (modules, menuModules, selectedIndex, titleText, slidingMenu, menuIcon, gestureDetector)
 * to react to input. Weather comes from a DownloadTask whose status returns through
 * WeatherResultListener to showWeather. onConfigLoaded fills the per-type icon tables, and
 * ModuleListAdapter draws its fallback icons from the glossy one.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.CoverFlowGallery;
import com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Weather.parser.StationXmlHandler;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CoverflowSlideMainScreen extends UIActivity {

	/**
	 * Gallery modules from getModules(). Gallery positions, selectedIndex and
	 * CoverflowImageAdapter's view cache all index into this list.
	 */
	ArrayList<Module> modules;
	/**
	 * Enabled modules shown in the sliding menu; ModuleListAdapter and ListUI both index into this
	 * same list by row position.
	 */
	ArrayList<Module> menuModules;
	
	SlidingMenu slidingMenu;
	private ModuleListAdapter menuAdapter;
	private ListUI menuList;
	ImageView menuIcon;
	
	private CoverflowImageAdapter galleryAdapter;
	public BottomBar navBar;
	public CoverFlowGallery gallery;
	TextView titleText;
	private RelativeLayout rootLayout;
	/**
	 * Gallery position of the current module. -1 means none yet, so the first refreshUi asks
	 * getSelectedPosition(), and later rebuilds keep the last selection.
	 */
	int selectedIndex = -1;
	
	/**
	 * Parsed weather result. The download in loadConfig fills it and showWeather reads it. A
	 * non-empty station list lets loadConfig skip downloading again.
	 */
	StationXmlHandler weatherData = new StationXmlHandler();
	/**
	 * The current weather download, kept so loadConfig can stop it before starting another.
	 */
	private DownloadTask weatherRequest;
	
	private TextView temperatureText;
	
	private ImageView weatherIcon;
	private ProgressBar progressBar;
	private HashMap<Integer, Integer> iconResourceMap = new HashMap<Integer, Integer>();
	
	public CoverflowSlideMainScreen()
	{
		//default constructor
		super(1);
	}
	
	private void putIconResource(int type, int resource){
		iconResourceMap.put(type, resource);
	}
	
	/**
	 * Looks up the glossy icon for a module type. For an unmapped type, get returns null, unboxing
	 * that into int throws NullPointerException, and the catch falls back to the type 16 entry.
	 * For example, type 54 is registered only through mapIcon, so it lands in the catch.
	 */
	final int getIconResource2(int type){
		int resource = 0;
		try{
			resource = iconResourceMap.get(type);
		}catch(Exception e){
			Log.d("CoverflowSlideMainScreen", "Icon missing at " + type + " setting links icon");
			// 16 is the links module type
			resource = iconResourceMap.get(16);
		}
		return resource;
	}
		
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Back first closes an open sliding menu, and only leaves the activity when the menu is
	 * already hidden.
	 */
	@Override
	public void onBackPressed() {
		if(slidingMenu.isMenuShowing())
		{
			slidingMenu.showContent();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	/**
	 * Does nothing; TapGestureListener.onDown calls it on each touch-down on the gallery.
	 */
	static protected void updateClock() {
		
	}
	
	@Override
	public final boolean isPrimaryUI() {
		return true;
	}
	
	/**
	 * Rebuilds the whole screen on each call. It re-reads both module lists and creates a new
	 * gallery, image adapter, sliding menu and menu fragment.
	 */
	@Override
	public final void refreshUi()
	{
		modules = this.getModules();
		menuModules = getEnabledModules();

		rootLayout = new RelativeLayout(this);
		rootLayout.setId(ViewIds.ROOT);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View navView = inflater.inflate(LayoutIds.COVERFLOW_NAV, null);
		navBar = new BottomBar(this, '\0');
		navBar.setupButtons();
		navBar.setListener(ApplicationController.uiHandler);
		
		RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		navParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		titleText = (TextView) navView.findViewById(ViewIds.PATH_LABEL);
		titleText.setText("Check");
		
		ImageView navRightIcon = (ImageView) navView.findViewById(ViewIds.NAV_RIGHT_ICON);
		ImageView navLeftIcon = (ImageView) navView.findViewById(ViewIds.NAV_LEFT_ICON);
		
		// High density wins over double density (70dp against 50dp of bottom padding); other
		// devices keep the padding from the layout.
		if(ApplicationController.isHighDensityDevice){
			navLeftIcon.setPadding(0, 0, 0, AppUtils.dpToPx(context, 70.0F));
			navRightIcon.setPadding(0, 0, 0, AppUtils.dpToPx(context, 70.0F));
		}else if(ApplicationController.isDoubleDensity){
			navLeftIcon.setPadding(0, 0, 0, AppUtils.dpToPx(context, 50.0F));
			navRightIcon.setPadding(0, 0, 0, AppUtils.dpToPx(context, 50.0F));
		}
		navRightIcon.setClickable(true);
		navRightIcon.setOnClickListener(launchClickListener);
		if(ApplicationController.isHighDensityDevice)		
			navLeftIcon.setImageDrawable(AppUtils.scaleDrawable(context, navLeftIcon.getDrawable()));
		navLeftIcon.setClickable(true);
		navLeftIcon.setOnClickListener(clickListener);
		
		View topView = inflater.inflate(LayoutIds.COVERFLOW_TOP, null);
		
		
		
		gallery = new CoverFlowGallery(this.context);
      
		// The adapter is created after modules is reassigned above, because its constructor sizes
		// its view cache from modules.size().
		galleryAdapter = new CoverflowImageAdapter(this, this.context);

      
		 gallery.setAdapter(galleryAdapter);

		 // Negative spacing overlaps neighbouring covers: appFlagC gives -70, otherwise appFlagD
		 // gives -1, and everything else gets -30.
		 if(appFlagC) {
			 gallery.setSpacing(-70);
		 }else if(appFlagD) {
				 gallery.setSpacing(-1);
		 }else gallery.setSpacing(-30);
		 
		 if(selectedIndex == -1) {
		     selectedIndex = getSelectedPosition();
		 }
		 // An index outside modules throws here, so getSelectedPosition() must return a valid
		 // gallery position when modules is not empty.
		 titleText.setText(modules.get(selectedIndex).getPath().trim());
		 gallery.setSelection(selectedIndex, true);
		 gallery.setAnimationDuration(5000);
		
		 gallery.setOnItemSelectedListener(new CoverflowItemSelectedListener(this));
		 
		 gallery.setOnItemClickListener(new CoverflowItemClickListener(this));
		 
		 RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		 galleryParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		 
         // RelativeLayout draws children in the order they are added, so the top view, nav panel
         // and bottom bar added after the gallery are drawn over it.
         rootLayout.addView(gallery, galleryParams);
         gallery.setOnTouchListener(touchListener);
         
         RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)getResources().getDimension(DimenIds.COVERFLOW_HEIGHT));
         topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         
         rootLayout.addView(topView, topParams);
         
         RelativeLayout.LayoutParams navPanelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
         navPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         // These margins are raw pixels: 120 with appFlagC, 80 otherwise.
         if(appFlagC)navPanelParams.bottomMargin = 120;
         else navPanelParams.bottomMargin = 80;
         rootLayout.addView(navView, navPanelParams);
		
		
		rootLayout.addView(navBar, navParams);
		
		//replace the main UI with the programmed UI 
		setContentView(rootLayout);
		
		super.setContextMenuView(rootLayout);
		
		clockView = (TextView) topView.findViewById(ViewIds.CLOCK_TEXT);
		menuIcon = (ImageView) topView.findViewById(ViewIds.MENU_IMAGE);
		
		TextView todayTextView = (TextView)topView.findViewById(ViewIds.DATE_TEXT);
		
		startClock();
		
		if(ApplicationController.isHighDensityDevice)
			navRightIcon.setImageDrawable(AppUtils.scaleDrawable(context, navRightIcon.getDrawable()));
		
		// EEEE formats the full weekday name in the default locale, for example Monday.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
	    todayTextView.setText(sdf.format(new Date()));
		
		menuIcon.setOnClickListener(clickListener);
		
		// The activity's findViewById finds these two only because setContentView has already
		// installed rootLayout; moving them above that call would return null.
		temperatureText = (TextView) findViewById(ViewIds.TEMPERATURE_SLIDE);
		weatherIcon = (ImageView) topView.findViewById(ViewIds.WEATHER_IMAGE);
		
		temperatureText.setOnClickListener(clickListener);
		weatherIcon.setOnClickListener(clickListener);
		progressBar = (ProgressBar) findViewById(ViewIds.WEATHER_UI_PROGRESS_BAR);
		startClock();
		// The progress bar is shown before loadConfig starts, and every branch of showWeather
		// hides it again.
		progressBar.setVisibility(View.VISIBLE);
		loadConfig();
		
		//sliding menu setup
		 slidingMenu = new SlidingMenu(this);
		 // The menu layout must be set before getMenu() can return it for the close-button lookup.
		 slidingMenu.setMenu(LayoutIds.COVERFLOW_MENU_VIEW);
		 	
		 View menuLayoutView = slidingMenu.getMenu();
		 menuLayoutView.findViewById(ViewIds.CLOSE_MENU_IMAGE).setOnClickListener(new MenuToggleClickListener(this));
		 
		 slidingMenu.setOnOpenedListener(new MenuOpenedListener(this));
		 slidingMenu.setOnClosedListener(new MenuClosedListener(this));
		 slidingMenu.h();
		 slidingMenu.d();
			
		slidingMenu.setShadowWidthRes(DimenIds.MENU_OFFSET);
		slidingMenu.setShadowDrawable(DrawableIds.menu_shadow);
		slidingMenu.setBehindOffsetRes(DimenIds.MENU_SHADOW_SIZE);
		slidingMenu.setFadeDegree(0.75f);
		slidingMenu.attachToActivity(this);
		
		ImageView menuImage = (ImageView) slidingMenu.getMenu().findViewById(ViewIds.TILE_ICON);
		menuImage.setBackgroundDrawable(AppUtils.loadDrawableResource(context, DrawableIds.menu_background));
		if(ApplicationController.isHighDensityDevice)
			menuImage.setBackgroundDrawable(AppUtils.scaleDrawable(context, AppUtils.loadDrawableResource(context, DrawableIds.menu_background)));
		
		// The menu adapter and fragment get the same menuModules list, so adapter rows and ListUI
		// click positions refer to the same module.
		menuAdapter = new ModuleListAdapter(this, this.context, LayoutIds.COVERFLOW_MENU_LIST, menuModules);
		menuList = new ListUI();
		menuList.setModules(menuModules);
		menuList.setAdapter(menuAdapter);
		menuList.setScreen(this);
		// Replacing keeps a single menu fragment in MENU_FRAME across rebuilds. The setters above
		// must run first, because ListUI applies its adapter in onActivityCreated.
		getSupportFragmentManager().beginTransaction().replace(ViewIds.MENU_FRAME, menuList).commit();
		// Reopens the menu when ApplicationController.loadSlideUi() returns true; ListUI sets the
		// slide-UI flag to true after opening a module from the menu.
		if(ApplicationController.loadSlideUi())
			slidingMenu.toggle();
		
	}
	
	//touch listener forwarding gallery touches to the gesture detector
	View.OnTouchListener touchListener = new GestureTouchListener(this); 		
	//gesture detector for the gallery
	GestureDetector gestureDetector = new GestureDetector(getBaseContext(), new TapGestureListener(this));
	//click listener for CoverflowSlideMainScreen
	protected View.OnClickListener clickListener = new CoverflowClickListener(this);
	
	/**
	 * Like the listener fields above, it is built during construction and only stores this
	 * activity, so it exists before refreshUi creates the views it acts on.
	 */
	private View.OnClickListener launchClickListener = new ModuleLaunchClickListener(this);

	/**
	 * Shows weather for a download status. Only 200 with a non-null station list reveals the icon
	 * and temperature; an empty list still reveals both views without updating them. Every path
	 * hides the progress bar.
	 */
	final void showWeather(int result) {
		if(result == 200){
		
			if(weatherData.getStations()!=null){
				if(!weatherData.getStations().isEmpty()){
					// the station's icon code selects the weather icon
					int pos = weatherIconIndex(weatherData.getStations().get(0).getSkyImage());
					// The icon code is parsed as a double and truncated before the offset. For
					// example, "70.0" gives 70, and 70 - 65 = 5 selects moduleIcons[5].
					int iconId = moduleIcons[pos];
					// The resource's entry name lets the debug branch look for a drawable of the
					// same name through AppUtils.loadDrawable.
					String id = context.getResources().getResourceEntryName(iconId);
					
					// In debug-dump mode the icon is set only when that lookup returns a drawable;
					// otherwise the packaged resource is used directly.
					if(ApplicationController.debugDumpEnabled){
						if(AppUtils.loadDrawable(context, id)!=null)
							weatherIcon.setBackgroundDrawable(AppUtils.loadDrawable(context, id));
					}else{
						weatherIcon.setBackgroundResource(moduleIcons[pos]);
					}
					
					// The station's value is followed by a degree sign, so a value of 21 shows as
					// 21°.
					temperatureText.setText(weatherData.getStations().get(0).getTemperature() + "°");
				}
				weatherIcon.setVisibility(View.VISIBLE);
				temperatureText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}else{
				progressBar.setVisibility(View.INVISIBLE);
				weatherIcon.setVisibility(View.INVISIBLE);
				temperatureText.setVisibility(View.INVISIBLE);
			}
		}else{
			progressBar.setVisibility(View.INVISIBLE);
			weatherIcon.setVisibility(View.INVISIBLE);
			temperatureText.setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * Reuses already parsed stations when there are any. Otherwise it stops any earlier request
	 * and starts a download whose status reaches showWeather through WeatherResultListener.
	 * Because refreshUi and onResume both call it, a resume after a successful load does not
	 * download again.
	 */
	private void loadConfig()
	{
		
		String url = AppUtils.buildFeedUrl(this,StringIds.weather);
		
		if(weatherData.getStations()!=null && weatherData.getStations().size()!=0){ 
			showWeather(200);
		}else{
			if (weatherRequest != null) {
				weatherRequest.stop();
			}
			weatherRequest = new DownloadTask(this, "WeatherCurrent", null, url, weatherData, true,
	                new WeatherResultListener(this));
			weatherRequest.start();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// On each resume this activity and its bottom bar are registered again with the shared
		// handler; this is skipped while no handler exists.
		if(ApplicationController.uiHandler != null) {
			ApplicationController.uiHandler.setChant(navBar);
	    	ApplicationController.uiHandler.setActivity(this);
		}
		
		loadConfig();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The clock is stopped in both onStop and onDestroy, so it halts as soon as the screen is
		// hidden.
		stopClock();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopClock();
	}

	@Override
	protected final String getActivityTitle() {
		return this.getResources().getString(StringIds.app_name_full) + " - CoverFlow UI";
	}
	
	/**
	 * Fills two tables keyed by module type: mapIcon registers the regular icons, and
	 * putIconResource the glossy ones read by getIconResource2 for the menu list. The tables
	 * differ: 54 appears only in the first.
	 */
	@Override
	public final void onConfigLoaded() {
		//setup icon per module type
		mapIcon(1, DrawableIds.icon_1);
		mapIcon(2, DrawableIds.icon_2);
		mapIcon(3, DrawableIds.icon_3);
		mapIcon(4, DrawableIds.icon_4);
		mapIcon(5, DrawableIds.icon_5);
		mapIcon(6, DrawableIds.icon_6);
		mapIcon(7, DrawableIds.icon_7);
		mapIcon(8, DrawableIds.icon_8);
		mapIcon(9, DrawableIds.icon_9);
		mapIcon(10, DrawableIds.icon_10);
		mapIcon(11, DrawableIds.icon_11);
		mapIcon(12, DrawableIds.icon_12);
		mapIcon(13, DrawableIds.icon_13);
		mapIcon(14, DrawableIds.icon_14);
		mapIcon(15, DrawableIds.icon_15);
		mapIcon(16, DrawableIds.icon_16);
		mapIcon(17, DrawableIds.icon_17);
		mapIcon(18, DrawableIds.icon_18);
		mapIcon(19, DrawableIds.icon_19);
		mapIcon(20, DrawableIds.icon_20);
		mapIcon(21, DrawableIds.icon_21);
		mapIcon(22, DrawableIds.icon_22);
		mapIcon(23, DrawableIds.icon_23);
		mapIcon(24, DrawableIds.icon_24);
		mapIcon(26, DrawableIds.icon_26);
		mapIcon(30, DrawableIds.icon_30);
		mapIcon(55, DrawableIds.icon_55);
		mapIcon(54, DrawableIds.icon_54);
		mapIcon(35, DrawableIds.icon_35);
		mapIcon(57, DrawableIds.icon_57);
		mapIcon(59, DrawableIds.icon_59);
		mapIcon(47, DrawableIds.icon_47);
		mapIcon(39, DrawableIds.icon_39);
		mapIcon(36, DrawableIds.icon_36);
		
		//glossy icons used by the slide menu list
		putIconResource(1, DrawableIds.icon_1_glossy);
		putIconResource(2, DrawableIds.icon_2_glossy);
		putIconResource(3, DrawableIds.icon_3_glossy);
		putIconResource(4, DrawableIds.icon_4_glossy);
		putIconResource(5, DrawableIds.icon_5_glossy);
		putIconResource(6, DrawableIds.icon_6_glossy);
		putIconResource(7, DrawableIds.icon_7_glossy);
		putIconResource(8, DrawableIds.icon_8_glossy);
		putIconResource(9, DrawableIds.icon_9_glossy);
		putIconResource(10, DrawableIds.icon_10_glossy);
		putIconResource(11, DrawableIds.icon_11_glossy);
		putIconResource(12, DrawableIds.icon_12_glossy);
		putIconResource(13, DrawableIds.icon_13_glossy);
		putIconResource(14, DrawableIds.icon_14_glossy);
		putIconResource(15, DrawableIds.icon_15_glossy);
		putIconResource(16, DrawableIds.icon_16_glossy);
		putIconResource(17, DrawableIds.icon_17_glossy);
		putIconResource(18, DrawableIds.icon_18_glossy);
		putIconResource(19, DrawableIds.icon_19_glossy);
		putIconResource(20, DrawableIds.icon_20_glossy);
		putIconResource(21, DrawableIds.icon_21_glossy);
		putIconResource(22, DrawableIds.icon_22_glossy);
		putIconResource(23, DrawableIds.icon_23_glossy);
		putIconResource(24, DrawableIds.icon_24_glossy);
		putIconResource(26, DrawableIds.icon_26_glossy);
		putIconResource(30, DrawableIds.icon_30_glossy);
		putIconResource(35, DrawableIds.icon_35_glossy);
		putIconResource(57, DrawableIds.icon_57_glossy);
		putIconResource(59, DrawableIds.icon_59_glossy);
		// Types 47 and 36 get the type 16 glossy image rather than one of their own.
		putIconResource(47, DrawableIds.icon_16_glossy);
		putIconResource(39, DrawableIds.icon_39_glossy);
		putIconResource(36, DrawableIds.icon_16_glossy);
		putIconResource(55, DrawableIds.icon_55_glossy);
	}
	
	

}
