/*
 * Builds each sliding menu row from a module, showing an icon and the module's path. A recycled
 * row is reused when one is given; otherwise the row layout is inflated. The icon is tried in turn
 * as a drawable loaded by the module's URL or description, then the screen's menu icon for its
 * type, then the links icon, and it is scaled up on high density devices.
 */
package com.talredex.Straxis.UI.CurveSlide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.List;

/**
 * 
 * ModuleAdapter
 * Populate the list with the modules that are enabled
 * 
 * @param 
 * screen: instance of the calling view 
 */
public final class ModuleAdapter extends ArrayAdapter<Module> {
	
	final CurveSlideUiMainScreen screen;

	private int itemLayout;
	
	private LayoutInflater inflater;

	
	/**
	 * Populate list
	 * */
	public ModuleAdapter(CurveSlideUiMainScreen curveSlideUiMainScreen,Context context, int itemLayout, List<Module> items) {
		super(context, itemLayout, items);
		this.screen = curveSlideUiMainScreen;
		this.itemLayout = itemLayout;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Load correct drawable depending on the type of module
	 * */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
	
		View view = convertView;
		if (view == null)
			view = inflater.inflate(itemLayout, null);

		// Rows read the screen's menuModules, not the list passed to the constructor, so both must
		// be the same list for the counts and positions to match.
		Module item = screen.menuModules.get(position);

		// A primary UI name of "slide" loads by URL; any other name loads by description.
		BitmapDrawable img = (BitmapDrawable) AppUtils.loadDrawable( 
				screen.context, 
				ApplicationController.primaryUiName.equalsIgnoreCase("slide")? 
						item.getUrl():item.getDescription());

		if(img == null)
			img	= (BitmapDrawable) screen.context.getResources().getDrawable(screen.getIcon(item.getType()));
		if(img == null)
			img = (BitmapDrawable) screen.context.getResources().getDrawable(CurveSlideDrawableIds.menuIconLinks);

		Bitmap originalImage = img.getBitmap();
		BitmapDrawable background = null;
		if(ApplicationController.isHighDensityDevice)
		{
			// High density rows get a bitmap scaled by 1.5; other devices use the drawable
			// unchanged.
			double scaleMultHeight = 1.5;
			background = AppUtils.scaleBitmapDrawable(screen.context, originalImage, scaleMultHeight);
		}
		else
			background = img;
		((ImageView)view.findViewById(CurveSlideViewIds.menuIconId)).setBackgroundDrawable(background);
		((TextView) view.findViewById(CurveSlideViewIds.labelTextId)).setText((item.getPath()));

		return view;
	}

}
