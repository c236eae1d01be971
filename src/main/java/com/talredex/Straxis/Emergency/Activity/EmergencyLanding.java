/*
 * Builds the emergency landing screen from SubModuleData. Active modules with code "main" become
 * large title rows in mainContainer. Active modules with code "list" become icon rows in a new
 * listContainer placed inside the scroll view. Both kinds of RowItem are mapped to their SubModule
 * in moduleByItem, and each row's tag holds its index so click listeners can find the module
 * again. onCreate finds the containers, converts the dp gaps to pixels and loads the keyed icons
 * that showData reads.
 */
package com.talredex.Straxis.Emergency.Activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.SubModuleConfig.Activity.AbstractFramedSubModule;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.UI.rows.RowAdapter;
import com.talredex.Straxis.UI.rows.RowItem;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmergencyLanding extends AbstractFramedSubModule  {
	private LinearLayout mainContainer;
	private ScrollView scrollView;
	/**
	 * Main rows in display order; LandingClickListener indexes this list with the row's tag.
	 */
	ArrayList<RowItem> mainItems;
	ArrayList<RowItem> listItems;
	/**
	 * Holds entries for both sections; it is cleared once per showData call and then filled by
	 * both loops.
	 */
	Map<RowItem, SubModule> moduleByItem = new HashMap<RowItem, SubModule>();                                                

	private LinearLayout listContainer;

	/**
	 * Static, so shared by every instance; these stay 0 until onCreate converts them from dp.
	 */
	private static int gapSmall;
	private static int gapLarge;
	private static int gapMedium;
	private static int indent;

	/**
	 * Resource ids handed to RowAdapter for list rows; the array mixes drawable and color ids.
	 */
	protected int[] icons = { 
			DrawableIds.listRowFirst, 
			DrawableIds.listRowSecond, 
			DrawableIds.listRowThird,
			ColorIds.listRowColor,
			ColorIds.listRowColor
	}; 
	/**
	 * backgrounds[1] is also loaded directly as the first main row's label background when no
	 * emergency_911 module is active.
	 */
	protected int[] backgrounds = {
			DrawableIds.mainRowFirst, 
			DrawableIds.mainRowSecond, 
			DrawableIds.mainRowSecond,
			ColorIds.mainRowColor,
			ColorIds.mainRowAltColor 
	};

	protected Map<String, Drawable> drawablesByKey = new HashMap<String, Drawable>();

	@Override
	protected final String getDefaultParam() {
		return "26";
	}

	@Override
	protected final void showData(SubModuleData data) {
		// A ScrollView holds only one direct child, so the old content is removed before the new
		// content container is added at the end. Clearing mainContainer keeps repeated calls from
		// duplicating rows.
		scrollView.removeAllViews();
		mainContainer.removeAllViews();
		this.mainItems = new ArrayList<RowItem>();
		this.moduleByItem.clear();


		// "main" modules go to the top section; 0 marks that an emergency_911 entry exists
		int firstBgId = 1;
		for (SubModule module : data.getSubModules()) {
			if (module.isActive()) {
				if (module.getCode().equals("main")) {
					RowItem item = new RowItem();
					item.setTitle(module.getUrl());
					// Once any active main module is labelled emergency_911, firstBgId stays 0 for
					// the rest of the loop, whatever that module's position. With labels
					// [emergency_link, emergency_911], row 0 still gets red text.
					firstBgId =(module.getLabel().equals("emergency_911") ? 0 : firstBgId); 
					mainItems.add(item);
					this.moduleByItem.put(item, module);
				}
			}
		}


		RowAdapter rowAdapter = new RowAdapter(this, mainItems, backgrounds);
		for (int i = 0; i < rowAdapter.getCount(); i++) {
			View v = rowAdapter.getView(i, null, null);
			RelativeLayout labelContainer = (RelativeLayout) v.findViewById(ViewIds.rowLabelContainer);
			AppUtils.setFocusableRecursive(frameActivity, labelContainer);
			TextView title = (TextView) v.findViewById(ViewIds.rowTitle);
			// Index into mainItems, read back by LandingClickListener.
			v.setTag(i);
			RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The left margin is indent plus gapLarge, 40 + 20 = 60 dp.
			layoutParams.setMargins(indent + gapLarge, 0, 0, 0);
			title.setLayoutParams(layoutParams);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			title.setTypeface(Typeface.create(title.getTypeface(), Typeface.BOLD));
			title.setVisibility(View.VISIBLE);

			title.setShadowLayer(5, 1, 7, getResources().getColor(ColorIds.titleShadow));
			title.setGravity(Gravity.CENTER_VERTICAL);

			if (i == 0) {
				// With an emergency_911 entry, the first row keeps the adapter's background and
				// gets red text. Otherwise it gets backgrounds[1], scaled on high-density screens,
				// and blue text.
				if (firstBgId == 0) {
					title.setTextColor(Color.parseColor("#900000")); //red
				} else {
					Drawable d = AppUtils.loadDrawableResource(frameActivity, backgrounds[1]);   
					if (ApplicationController.isHighDensityDevice) {
						d = AppUtils.scaleDrawable(frameActivity, d);   
					}
					labelContainer.setBackgroundDrawable(d);
					title.setTextColor(Color.parseColor("#00497A")); //blue
				}
			} else {
				title.setTextColor(Color.parseColor("#00497A")); //blue
			}

			labelContainer.setOnFocusChangeListener(new LabelFocusListener(this,title));
			v.setOnClickListener(new LandingClickListener(this));
			mainContainer.addView(v);    		 
		}


		// A new list container is built on each call, so rows from an earlier showData are not
		// kept.
		listContainer = new LinearLayout(this);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		listContainer.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.buildListSection( data );

		LinearLayout contentContainer = new LinearLayout(this);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		contentContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		contentContainer.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout spacer = new LinearLayout(this);
		spacer.setLayoutParams(new LayoutParams( LayoutParams.FILL_PARENT, gapLarge));

		listContainer.setPadding( gapSmall, gapSmall, gapSmall, gapLarge );
		mainContainer.setVisibility(View.VISIBLE);

		contentContainer.addView(listContainer);
		contentContainer.addView(spacer);
		
		scrollView.addView(contentContainer);
		scrollView.setVisibility(View.VISIBLE);

		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected final String getDefaultTitle() {
		return "Emergency";
	}

	private void buildListSection( SubModuleData data ) {
		this.listItems = new ArrayList<RowItem>();
		for (SubModule module : data.getSubModules()) {
			if(module.isActive()) {
				if (module.getCode().equals("list")) {
					RowItem item = new RowItem();
					item.setTitle(module.getUrl());
					// The icon is chosen by label from drawablesByKey, falling back to
					// emergency_default. A drawable loaded from the module's subtitle replaces it
					// whenever that load returns non-null.
					if (drawablesByKey.containsKey(module.getLabel())) {
						item.setImage(drawablesByKey.get(module.getLabel()));
					} else {
						item.setImage(drawablesByKey.get("emergency_default"));
					}
					Drawable d = AppUtils.loadDrawable((Context) frameActivity, module.getSubtitle());
					if (d!= null) {
						item.setImage(d);
					}
					
					listItems.add( item );
					moduleByItem.put( item, module );
				}
			}
		}


		RowAdapter rowAdapter = new RowAdapter(this, listItems, icons);
		for (int i = 0; i < rowAdapter.getCount(); i++) {
			View v = rowAdapter.getView(i, null, null);
			RelativeLayout labelContainer = (RelativeLayout) v.findViewById(ViewIds.rowLabelContainer);
			// A section with exactly one row replaces its label background with listRowSingle.
			if (rowAdapter.getCount() == 1) {
				labelContainer.setBackgroundDrawable(getResources().getDrawable(DrawableIds.listRowSingle));
			}
			TextView title = (TextView) v.findViewById(ViewIds.rowTitle);
			title.setTypeface(Typeface.create(title.getTypeface(), Typeface.BOLD));

			// Only the first row gets extra top padding on its title and divider line.
			if (i == 0) {
				ImageView line   = (ImageView) v.findViewById(ViewIds.rowLine);    
				title.setPadding( 0, gapSmall, 0 , 0);
				line.setPadding( 0, gapMedium, 0 , 0);
			}
			  
			ImageView dial = (ImageView) v.findViewById(ViewIds.rowDialIcon);
			dial.setPadding( 0, gapSmall, 0 , 0);
			dial.setColorFilter((frameActivity.getResources().getColor(ColorIds.dialIconTint)));
			dial.setVisibility(View.VISIBLE);
			v.setTag(i);
			v.setOnClickListener(new ModuleClickListener(this));
			listContainer.addView(v);
			// Child ids equal their index 0..n-1, so the last row's id passed to linkFocusAll is
			// count - 1.
			listContainer.getChildAt(i).setId( i );
		}

		AppUtils.linkChildFocus( listContainer );
		// Skipped for an empty section, where getChildAt(-1) would return null.
		if ( !rowAdapter.isEmpty() ) {
			linkFocusAll(
					listContainer.getChildAt(rowAdapter.getCount() - 1), 
					listContainer.getChildAt(rowAdapter.getCount() - 1).getId() );
		}
	}

  

  @Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		inflateContent( LayoutIds.emergencyLanding );
		this.setTitleText( this.title );
		this.mainContainer = (LinearLayout) findViewById( ViewIds.emergencyMainContainer );
		this.scrollView    = (ScrollView) this.findViewById( ViewIds.emergencyScrollView );

		// Kept hidden until showData fills it and makes it visible.
		this.scrollView.setVisibility( View.INVISIBLE );

		// applyDimension multiplies dp by the display density: 10 dp is 20 px at density 2.0.
		gapSmall  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		gapLarge  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		gapMedium = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

		// Keys are module labels looked up by buildListSection; emergency_default is the fallback
		// icon.
		drawablesByKey.put( "emergency_directory", AppUtils.loadDrawableResource(frameActivity, DrawableIds.directoryIcon) );
		drawablesByKey.put( "emergency_link_safety", AppUtils.loadDrawableResource(frameActivity, DrawableIds.safetyLinkIcon) );
		drawablesByKey.put( "emergency_sub1", AppUtils.loadDrawableResource(frameActivity, DrawableIds.defaultLinkIcon) );
		drawablesByKey.put( "emergency_link", AppUtils.loadDrawableResource(frameActivity, DrawableIds.defaultLinkIcon) );
		drawablesByKey.put( "emergency_default", AppUtils.loadDrawableResource(frameActivity, DrawableIds.defaultLinkIcon) );

	}
}
