/*
 * Main activity of the curve interface. It builds a wheel of module icons, a title that follows
 * the selected module, a clock, the weekday, arrow, settings and home buttons, a painted arc
 * backdrop, and a bottom control bar. refreshUi loads the module list; if the list is empty, it
 * shows dialog 0 and builds nothing. The adapter and listeners read modules, wheel, titleText and
 * selectedIndex straight from this activity, so refreshUi must set them before those callbacks
 * run. onConfigLoaded fills the type-to-icon table the adapter falls back on.
 */
package com.talredex.Straxis.UI.Curve;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.UI.BottomBar;
import com.talredex.Straxis.UI.CurveSlide.ColorResources;
import com.talredex.Straxis.UI.CurveSlide.CurveSlideDrawableIds;
import com.talredex.Straxis.UI.CurveSlide.CurveSlideViewIds;
import com.talredex.Straxis.UI.CurveSlide.FlagResources;
import com.talredex.Straxis.UI.CurveSlide.LayoutResources;
import com.talredex.Straxis.UI.CurveSlide.StringResources;
import com.talredex.Straxis.UI.UIActivity;
import com.talredex.Straxis.UI.WheelUI;
import com.talredex.Straxis.Utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Creates the Curve UI interface
 * 
 */
public class CurveUiMainScreen extends UIActivity {
	private CurveAdapter curveAdapter;
	public WheelUI wheel;

	public BottomBar controlPanel;

	/**
	 * -1 means no choice yet, and refreshUi then takes getSelectedPosition(). The item-selected
	 * listener keeps this value current, so a later refresh returns to the same item.
	 */
	int selectedIndex = -1;

	/**
	 * Replaced on every refreshUi. The adapter and listeners index it by wheel position.
	 */
	ArrayList<Module> modules;

	TextView titleText;

	public ImageView backgroundView;

	private RelativeLayout root;

	public CurveUiMainScreen() {
		super(1);
	}

	@Override
	public final void onConfigLoaded() {
		mapIcon(1, CurveSlideDrawableIds.moduleTypeIcon1);
		mapIcon(2, CurveSlideDrawableIds.moduleTypeIcon2);
		mapIcon(3, CurveSlideDrawableIds.moduleTypeIcon3);
		mapIcon(4, CurveSlideDrawableIds.moduleTypeIcon4);
		mapIcon(5, CurveSlideDrawableIds.moduleTypeIcon5);
		mapIcon(6, CurveSlideDrawableIds.moduleTypeIcon6);
		mapIcon(7, CurveSlideDrawableIds.moduleTypeIcon7);
		mapIcon(8, CurveSlideDrawableIds.moduleTypeIcon8);
		mapIcon(9, CurveSlideDrawableIds.moduleTypeIcon9);
		mapIcon(10, CurveSlideDrawableIds.moduleTypeIcon10);
		mapIcon(11, CurveSlideDrawableIds.moduleTypeIcon11);
		mapIcon(12, CurveSlideDrawableIds.moduleTypeIcon12);
		mapIcon(13, CurveSlideDrawableIds.moduleTypeIcon13);
		mapIcon(14, CurveSlideDrawableIds.moduleTypeIcon14);
		mapIcon(15, CurveSlideDrawableIds.moduleTypeIcon15);
		// Type 16 uses the default module icon itself.
		mapIcon(16, CurveSlideDrawableIds.defaultModuleIcon);
		mapIcon(17, CurveSlideDrawableIds.moduleTypeIcon17);
		mapIcon(18, CurveSlideDrawableIds.moduleTypeIcon18);
		mapIcon(19, CurveSlideDrawableIds.moduleTypeIcon19);
		mapIcon(20, CurveSlideDrawableIds.moduleTypeIcon20);
		mapIcon(21, CurveSlideDrawableIds.moduleTypeIcon21);
		mapIcon(22, CurveSlideDrawableIds.moduleTypeIcon22);
		mapIcon(23, CurveSlideDrawableIds.moduleTypeIcon23);
		mapIcon(55, CurveSlideDrawableIds.moduleTypeIcon55);
		mapIcon(54, CurveSlideDrawableIds.moduleTypeIcon54);
		mapIcon(24, CurveSlideDrawableIds.moduleTypeIcon24);
		mapIcon(26, CurveSlideDrawableIds.moduleTypeIcon26);
		mapIcon(30, CurveSlideDrawableIds.moduleTypeIcon30);
		mapIcon(35, CurveSlideDrawableIds.moduleTypeIcon35);
		mapIcon(58, CurveSlideDrawableIds.moduleTypeIcon58);
		mapIcon(57, CurveSlideDrawableIds.moduleTypeIcon57);
		mapIcon(59, CurveSlideDrawableIds.moduleTypeIcon59);
		mapIcon(39, CurveSlideDrawableIds.moduleTypeIcon39);
		mapIcon(36, CurveSlideDrawableIds.moduleTypeIcon36);
	}

