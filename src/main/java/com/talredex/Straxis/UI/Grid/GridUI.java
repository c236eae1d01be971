/*
 * Builds the full-screen module grid: a root layout holding an inflated grid layout and a bottom
 * bar, with a header, a settings button and a logo. refreshUi fills the GridView from getModules.
 * When the launching intent's "animate" extra is true or absent, it runs a chain of animations
 * whose listeners share this activity's fields. The slide ends in GridResizeListener, which starts
 * the settle animation; ModuleLoadListener then shows and slides in the footer and may append
 * modules. PaddingResetListener finally sets the grid's 40 dp bottom padding, which the
 * non-animated path applies at once.
 */
package com.talredex.Straxis.UI.Grid;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.ids.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

/****************************************************************************
Down (expand) Animation:
	unhide logo <slide from off-screen to original location>
	unhide header <slide from off-screen to original location>
	grid <slide down to bottom>
	footer <slide up from off-screen to bottom;>
****************************************************************************/
public class GridUI extends UIActivity {

	protected RelativeLayout rootLayout;
	
	protected GridView gridView;
	
	protected Animation footerAnimation;
	
	ArrayList<Module> modules;
	
	/**
	 * The bottom bar. It is hidden while the grid slides, shown again when the settle starts, and
	 * handed to the UI handler on resume.
	 */
	BottomBar footer;
	
	/**
	 * The grid height in pixels, stored by GridResizeListener when the slide starts and reused
	 * when it ends to size the grid.
	 */
	int gridHeight;
	
	/**
	 * A short upward settle run after the slide; its listener reveals the footer.
	 */
	TranslateAnimation gridSettleAnimation;
	
	ModuleGridAdapter gridAdapter;
	
	/**
	 * Read by ModuleLoadListener to decide whether modules from index 12 onward are appended to
	 * the adapter after the settle.
	 */
	boolean loadRemaining;
	
	private TranslateAnimation gridSlideAnimation;
	
	private int screenHeight;
	private boolean showHeader;
	
	public GridUI() {
		super(1);
	}

	// Default icon for each module type
	@Override
	public final void onConfigLoaded() {
		// Types 4, 5, 18 and 22 share one icon, and type 16 uses the default module icon. The
		// adapter falls back to the default icon for any type it finds no entry for.
		mapIcon(1, DrawableIds.iconType1);
		mapIcon(2, DrawableIds.iconType2);
		mapIcon(3, DrawableIds.iconType3);
		mapIcon(4, DrawableIds.iconType4);
		mapIcon(5, DrawableIds.iconType4);
		mapIcon(6, DrawableIds.iconType6);
		mapIcon(7, DrawableIds.iconType7);
		mapIcon(8, DrawableIds.iconType8);
		mapIcon(9, DrawableIds.iconType9);
		mapIcon(10, DrawableIds.iconType10);
		mapIcon(11, DrawableIds.iconType11);
		mapIcon(12, DrawableIds.iconType12);
		mapIcon(13, DrawableIds.iconType13);
		mapIcon(14, DrawableIds.iconType14);
		mapIcon(15, DrawableIds.iconType15);
		mapIcon(16, DrawableIds.defaultModuleIcon);
		mapIcon(17, DrawableIds.iconType17);
		mapIcon(18, DrawableIds.iconType4);
		mapIcon(19, DrawableIds.iconType19);
		mapIcon(20, DrawableIds.iconType20);
		mapIcon(21, DrawableIds.iconType21);
		mapIcon(22, DrawableIds.iconType4);
		mapIcon(23, DrawableIds.iconType23);
		mapIcon(24, DrawableIds.iconType24);
		mapIcon(26, DrawableIds.iconType26);
		mapIcon(30, DrawableIds.iconType30);
		mapIcon(55, DrawableIds.iconType55);
		mapIcon(35, DrawableIds.iconType35);
		mapIcon(57, DrawableIds.iconType57);
		mapIcon(58, DrawableIds.iconType58);
		mapIcon(59, DrawableIds.iconType59);
		mapIcon(39, DrawableIds.iconType39);
		mapIcon(36, DrawableIds.iconType36);
		mapIcon(54, DrawableIds.iconType54);
	}

	@Override
	public final boolean isPrimaryUI() {
		return false;
	}
	
