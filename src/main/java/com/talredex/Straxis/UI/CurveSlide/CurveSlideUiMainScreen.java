/*
 * Builds the main screen: every module as an icon on a wheel, the selected module's path as the
 * title, and the enabled modules in a sliding side menu. onConfigLoaded fills the per-type icon
 * maps. refreshUi then builds the layout, wheel and bottom bar, wires the arrows, clock and top
 * bar, and attaches the menu with its list fragment. The small listener classes keep a reference
 * to this screen and read or change its package fields, such as wheel, titleText, selectedIndex,
 * slidingMenu and menuBackground, so those fields must be set before any listener fires.
 */
package com.talredex.Straxis.UI.CurveSlide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.CurveSlide.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talredex.Straxis.UI.Curve.CurveArcDrawable;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.UI.WheelUI;
import com.talredex.Straxis.Utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Curve UI 
 * -Shows the modules on a wheel and the label of the selected module above it
 * -Lists the enabled modules in a sliding menu
 **/  
public class CurveSlideUiMainScreen extends UIActivity{
	
	/**
	 * All modules; positions on the wheel index this list directly.
	 */
	ArrayList<com.talredex.Straxis.Config.Model.Module> modules;
	/**
	 * Enabled modules only, shared by the menu adapter and the list fragment.
	 */
	ArrayList<com.talredex.Straxis.Config.Model.Module> menuModules;
	
	public WheelUI wheel;
	TextView titleText;
	public BottomBar footerView;
	
	private WheelAdapter wheelAdapter;
	private ModuleAdapter menuAdapter;
	
	/**
	 * Wheel position kept across refreshes. -1 means none has been chosen yet, so the first layout
	 * build asks getSelectedPosition for one. WheelSelectionListener overwrites it on each
	 * selection.
	 */
	int selectedIndex = -1;
	
	SlidingMenu slidingMenu;
	
	ImageView menuBackground;
	
	public ImageView wheelBackground;
	private RelativeLayout rootLayout;
	private ListUI listFragment;
	
	/**
	 * Menu row icons keyed by module type, filled in onConfigLoaded and read through getIcon.
	 */
	private HashMap<Integer,Integer> menuIconIds = new HashMap<Integer,Integer>();
	
	public CurveSlideUiMainScreen() {
		super(1);
	}
		
	private void putIcon(int beType, int UIicon){
		menuIconIds.put(beType, UIicon);
	}
	
	/**
	 * For a missing type, get returns null and unboxing that into icon throws, so the catch
	 * retries with type 16. If the map lacks 16 as well, as it does before onConfigLoaded runs,
	 * that retry throws out of the method.
	 */
	final int getIcon(int beType){
		int icon = 0;
		try{
			icon = menuIconIds.get(beType);
		}
		catch(Exception e){
			Log.d("CurveSlideUiMainScreen", "Icon missing at "+beType+" setting links icon");
			icon = menuIconIds.get(16);
		}
		return icon;
	}
	