	@Override
	public final boolean isPrimaryUI() {
		return true;
	}

	@Override
	public final void refreshUi() {
		// Each call creates a new root, adapter, wheel, control bar and listeners. Only
		// selectedIndex carries over from an earlier call.
		modules = getModules();

		if (modules.isEmpty())
			showDialog(0);
		else {
			root = new RelativeLayout(this);
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
					.inflate(LayoutResources.curveLayout, null);

			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// The 40 scaled unit bottom margin (60 px at appScale 1.5) keeps the inflated layout
			// off the strip where the control bar is added.
			layoutParam.bottomMargin = (int) (40 * appScale);

			root.addView(layout, layoutParam);

			root.setId(CurveSlideViewIds.curveRoot);

			titleText = (TextView) layout
					.findViewById(CurveSlideViewIds.titleTextId);
			titleText.setText("Check");
			wheel = new WheelUI(context);
			ImageView img = (ImageView) layout
					.findViewById(CurveSlideViewIds.wheelBackgroundId);

			RelativeLayout.LayoutParams ip = (RelativeLayout.LayoutParams) img.getLayoutParams();
			curveAdapter = new CurveAdapter(this, this.context);

			wheel.setAdapter(curveAdapter);
			// selectedIndex must be a valid index into modules, since the title reads
			// modules.get(selectedIndex) just below.
			if (selectedIndex == -1) {
				selectedIndex = getSelectedPosition();
			}
			// The second argument animates the wheel's move to the starting item.
			wheel.setSelection(this.selectedIndex, true);
			
			titleText.setText(modules
					.get(selectedIndex).getPath().trim());
			wheel.setAnimationDuration(1000);
			wheel.setOnItemSelectedListener(new ItemSelectedListener(this));
			wheel.setOnItemClickListener(new ItemClickListener(this));
			
			int screenWidth = (int) ApplicationController.screenWidth;
			int arcHeight = 0;

			// height of the icon wheel for the known screen widths
			switch(screenWidth)
			{
				case 240:
					arcHeight = 165;
					// Only the 240 px case also zeroes the wheel background's top margin.
					ip.topMargin = 0;
				break;
				
				case 320:
					arcHeight = 220;
				break;
					                   
				case 360:
					arcHeight = 250;
				break;
					                 
				case 480:
					arcHeight = 350;
				break;
					                 
				case 540:
					arcHeight = 400;
				break;
					     
				case 600: 
					arcHeight = 440;
				break;
					                    
				case 640:
					arcHeight = 480;
				break;       
					    
				case 720:  
					arcHeight = 530;
				break;
					    
				case 768:  
					arcHeight = 570;
				break;	    
					                    
				case 800:  
					arcHeight = 580;
				break;  
				case 1080:
					arcHeight = 800;
				break;
					                    
				// Other widths use about the ratio of the listed cases, so a 1440 px width gives
				// (int)(1440 * 0.7376) = 1062.
				default:
					Log.d("CurveUiMainScreen", "NO WIDTH DEFAULT CASE");
					arcHeight = (int) (ApplicationController.screenWidth * 0.7376f);
				break;
			}

			Log.d("CurveUiMainScreen","Screen: " + ApplicationController.screenHeight + "x" + ApplicationController.screenWidth);
			Log.d("CurveUiMainScreen","Density: " + appScale);
			Log.d("CurveUiMainScreen","Curve Height: " + arcHeight);
			
			layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, arcHeight);

			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			// The wheel is pinned to the bottom of the inflated layout at the height chosen above.
			layout.addView(wheel, layoutParam);

			this.controlPanel = new BottomBar(this, '\0');
			this.controlPanel.setupButtons();
			// The control bar's button events go to the shared ui handler.
			this.controlPanel.setListener(ApplicationController.uiHandler);


			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			root.addView(this.controlPanel, lp);
			
			ImageView curveArc = (ImageView) layout
			.findViewById(CurveSlideViewIds.backgroundId);
			
			curveArc.getDrawable().setDither(true);
			
			ImageView curveArc2 = (ImageView) layout
					.findViewById(CurveSlideViewIds.curveId);

			// The painted arc replaces whatever image the curve view had.
			curveArc2.setImageDrawable(new CurveArcDrawable(context));

			setContentView(root);
			super.setContextMenuView(root);

			// clockView is assigned here, ahead of the startClock call further down.
			clockView = (TextView) layout
					.findViewById(CurveSlideViewIds.clockViewId);

			TextView dayOfWeekView = (TextView) layout
					.findViewById(CurveSlideViewIds.dateTextId);

			ImageView gearButton = (ImageView) layout.findViewById(CurveSlideViewIds.topButtonId);

			ImageView arLeft = (ImageView) layout
					.findViewById(CurveSlideViewIds.arrowLeftId);

			ImageView arRight = (ImageView) layout
					.findViewById(CurveSlideViewIds.arrowRightId);
			ImageView homeButton = (ImageView) layout.findViewById(CurveSlideViewIds.menuBackgroundId);


			this.backgroundView = (ImageView) layout
					.findViewById(CurveSlideViewIds.wheelBackgroundId);

			arLeft.setColorFilter(context.getResources().getColor(ColorResources.colorTint));
			arRight.setColorFilter(context.getResources().getColor(ColorResources.colorTint));

			// High-density devices get scaled drawables set as the backgrounds of the wheel
			// backdrop and both buttons. Other devices show the unscaled curve background as the
			// backdrop's image with no background, and the buttons keep the layout's own
			// drawables.
			if (ApplicationController.isHighDensityDevice) {
				int settingsButtonResource = CurveSlideDrawableIds.settingsButton;
				int primaryButtonResource = CurveSlideDrawableIds.homeButton;
				int backgroundResource = CurveSlideDrawableIds.curveBackground;
				this.backgroundView
				.setBackgroundDrawable(AppUtils.scaleDrawable(
						context,
						AppUtils.loadDrawableResource(
								context, backgroundResource)));
				gearButton.setBackgroundDrawable(AppUtils.scaleDrawable(
						context,
						AppUtils.loadDrawableResource(
								context, settingsButtonResource)));
				
 				homeButton.setBackgroundDrawable(AppUtils.scaleDrawable(
						context,
						AppUtils.loadDrawableResource(
								context, primaryButtonResource)));

			} else {
				this.backgroundView.setBackgroundDrawable(null);
				this.backgroundView.setImageDrawable(AppUtils.loadDrawableResource(
						context, CurveSlideDrawableIds.curveBackground));
			}
			// Raised so the arrows draw above the sibling views they overlap.
			arLeft.bringToFront();
			arRight.bringToFront();
			
			startClock();

			// "EEEE" gives the full weekday name in the default locale, for example Monday.
			SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");

			dayOfWeekView.setText(dateFormat.format(new Date()));

			gearButton.setOnClickListener(this.screenButtonListener);

			homeButton.setOnClickListener(this.screenButtonListener);

			arLeft.setOnClickListener(this.arrowListener);

			arRight.setOnClickListener(this.arrowListener);

			if ((ApplicationController.debugDumpEnabled)
					&& (this.context.getResources().getBoolean(
							FlagResources.isTablet))) {
				// The view is hidden but still takes up its space.
				layout.findViewById(CurveSlideViewIds.hiddenViewId)
						.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected final String getActivityTitle() {
		return this.getResources().getString(
				StringResources.appName)
				+ " - Curve UI";
	}

	/**
	 * Both listeners are created with the activity and hold it, then refreshUi attaches them to
	 * the buttons.
	 */
	private View.OnClickListener screenButtonListener = new ScreenClickListener(this);

	private View.OnClickListener arrowListener = new ArrowClickListener(this);

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The clock is stopped in both onStop and onDestroy, and refreshUi starts it again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("CurveUiMainScreen", ": creation of  CoverFlow object ");
		stopClock();
	}

	/**
	 * Points the shared ui handler at this activity and its control bar. controlPanel is only
	 * assigned in refreshUi's non-empty branch, so the value passed here can be null.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (ApplicationController.uiHandler != null) {
			ApplicationController.uiHandler.setChant(this.controlPanel);

			ApplicationController.uiHandler.setActivity(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopClock();
	}
}
