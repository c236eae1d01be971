/*
 * Renders the sliding menu rows, each showing a module's icon and path, and reuses convertView
 * when the list passes one in. The icon is the module's loaded drawable, or, when loading returns
 * null, the glossy icon for its type from the activity's table. High density devices get that
 * bitmap scaled by 1.5.
 */
package com.talredex.Straxis.UI.CoverflowSlide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class ModuleListAdapter extends ArrayAdapter<Module> {

	final CoverflowSlideMainScreen screen;
	
	
	private int layoutResId;
	private LayoutInflater inflater;

	public ModuleListAdapter(CoverflowSlideMainScreen pScreen, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.screen = pScreen;
		
		layoutResId = textViewResourceId;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(layoutResId, null);
		}

		
		
		// Reads the activity's menuModules rather than this adapter's own items, so it relies on
		// refreshUi passing that same list to the constructor.
		Module page = screen.menuModules.get(position);
	    
	    // Loads by URL only when the primary UI name equals Slide ignoring case, and by
	    // description otherwise.
	    Drawable object = AppUtils.loadDrawable(screen.context,(ApplicationController.primaryUiName.equalsIgnoreCase("Slide"))?page.getUrl():page.getDescription());
	    BitmapDrawable image;
		 // Both branches cast to BitmapDrawable, so a non-bitmap drawable throws
		 // ClassCastException.
		 if(object==null)
			    image = (BitmapDrawable) screen.context.getResources().getDrawable(screen.getIconResource2(page.getType()));
	 	   else
	 	   {
	 		   image = (BitmapDrawable) object;
	 	   }
		 Bitmap bitmap = image.getBitmap();
		 if(ApplicationController.isHighDensityDevice)
		 	image = AppUtils.scaleBitmapDrawable(screen.context,bitmap,1.5);
		ImageView imageView = (ImageView) row.findViewById(ViewIds.TILE_ICON);
		imageView.setBackgroundDrawable(image);
		
		TextView textView = (TextView) row.findViewById(ViewIds.TILE_TITLE);
		textView.setText(page.getPath());
		
		return row;
	}
}