	/**
	 * Map the module types to their icons
	 **/  
	@Override
	public final void onConfigLoaded(){

		 // Wheel icons go through mapIcon and menu icons go into menuIconIds below. The two lists are
		 // kept apart, so a new type has to be added to both.
		 mapIcon(1, CurveSlideDrawableIds.wheelIconType1);
		 mapIcon(2, CurveSlideDrawableIds.wheelIconType2);
		 mapIcon(3, CurveSlideDrawableIds.wheelIconType3);
		 mapIcon(4, CurveSlideDrawableIds.wheelIconType4);
		 mapIcon(5, CurveSlideDrawableIds.wheelIconType5);
		 mapIcon(6, CurveSlideDrawableIds.wheelIconType6);
		 mapIcon(7, CurveSlideDrawableIds.wheelIconType7);
		 mapIcon(8, CurveSlideDrawableIds.wheelIconType8);
		 mapIcon(9, CurveSlideDrawableIds.wheelIconType9);
		 mapIcon(10, CurveSlideDrawableIds.wheelIconType10);
		 mapIcon(11, CurveSlideDrawableIds.wheelIconType11);
		 mapIcon(12, CurveSlideDrawableIds.wheelIconType12);
		 mapIcon(13, CurveSlideDrawableIds.wheelIconType13);
		 mapIcon(14, CurveSlideDrawableIds.wheelIconType14);
		 mapIcon(15, CurveSlideDrawableIds.wheelIconType15);
		 mapIcon(16, CurveSlideDrawableIds.wheelIconLinks);
		 mapIcon(17, CurveSlideDrawableIds.wheelIconType17);
		 mapIcon(18, CurveSlideDrawableIds.wheelIconType18);
		 mapIcon(19, CurveSlideDrawableIds.wheelIconType19);
		 mapIcon(20, CurveSlideDrawableIds.wheelIconType20);
		 mapIcon(21, CurveSlideDrawableIds.wheelIconType21);
		 mapIcon(22, CurveSlideDrawableIds.wheelIconType22);
		 mapIcon(23, CurveSlideDrawableIds.wheelIconType23);
		 // Type 54 has a wheel icon here but no menu entry below, so its menu row falls back to
		 // type 16 in getIcon.
		 mapIcon(55, CurveSlideDrawableIds.wheelIconType55);
		 mapIcon(54, CurveSlideDrawableIds.wheelIconType54);
		 mapIcon(24, CurveSlideDrawableIds.wheelIconType24);
		 mapIcon(26, CurveSlideDrawableIds.wheelIconType26);
		 mapIcon(30, CurveSlideDrawableIds.wheelIconType30);
		 mapIcon(35, CurveSlideDrawableIds.wheelIconType35);
		 mapIcon(39, CurveSlideDrawableIds.wheelIconType39);
		 mapIcon(36, CurveSlideDrawableIds.wheelIconType36);
		 mapIcon(57, CurveSlideDrawableIds.wheelIconType57);
		 mapIcon(59, CurveSlideDrawableIds.wheelIconType59);
		 mapIcon(58, CurveSlideDrawableIds.wheelIconType58);
		 
	     //Sliding menu list
		 putIcon(1, CurveSlideDrawableIds.menuIconType1);
		 putIcon(2, CurveSlideDrawableIds.menuIconType2);
		 putIcon(3, CurveSlideDrawableIds.menuIconType3);
		 putIcon(4, CurveSlideDrawableIds.menuIconType4);
		 // In the menu, type 5 shares the links icon with type 16, while the wheel gives type 5
		 // its own icon.
		 putIcon(5, CurveSlideDrawableIds.menuIconLinks);
		 putIcon(6, CurveSlideDrawableIds.menuIconType6);
		 putIcon(7, CurveSlideDrawableIds.menuIconType7);
		 putIcon(8, CurveSlideDrawableIds.menuIconType8);
		 putIcon(9, CurveSlideDrawableIds.menuIconType9);
		 putIcon(10, CurveSlideDrawableIds.menuIconType10);
		 putIcon(11, CurveSlideDrawableIds.menuIconType11);
		 putIcon(12, CurveSlideDrawableIds.menuIconType12);
		 putIcon(13, CurveSlideDrawableIds.menuIconType13);
		 putIcon(14, CurveSlideDrawableIds.menuIconType14);
		 putIcon(15, CurveSlideDrawableIds.menuIconType15);
		 putIcon(16, CurveSlideDrawableIds.menuIconLinks);
		 putIcon(17, CurveSlideDrawableIds.menuIconType17);
		 putIcon(18, CurveSlideDrawableIds.menuIconType18);
		 putIcon(19, CurveSlideDrawableIds.menuIconType19);
		 putIcon(20, CurveSlideDrawableIds.menuIconType20);
		 putIcon(21, CurveSlideDrawableIds.menuIconType21);
		 putIcon(22, CurveSlideDrawableIds.menuIconType22);
		 putIcon(23, CurveSlideDrawableIds.menuIconType23);
		 putIcon(24, CurveSlideDrawableIds.menuIconType24);
		 putIcon(26, CurveSlideDrawableIds.menuIconType26);
		 putIcon(30, CurveSlideDrawableIds.menuIconType30);
		 putIcon(35, CurveSlideDrawableIds.menuIconType35);
		 // Type 47 has a menu icon but no wheel mapping above.
		 putIcon(47, CurveSlideDrawableIds.menuIconLinks);
		 putIcon(39, CurveSlideDrawableIds.menuIconType39);
		 putIcon(36, CurveSlideDrawableIds.menuIconType36);
		 putIcon(55, CurveSlideDrawableIds.menuIconType55);
		 putIcon(57, CurveSlideDrawableIds.menuIconType57);
		 putIcon(59, CurveSlideDrawableIds.menuIconType59);
		 putIcon(58, CurveSlideDrawableIds.menuIconType58);
	}
	
	
	
