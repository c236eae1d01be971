/*
 * Routes resource lookups, view theming, analytics and dialogs through app-wide switches in
 * ApplicationController. When debugDumpEnabled is set, getResources hands out a cached
 * ThemeResources, and the static apply helpers and customizeLayout pass views through
 * ThemeManager; otherwise views and resources are returned untouched. onCreate sets the app theme,
 * records the activity reference that customizeLayout uses, and initializes analytics. onStart and
 * onStop then report the screen title and dispatch queued events. The two View overloads of
 * setContentView adjust title-bar children (image scaling, focusability) before handing the view
 * to the framework.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.StyleIds;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.analytics.AnalyticsTracker;

public class BaseActivity extends FragmentActivity {

	/**
	 * True only when debugDumpEnabled is on at onCreate and the theme_flag string resource reads
	 * exactly "true"; in every other case it stays false.
	 */
	public boolean configFlag;
	
	/**
	 * Built by getResources on first use while debugDumpEnabled is set, then reused for the rest
	 * of the activity's life.
	 */
	private Resources themedResources;
	
	public final void trackEvent(final String category, final String event, final String label) {
		if (AnalyticsTracker.getInstance() == null && !TextUtils.isEmpty(ApplicationController.defaultUiName)) {
			AnalyticsTracker.getInstance().initialize(BaseActivity.this, ApplicationController.defaultUiName);
		}

		// The event is sent through the static trackEvent call whichever way the check above went.
		AnalyticsTracker.trackEvent(category, event, label);
	}	

	protected static void onPrepare() {		
	};
	
	protected void onReady() {		
	};
	
	/**
	 * Set to this in onCreate; customizeLayout and the icon scaling in setContentView read it, so
	 * both rely on onCreate having run.
	 */
	Activity activity;

	/**
	 * With debugDumpEnabled off, the framework resources come back unchanged. With it on, one
	 * ThemeResources is built from the framework's assets, display metrics and configuration.
	 * Those come from super.getResources() and not from this method, because calling
	 * getResources() here would re-enter this same branch.
	 */
	@Override
	public Resources getResources() {
		if(!ApplicationController.debugDumpEnabled) {
			return super.getResources();
		} 
		else {
			if(themedResources == null) {
				themedResources = new ThemeResources(this, super.getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration());
			}
			return themedResources;
		}
	}	
	
	// theme colour for the resource, or the resource's own colour when the theme has none
	private int resolveThemeColor(int colorId) {
		// The theme lookup key is the entry name. For example, ColorIds.top_layout_background
		// resolves to "top_layout_background", which ThemeManager then maps to a theme colour.
		String resourceName = getResources().getResourceEntryName(colorId);
		int themeValue = ThemeManager.getColor(resourceName);
		// -1 is the no-theme-colour result, so the colour defined in the app resources is used
		// instead.
		if(themeValue == -1) {
			return getResources().getColor(colorId);
		}
		return themeValue; 
	}
	
	/**
	 * Returns v itself when debugDumpEnabled is off, else whatever ThemeManager.applyTheme
	 * returns, so callers should use the returned view. The button and image-view helpers below
	 * follow the same rule; the button one goes through applyButtonStyle.
	 */
	public static View applyThemeToView(Activity activity, View v) {
		if (ApplicationController.debugDumpEnabled) {
			return ThemeManager.applyTheme(activity, v);
		}
		return v;
	}
	
	public static View applyThemeToButton(Activity activity, Button v) {
		if (ApplicationController.debugDumpEnabled) {
			return ThemeManager.applyButtonStyle(activity, v);
		}
		return v;
	}
	
	public static View applyThemeToImageView(Activity activity, ImageView v) {
		if (ApplicationController.debugDumpEnabled) {
			return ThemeManager.applyTheme(activity, v);
		}
		return v;
	}
	
	/**
	 * Colours the top_layout background and the nav_bar_inner child of nav_bar, each with its
	 * theme colour or else its resource colour. Either view may be absent from the layout and is
	 * then skipped.
	 */
	public void customizeBaseFrame(View baseLayoutView) {
		View topView = baseLayoutView.findViewById(ViewIds.top_layout);
		View navBar = baseLayoutView.findViewById(ViewIds.nav_bar);
		if(topView != null) {
			topView.setBackgroundColor(resolveThemeColor(ColorIds.top_layout_background));
			Log.d("BaseActivity", "toplayout" + getResources().getResourceEntryName(topView.getId()));
		}
		if(navBar != null) {
			View beforeNav = navBar.findViewById(ViewIds.nav_bar_inner);
			if(beforeNav != null) {
				beforeNav.setBackgroundColor(resolveThemeColor(ColorIds.nav_bar_background));
			}
		}
	}
	
	/**
	 * Themes the whole tree without checking debugDumpEnabled, so callers do that check. Uses the
	 * activity reference set in onCreate.
	 */
	public void customizeLayout(View baseLayoutView) {
		View applicableView = baseLayoutView;
		ThemeManager.applyTheme(activity, applicableView);
	}
	
	/**
	 * onStart reports this as the analytics view name, so an override changes what is tracked.
	 */
	protected String getActivityTitle() {
		return getTitle().toString();
	}
	
	/**
	 * The result reaches FacebookHelper before the framework's own handling. getInstance is called
	 * first, with the application context rather than the activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookHelper.getInstance(getApplicationContext());
		FacebookHelper.onActivityResult2(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme runs before super.onCreate so the style is in place before any view is created;
		// below API level GINGERBREAD the theme is not set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			setTheme(StyleIds.app_theme);

		super.onCreate(savedInstanceState);
		activity = this;
		if (ApplicationController.debugDumpEnabled) {
			// configFlag is only ever assigned here, so it keeps its default false when
			// debugDumpEnabled is off.
			configFlag = getResources().getString(StringIds.theme_flag).equals("true");
		}		
		
		// Analytics initialization needs resourceFlag on and a non-empty defaultUiName; onStart
		// and onStop use a matching gate.
		if(ApplicationController.resourceFlag && ApplicationController.defaultUiName.length()>0) {
			AnalyticsTracker.getInstance().initialize(BaseActivity.this, ApplicationController.defaultUiName);
		}				
	}
	
	/**
	 * Id 0 builds a retry dialog whose Retry and Cancel buttons go to BaseActivityDialogListener
	 * and DialogFinishListener. Id 1 builds an error dialog with a single Ok button that goes to
	 * BaseActivityCloseListener. Any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{		
		Dialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		switch(id) 
		{
			case 0:
				// Back cannot dismiss this dialog, so the user has to pick Retry or Cancel.
				builder.setCancelable(false);
				builder.setMessage(getResources().getString(StringIds.retry_message))
						.setPositiveButton("Retry", new BaseActivityDialogListener(this))
						.setNegativeButton("Cancel", new DialogFinishListener(this));
				dialog = builder.create();
			break;
	
			case 1:
				builder.setMessage(getResources().getString(StringIds.error_message))
						.setPositiveButton("Ok", new BaseActivityCloseListener(this));
				dialog = builder.create();
			break;
	
			default:
				dialog = null;
			break;
		}
	
		return dialog;
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(ApplicationController.resourceFlag && !TextUtils.isEmpty(ApplicationController.defaultUiName)) {
			// Reports the screen under getActivityTitle on every start, so coming back to the
			// activity is counted again.
			AnalyticsTracker.getInstance().trackView(getActivityTitle());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(ApplicationController.resourceFlag && !TextUtils.isEmpty(ApplicationController.defaultUiName)) {
			// Pushes queued analytics each time the activity leaves the screen.
			AnalyticsTracker.getInstance().dispatch();
		}
	}
	
	@Override
	public void setContentView(View view) {	
		ApplicationController.checkAccessibilityEnabled();
		// These lookups only feed the debug log lines below; nothing else reads their results.
		int testColor = getResources().getIdentifier("address_text_blue", "color", getPackageName());
		Log.d("BaseActivity", getResources().getResourceName(testColor) + "  color id " + testColor);
		Log.d("BaseActivity", "name of resource entryname " + getResources().getResourceEntryName(ColorIds.sample_color) );
		Log.d("BaseActivity", "name of resource " + getResources().getResourceName(ColorIds.sample_color));
		
		// Themes the tree before it is attached, so the framework receives the themed views.
		if (ApplicationController.debugDumpEnabled) {
			customizeLayout(view);
		}

		View baseLayout = view.findViewById(ViewIds.title_bar);
		if(baseLayout != null) {
			int[] idList = themedViewIds;
			// A missing id gives null, which fails the instanceof test and is skipped; image views
			// are rescaled only on high-density devices.
			for(int id : idList) {
				View v = baseLayout.findViewById(id);
				if(ApplicationController.isHighDensityDevice && (v instanceof ImageView)) {
					ImageView iv = (ImageView) v;
					iv.setImageDrawable(AppUtils.scaleDrawable(activity, iv.getDrawable()));
				}
			}
		
			// Unlike the loop above, right_button's drawable is rescaled on every device.
			ImageButton menu = (ImageButton) baseLayout.findViewById(ViewIds.right_button);
			menu.setImageDrawable(AppUtils.scaleDrawable(activity, menu.getDrawable()));
		}
		
		super.setContentView(view);
	}
	
	/**
	 * The layout-resource version goes straight to the framework, with none of the theming,
	 * scaling or focus handling of the View overloads.
	 */
	@Override
	public void setContentView(int resourceId)  {
		super.setContentView(resourceId);
	}
	/**
	 * Title-bar children that both View overloads of setContentView walk.
	 */
	private final int[] themedViewIds = {ViewIds.left_icon,ViewIds.back_button,ViewIds.search_field,ViewIds.toolbar_extra_item,ViewIds.toolbar_second_extra_item,ViewIds.secondary_icon,ViewIds.right_icon};
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// Title-bar icons become focusable only when accessibility is on. In that case the left
		// icon also takes focus, provided the title bar is present. The whole tree then goes
		// through AppUtils.setFocusableRecursive before reaching the framework.
		boolean enableFocus = ApplicationController.checkAccessibilityEnabled();
		if(enableFocus) {
			// request focus input for custom views
			View topLeft = view.findViewById(ViewIds.left_icon);
			View baseLayout = view.findViewById(ViewIds.title_bar);
			if(topLeft != null && baseLayout != null) {
				topLeft.requestFocus();
			}
		}
	
		View baseLayout = view.findViewById(ViewIds.title_bar);
		if(baseLayout != null) {
			int[] idList = themedViewIds;
			for(int id : idList) {
				View v = baseLayout.findViewById(id);
				v.setFocusable(enableFocus);
			}
		}
		
		AppUtils.setFocusableRecursive(this, view);

		super.setContentView(view, params);
	}
	
}