	@Override
	public final void refreshUi() {

		// Defaults to true, so the entry animation runs unless the launching intent passes false.
		boolean animate = getIntent().getBooleanExtra("animate", true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		showHeader = !getResources().getBoolean(BoolIds.hideHeader);
		
		Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// The full display height in pixels. The header animation starts this far above its final
		// place, so it begins off-screen.
		screenHeight = metrics.heightPixels;
		
		// Create and set the root layout for the view we add to the layout
		rootLayout = new RelativeLayout(this);
		rootLayout.setId(ViewIds.rootId);
		
		rootLayout.setBackgroundDrawable(AppUtils.loadDrawableResource(context, DrawableIds.backgroundDrawable));
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
	

		// Create grid which will show modules
		View gridLayout = LayoutInflater.from(this).inflate(LayoutIds.layoutId, null);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		rootLayout.addView(gridLayout, params);

		// Create the footer view

				footer = new BottomBar(this, '\0');
		footer.setupButtons();
		footer.setListener(ApplicationController.uiHandler);

		// bottom bar
		params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(footer, params);

		setContentView(rootLayout);

		modules = getModules();

		// Display errors for modules
		if (modules == null) {
			// With no module list, dialog 0 is shown and gridView is not assigned. The later null
			// checks then skip every grid animation and the padding.
			showDialog(0);
		} else {
			// Create GridView and raise Module selection events
			gridView = (GridView) rootLayout.findViewById(ViewIds.grid);

			AppUtils.setFocusableRecursive(context, gridView);

			// Focus moving down from the grid goes to the ar view, and moving up or left from ar
			// returns to the grid.
			gridView.setNextFocusDownId(ViewIds.ar);

			findViewById(ViewIds.ar).setNextFocusUpId(ViewIds.grid);
			findViewById(ViewIds.ar).setNextFocusLeftId(ViewIds.grid);

			// ModuleClickListener indexes this same modules field by the clicked position.
			gridAdapter = new ModuleGridAdapter(this, modules, getIconMap());

			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new ModuleClickListener(this));

		}

		final View header = findViewById(ViewIds.header);

		final ImageView button = (ImageView) findViewById(ViewIds.settingsButton);
		if (ApplicationController.isHighDensityDevice) {
			button.setBackgroundDrawable(AppUtils.scaleDrawable(context, button.getBackground()));
		}
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new FooterToggleListener(this));
		
		if (!showHeader) {
			header.setVisibility(View.GONE);
		}
		
		ImageView logo = (ImageView) findViewById(ViewIds.logo);
		logo.setImageDrawable(AppUtils.loadDrawableResource(context, DrawableIds.logoDrawable));
		if (ApplicationController.isHighDensityDevice) {
			logo.setImageDrawable(AppUtils.scaleDrawable(context, logo.getDrawable()));
		}
		
		if (animate) {
		
		// One animation instance is shared by the logo and, when shown, by the header and settings
		// button, so they move together. They drop from one screen height above to their place
		// over 2 s, after a 100 ms delay.
		TranslateAnimation headerAnimation = new TranslateAnimation(0, 0, -screenHeight, 0);
		
		headerAnimation.setDuration(2000);
		headerAnimation.setStartOffset(100);
		
		
		logo.startAnimation(headerAnimation);
		if (showHeader) {
			header.startAnimation(headerAnimation);
			button.startAnimation(headerAnimation);
		}
		
		
		// Y runs from one parent height above to 0.3 of the grid's own height below its place,
		// over 2.25 s. fillAfter holds that lowered end position until the settle animation takes
		// over.
		gridSlideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_SELF, 0.3f);
		gridSlideAnimation.setDuration(2250);
		gridSlideAnimation.setStartOffset(100);
		gridSlideAnimation.setFillAfter(true);
		
		gridSlideAnimation.setAnimationListener(new GridResizeListener(this));
		
		// Runs from 0.1 of the grid's height below to its place in 200 ms.
		gridSettleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0f);
		gridSettleAnimation.setDuration(200);
		gridSettleAnimation.setAnimationListener(new ModuleLoadListener(this));
		
		// Slides the footer up from one of its own heights below into place over 1 s.
		footerAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0f);
		footerAnimation.setDuration(1000);
		footerAnimation.setAnimationListener(new PaddingResetListener(this));
		
		
		// The whole chain starts from this call. Without a grid, none of the listeners run and the
		// footer keeps its initial visibility.
		if (gridView != null) {
			gridView.startAnimation(gridSlideAnimation);
		}
		
		} else if (gridView != null) {
			// The same 40 dp bottom padding the animated path reaches in PaddingResetListener.
			gridView.setPadding(0, 0, 0, AppUtils.dpToPx(context, 40f));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any non-empty app_name string from ThemeManager turns on debugDumpEnabled, and null or
		// empty leaves it unchanged. An exception is only printed, so creation continues.
		try {
			String flag = ThemeManager.getString2("app_name");
			if (flag != null && !flag.isEmpty()) {
				ApplicationController.debugDumpEnabled = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected final String getActivityTitle() {
		return getResources().getString(StringIds.appName) + " - Grid UI";
	}

	@Override
	protected void onResume() {
		super.onResume();

		// On each resume, when the shared UI handler exists, it is pointed at this activity and
		// its footer.
		if (ApplicationController.uiHandler != null) {
		ApplicationController.uiHandler.setChant(footer);
		ApplicationController.uiHandler.setActivity(this);
		}
	}
    
}