	/**
	 * Set title layout
	 */
	@Override
	protected final String getActivityTitle() {
		return this.getResources().getString(StringResources.appName) + " - " + "Curve UI";
	}

	/**
	 * The menu has to be closed when onBackPressed event is fired
	 */
	@Override
	public void onBackPressed() {
		// An open menu is closed first and the activity stays. Back only leaves once the menu is
		// closed or not yet built, since slidingMenu is null before refreshUi.
		if( slidingMenu != null && slidingMenu.isMenuShowing() )
			slidingMenu.showContent();
		else
			super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/*
	 * Top bar button and menu button clicks
	 */
	private View.OnClickListener topButtonListener = new TopButtonListener(this);


	/*
	 * Arrow click action
	 */
	private View.OnClickListener arrowListener = new ArrowClickListener(this);

	@Override
	public final boolean isPrimaryUI(){
		return true;
	}
	
	/**
	 * Creation of the UI modules and resources
	 */
	@Override
	public final void refreshUi(){
		//Get modules
		modules = getModules();
		menuModules = getEnabledModules();
		// modules decides emptiness and drives the wheel; menuModules only feeds the menu. With no
		// modules, dialog 0 is shown and none of the layout steps run.
		if(modules.isEmpty()){
			showDialog(0);
		}
		else{
			//set root, wheel and bottom bar
			RelativeLayout curveScreenLayout = setUpRootAndMenu();
			//Set background, arrows, clock and top bar listeners
			setBackGroundAndArrows(curveScreenLayout);
			// Runs after setBackGroundAndArrows has found menuBackground, which the menu open and
			// close listeners restyle. It must also run before setTitlePos, which toggles the menu
			// built here.
			setUpSlidingMenu();
			//Open the sliding menu when the slide UI is active
			setTitlePos();
			
			//Get tablet flag
			boolean tabletSize = context.getResources().getBoolean(FlagResources.isTablet);
			// INVISIBLE hides the view but keeps its space in the layout.
			if(tabletSize){
				View hiddenView = curveScreenLayout.findViewById(CurveSlideViewIds.hiddenViewId);
				hiddenView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * A new menu and list fragment are built on each refreshUi.
	 */
	private void setUpSlidingMenu(){
		//sliding menu
		slidingMenu = new SlidingMenu(this);
		slidingMenu.h();
		slidingMenu.d();
		slidingMenu.setShadowWidthRes(DrawableResources.shadowDrawable);
		slidingMenu.setShadowDrawable(CurveSlideDrawableIds.slidingMenuDrawable);
		slidingMenu.setBehindOffsetRes(DrawableResources.secondaryShadowDrawable);
		slidingMenu.setFadeDegree(0.75f);
		slidingMenu.attachToActivity(CurveSlideUiMainScreen.this);
		
		//Set main menu layout
		slidingMenu.setMenu(LayoutResources.menuLayout);
		
		//Menu listener
		View menuButtonView = slidingMenu.getMenu().findViewById(CurveSlideViewIds.menuToggleId);
		// The toggle button is looked up inside the menu layout, so setMenu has to run first.
		View.OnClickListener menuListener = new MenuToggleListener(this);
		menuButtonView.setOnClickListener(menuListener);
		
		// Opening clears the slide UI flag and shows the open button background; closing restores
		// the closed one.
		slidingMenu.setOnOpenedListener(new MenuOpenListener(this));
		
		slidingMenu.setOnClosedListener(new MenuCloseListener(this));
		
		//Configure list of modules
		menuAdapter = new ModuleAdapter(this,
				context, LayoutResources.menuItemLayout,
				menuModules);
		
		//UI List
		listFragment = new ListUI();
		// On a click the fragment opens menuModules.get(position), and the adapter draws that same
		// list, so the positions line up.
		listFragment.setModules(menuModules);
		listFragment.setAdapter(menuAdapter);
		listFragment.setScreen(this);
		//android fragments
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Replacing rather than adding leaves one list fragment in the container after repeated
		// refreshes. commit applies the change later, on the main thread.
		transaction.replace(CurveSlideViewIds.listContainerId, listFragment);
		transaction.commit();
		
		// set header icon
		ImageView iconImage = (ImageView) slidingMenu.getMenu().findViewById(CurveSlideViewIds.menuIconId);
		// On high density devices the header icon is set again as a scaled copy, which overrides
		// the plain one.
		iconImage.setBackgroundDrawable(AppUtils.loadDrawableResource(context, CurveSlideDrawableIds.menuHeaderIcon));
		if (ApplicationController.isHighDensityDevice){
			iconImage.setBackgroundDrawable(AppUtils.scaleDrawable( context, 
					AppUtils.loadDrawableResource(context, CurveSlideDrawableIds.menuHeaderIcon)));
		}
	}
	
	private void setTitlePos(){
		// When the slide UI flag is set, the new menu is toggled. A ListUI row click sets the
		// flag; a wheel item click and MenuOpenListener clear it.
		if(ApplicationController.loadSlideUi())
		{
			slidingMenu.toggle();
		}
	}
	
	private RelativeLayout setUpRootAndMenu(){
		rootLayout = new RelativeLayout(this);
		RelativeLayout mainLayout = (RelativeLayout) LayoutInflater.from(this).inflate(LayoutResources.curveLayout, null);
		
		
		//root
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Leaves room at the bottom for the bar added later. For example, 40 times an appScale of
		// 1.5 gives a 60 pixel margin.
		params.bottomMargin = (int) (40 * appScale);
		rootLayout.addView(mainLayout, params);
		rootLayout.setId(CurveSlideViewIds.rootLayoutId);
		//Initialize title label
		titleText = (TextView) mainLayout.findViewById(CurveSlideViewIds.titleTextId);
		titleText.setText("Check");
		//--------
		
		//Initialize libUI
		wheel = new WheelUI(context);
		wheelBackground = (ImageView) mainLayout.findViewById(CurveSlideViewIds.wheelBackgroundId);
		// Truncated to int so it can match the exact pixel widths in the switch below.
		int width = (int)ApplicationController.screenWidth;
		int wheelHeightDimesion = 0;
		
		// These are the background's live params, so the 240 case below edits its top margin in
		// place.
		RelativeLayout.LayoutParams layoutWheelTopMargin = 
				(RelativeLayout.LayoutParams)wheelBackground.getLayoutParams();
		
		// The adapter sizes its array from modules in its constructor, so modules must be loaded
		// first.
		wheelAdapter = new WheelAdapter(this, context);
		wheel.setAdapter(wheelAdapter);
		//-----------
		
		//Set selected position if value doesn't indicate it already
		if(selectedIndex == -1){
			// Later refreshes keep the saved index. Either way it indexes modules just below, so
			// it must be less than modules.size().
			selectedIndex = getSelectedPosition();
		}
		//Set selected module on the wheel
		wheel.setSelection(selectedIndex,true);
		//Set name of selected module
		titleText.setText(modules.get(selectedIndex).getPath().trim());
		//Set wheel spining speed
		wheel.setAnimationDuration(1000);
		//Select listeners
		AdapterView.OnItemSelectedListener wheelItemSelectedListener = new WheelSelectionListener(this);
		// From here on, each selection saves its position into selectedIndex and shows that
		// module's path, and an item click opens the module.
		wheel.setOnItemSelectedListener(wheelItemSelectedListener);
		wheel.setOnItemClickListener(new WheelItemClickListener(this));
		
		// Known pixel widths map to fixed wheel heights; only the 240 case also zeroes the
		// background's top margin.
		switch (width) {
		case 240:
			layoutWheelTopMargin.topMargin = 0;
			wheelHeightDimesion = 165;
			break;
		case 320:
			wheelHeightDimesion = 220;
			break;
		case 360:
			wheelHeightDimesion = 250;
			break;
		case 480:
			wheelHeightDimesion = 350;
			break;
		case 540:
			wheelHeightDimesion = 400;
			break;
		case 600:
			wheelHeightDimesion = 440;
			break;
		case 640:
			wheelHeightDimesion = 480;
			break;
		case 720:
			wheelHeightDimesion = 530;
			break;
		case 768:
			wheelHeightDimesion = 570;
			break;
		case 800:
			wheelHeightDimesion = 580;
			break;	
		case 1080:
			wheelHeightDimesion = 800;
			break;
		default:
			Log.d("CurveSlideUiMainScreen", "NO WIDTH DEFAULT CASE");
			// Any other width scales by a factor; for example, width 1440 gives (int)(1440 *
			// 0.7376) = 1062.
			wheelHeightDimesion = (int)(ApplicationController.screenWidth*.7376f);
			break;
		}
		Log.d("CurveSlideUiMainScreen", "Screen: "+ApplicationController.screenHeight+"x"+ApplicationController.screenWidth);
		Log.d("CurveSlideUiMainScreen", "Curve Height: "+wheelHeightDimesion);
		
		/* Wheel view */
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, wheelHeightDimesion);
		// The wheel spans the curve layout's full width at its bottom, with the height chosen
		// above.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(wheel, params);
		
		/*********BOTTOM BAR*******************/
		footerView = new BottomBar(this, (char)0);
		// The bottom bar goes into the root rather than the curve layout, and it reports its
		// clicks to the shared UI handler.
		footerView.setupButtons();
		footerView.setListener(ApplicationController.uiHandler);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(footerView, params);
		
		/*drawable options*/
		ImageView butImg = (ImageView)mainLayout.findViewById(CurveSlideViewIds.backgroundId);
		// The background image view in the curve layout must have a drawable, or d is null here.
		Drawable d =  butImg.getDrawable();
		d.setDither(true);
		//Add create rootLayout layout to the window
		setContentView(rootLayout);
		super.setContextMenuView(rootLayout);
		// Returns the curve layout so the next step looks its views up there, not in the root.
		return mainLayout;
	}
	
	private void setBackGroundAndArrows(RelativeLayout curveScreenLayout) {
		clockView = (TextView)curveScreenLayout.findViewById(CurveSlideViewIds.clockViewId);
		TextView dateView = (TextView) curveScreenLayout.findViewById(CurveSlideViewIds.dateTextId);
		menuBackground = (ImageView) curveScreenLayout.findViewById(CurveSlideViewIds.menuBackgroundId);
		//Top bar
		ImageView menuButton = (ImageView) curveScreenLayout.findViewById(CurveSlideViewIds.topButtonId);
		ImageView leftArrow = (ImageView) curveScreenLayout.findViewById(CurveSlideViewIds.arrowLeftId);
		ImageView rightArrow = (ImageView) curveScreenLayout.findViewById(CurveSlideViewIds.arrowRightId);
		
		ImageView curveImode = (ImageView) curveScreenLayout.findViewById(CurveSlideViewIds.curveId);
		CurveArcDrawable curveArcDrawable = new CurveArcDrawable(context);
		curveImode.setImageDrawable(curveArcDrawable);
		
		
		wheelBackground = (ImageView) curveScreenLayout.findViewById(CurveSlideViewIds.wheelBackgroundId);	
		
		leftArrow.setColorFilter(context.getResources().getColor(ColorResources.colorTint));
		rightArrow.setColorFilter(context.getResources().getColor(ColorResources.colorTint));
		
		// High density devices get a scaled copy as the background. Other devices clear the
		// background and show the unscaled image as the view's content instead.
		if(ApplicationController.isHighDensityDevice)
		{
			wheelBackground.setBackgroundDrawable(AppUtils.scaleDrawable( context, 
					AppUtils.loadDrawableResource(context, CurveSlideDrawableIds.wheelBackgroundDrawable)));
		}
		else
		{
			wheelBackground.setBackgroundDrawable(null);
			wheelBackground.setImageDrawable(AppUtils.loadDrawableResource(context, CurveSlideDrawableIds.wheelBackgroundDrawable));
		}
		
		// Raises the arrows to the top of their parent's child order so sibling views don't draw
		// over them.
		leftArrow.bringToFront();
		rightArrow.bringToFront();
		startClock();
		// Full weekday name in the default locale, written once per layout build.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
		Date resultdate = new Date();
		dateView.setText(sdf.format(resultdate));
		// One listener serves both views: the top button calls openSettingsScreen, and the menu
		// background toggles the menu.
		menuBackground.setOnClickListener(topButtonListener);
		menuButton.setOnClickListener(topButtonListener);
		
		//Arrow indicators
		leftArrow.setOnClickListener(arrowListener);
		// One listener serves both arrows; it moves the wheel one step and stops at the first and
		// last module.
		rightArrow.setOnClickListener(arrowListener);
	}
	
	/**
	 * When activity is no longer "active" we shut down the clock processes
	 */
	//====================================================
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("CurveSlideUiMainScreen", ": creation of  CoverFlow object ");
		// The clock is stopped here and also in onStop.
		stopClock();
	}
	

	/**
	 * Registers the bottom bar and this screen with the UI handler
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(ApplicationController.uiHandler != null)
		{
			// uiHandler is static and may be null. On each resume it is pointed at this screen's
			// bottom bar and activity; footerView is null until refreshUi has built the layout.
			ApplicationController.uiHandler.setChant(footerView);
			ApplicationController.uiHandler.setActivity(this);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		stopClock();
	}

}
