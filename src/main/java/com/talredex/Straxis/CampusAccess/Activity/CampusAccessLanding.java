/*
 * Lists the campus access sub-modules as rounded rows and opens the one tapped. onCreate inflates
 * the layout, computes the shared paddings and preloads the label icons. showData, given
 * sub-module data, rebuilds the list on each call through populateRows, which turns every active
 * sub-module into a RowItem, renders it with RowAdapter and restyles the row's layered background.
 * The rows list and moduleMap link each row's position back to its sub-module, and
 * ModuleClickListener uses that link to either start an activity built from the sub-module or open
 * its PDF.
 */
package com.talredex.Straxis.CampusAccess.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CampusAccessLanding extends AbstractFramedSubModule{

    private LinearLayout container;
    private ImageView emptyView;
    private LinearLayout listLayout;
    /**
     * Shared by all instances and set in onCreate as 10 dp and 20 dp converted to pixels; showData
     * and populateRows read them, so they are zero until onCreate has run.
     */
    private static int sidePadding;
    private static int topPadding;
    /**
     * Maps each rendered row back to its sub-module; the click listener looks up the RowItem it
     * took from rows here.
     */
    Map<RowItem, SubModuleData.SubModule> moduleMap = new HashMap<RowItem, SubModuleData.SubModule>();
    ArrayList<RowItem> rows;

    /**
     * Handed unchanged to RowAdapter: three row drawables followed by the row text color, which
     * appears twice.
     */
    protected int[] rowIconIds = { DrawableIds.ca_row_first, DrawableIds.ca_row_second,
        DrawableIds.ca_row_third, ColorIds.ca_row_text, ColorIds.ca_row_text };

    /**
     * Icons keyed by sub-module label, filled in onCreate; the "ca_default" entry is the fallback
     * populateRows relies on.
     */
    protected Map<String, Drawable> iconDrawables = new HashMap<String, Drawable>();

    @Override
    protected final String getDefaultParam()
    {
    	return "59";
    }

    @Override
    protected final void showData(SubModuleData smData)
    {


        // Clearing first keeps repeated calls from stacking a second list under the old one.
        container.removeAllViews();
		listLayout = new LinearLayout(frameActivity);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		listLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listLayout.setPadding(sidePadding, topPadding, sidePadding, 0);

		// The empty image follows only the enabled flag; the rows below are built and added either
		// way.
		if(!smData.isEnabled()){
			emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyView.setVisibility(View.GONE);
		}

		{
			populateRows(smData);

			container.addView(listLayout);
		}

		progressBar.setVisibility(View.GONE);

    }

	private void populateRows(SubModuleData subModuleData) {

		LayerDrawable layerDrawable = null;

				// A new list on each call, so the positions stored as view tags index the rows of
				// the latest build.
				rows = new ArrayList<RowItem>();

				// Inactive sub-modules are skipped, so row positions count only active ones; the
				// sub-module's URL is set as the row title.
				for (SubModuleData.SubModule subModule : subModuleData.getSubModules())
					if (subModule.isActive())
					{
						RowItem row = new RowItem();
						row.setTitle(subModule.getUrl());


						// The icon is chosen in two steps: the preloaded icon for the label, else
						// the "ca_default" icon, and then a drawable loaded from the subtitle
						// replaces it whenever that load returns non-null.
						if (iconDrawables.containsKey(subModule.getLabel()))
							row.setImage(iconDrawables.get(subModule.getLabel()));
						else
							row.setImage(iconDrawables.get("ca_default"));

						Drawable drawable = AppUtils.loadDrawable(frameActivity, subModule.getSubtitle());
						if (drawable != null)
						{
							row.setImage(drawable);
						}

						rows.add(row);
						moduleMap.put(row, subModule);
					}
				final RowAdapter adapter = new RowAdapter(this, rows, rowIconIds);


		// Each row view is taken straight from the adapter and added to listLayout; its tag is its
		// position, which the click listener uses to find the sub-module.
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = adapter.getView(i, null, null);
			view.setTag(i);

			RelativeLayout outerRect = (RelativeLayout)view.findViewById(ViewIds.row_outer_rect);
			// Expects the row layout's outer rectangle to have a LayerDrawable background holding
			// the color and inner-stroke layers.
			layerDrawable = (LayerDrawable) outerRect.getBackground();

			//Color With Corners Drawable
			GradientDrawable colorDrawable;
			// Two-stop top-to-bottom gradient from the theme's two lookups of "ca_row_color",
			// replacing the color layer for this row.
			colorDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {ThemeManager.getColor("ca_row_color"), ThemeManager.getNamedColor("ca_row_color")});

			// Eight values as x/y radius pairs for the top-left, top-right, bottom-right and
			// bottom-left corners, so the stack reads as one rounded block. With three rows, row 0
			// gets radii[0..3] = 8, row 1 stays square and row 2 gets radii[4..7] = 8; a lone row
			// rounds all four corners.
			float[] radii = new float[8];

			if(adapter.getCount() == 1){
				radii[0] = 8;
				radii[1] = 8;
				radii[2] = 8;
				radii[3] = 8;
				radii[4] = 8;
				radii[5] = 8;
				radii[6] = 8;
				radii[7] = 8;
			}
			else if (i == 0){
				radii[0] = 8;
				radii[1] = 8;
				radii[2] = 8;
				radii[3] = 8;
			}
			else if (i == adapter.getCount() - 1){
				radii[4] = 8;
				radii[5] = 8;
				radii[6] = 8;
				radii[7] = 8;
			}

			colorDrawable.setCornerRadii(radii);

			layerDrawable.setDrawableByLayerId(ViewIds.row_color_layer, colorDrawable);

			//Inner Stroke
			GradientDrawable rect2;
			rect2 = (GradientDrawable)layerDrawable.findDrawableByLayerId(ViewIds.row_inner_stroke_layer);
			// A 2 dp stroke in the theme's inner rectangle color, set on the existing inner-stroke
			// layer and then put back under the same id.
			rect2.setStroke(AppUtils.dpToPx(frameActivity, 2), ThemeManager.getColor("ca_inner_rectangle"));

			layerDrawable.setDrawableByLayerId(ViewIds.row_inner_stroke_layer, rect2);

	        TextView title = (TextView) view.findViewById(ViewIds.row_title);

	        // Size in dp is chosen by screen class, with large checks first: 30 for large or
	        // extra-large, else 8 for high density, 12 for double density, 16 otherwise. A
	        // double-density phone that isn't large gets 12 dp, converted to pixels and applied as
	        // a pixel size.
	        float textSize = (ApplicationController.isExtraLargeScreen || ApplicationController.isLargeScreen) ? 30 :
	        	(ApplicationController.isHighDensityDevice ? 8 : (ApplicationController.isDoubleDensity ? 12 : 16));
	        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPx(frameActivity, textSize));
	        title.setTypeface(Typeface.create(title.getTypeface(), Typeface.BOLD));

	        ImageView icon = (ImageView) view.findViewById(ViewIds.row_icon);
	        icon.setPadding(sidePadding, AppUtils.dpToPx(frameActivity, 15), 0, AppUtils.dpToPx(frameActivity, 15));

	        ImageView arrow = (ImageView) view.findViewById(ViewIds.row_arrow);
	        arrow.setVisibility(View.VISIBLE);
	        arrow.setPadding(0, 0, sidePadding, 0);

	        //Theme
	        if (ApplicationController.debugDumpEnabled) {
	        	title.setTextColor(ThemeManager.getColor("ca_row_text_color"));
	        	arrow.setColorFilter(ThemeManager.getColor("ca_arrow_color"));
	        }

			view.setOnClickListener(new ModuleClickListener(this));
			listLayout.addView(view);
		}
	}

	/**
	 * Resolves a tapped row to its sub-module through the view tag, rows and moduleMap, then uses
	 * the thumb URL to choose between opening a PDF and starting the built intent.
	 */
	final static class ModuleClickListener implements View.OnClickListener {

		final CampusAccessLanding landing;

		ModuleClickListener(CampusAccessLanding landing) {
			this.landing = landing;
		}

		@Override
		public final void onClick(View v) {
			SubModuleData.SubModule subModule = landing.moduleMap.get(landing.rows
					.get((Integer) v.getTag()));
			Intent intent = landing.buildIntent(subModule);

			// isPdf is given the thumb URL, not the title URL; a PDF goes to AppUtils.openPdf and
			// anything else to the intent from buildIntent with request code 0.
			if(!CampusAccessLanding.isPdf(subModule.getThumbUrl(), false)){
				landing.startActivityForResult(intent, 0);
			} else{
				AppUtils.openPdf(landing.frameActivity, subModule.getThumbUrl());
			}
		}

	}

    @Override
    protected final String getDefaultTitle()
    {
    	return getResources().getString(StringIds.campus_access_title);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up only after the content layout has been inflated.
		inflateContent(LayoutIds.campus_access_landing);

        container = (LinearLayout) findViewById(ViewIds.ca_container);
        emptyView = (ImageView) findViewById(ViewIds.ca_empty_image);

        // High-density devices swap in a scaled HD empty image; others keep the layout's image.
        if (ApplicationController.isHighDensityDevice)
    	{
	        emptyView.setImageDrawable(AppUtils.scaleDrawable(frameActivity,
	        		AppUtils.loadDrawableResource(frameActivity, DrawableIds.ca_empty_image_hd)));
    	}

		sidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        // Keys match sub-module labels; "ca_default" must be present because populateRows falls
        // back to it.
        iconDrawables.put("learn_power", AppUtils.getDrawable2(frameActivity, DrawableIds.learn_power_icon));
        iconDrawables.put("learn_moodle",AppUtils.getDrawable2(frameActivity, DrawableIds.learn_moodle_icon));
        iconDrawables.put("ca_default", AppUtils.getDrawable2(frameActivity, DrawableIds.ca_default_icon));


	}

}
