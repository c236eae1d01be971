/*
 * Supplies the wheel with one icon view per module, in the order of the screen's modules list, and
 * uses the position itself as both item and id. Each getView call builds a fresh ImageView. The
 * icon is tried in turn as a drawable loaded by URL when the primary UI name is "curve" or by
 * description otherwise, then the icon for the module's type, then the wheel links icon.
 */
package com.talredex.Straxis.UI.CurveSlide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.AppUtils;

public final class WheelAdapter extends BaseAdapter{

	public ImageView[] thumbnails;
	private Context context;

	/**
	 * Wheel is initialized with all the modules
	 * */
	public WheelAdapter(CurveSlideUiMainScreen curveSlideUiMainScreen, Context context) {
		this.screen = curveSlideUiMainScreen;
		this.context = context;
		thumbnails = new ImageView[curveSlideUiMainScreen.modules.size()];
	}

	final CurveSlideUiMainScreen screen;

	@Override
	public final int getCount() {
		// The count reads the live list, while the thumbnails array keeps the size seen at
		// construction.
		return screen.modules.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Load correct drawable depending on the type of module
	 **/
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		BitmapFactory.Options op= new BitmapFactory.Options();	

		Drawable imgThumb = 
				AppUtils.loadDrawable(screen.context, 
						ApplicationController.primaryUiName.equalsIgnoreCase("curve")? 
								screen.modules.get(position).getUrl():
									screen.modules.get(position).getDescription());

		if(imgThumb == null)
			imgThumb = screen.getResources().getDrawable(screen.getIconResource( screen.modules.get(position).getType()));
		if(imgThumb == null)
			imgThumb = screen.context.getResources().getDrawable(CurveSlideDrawableIds.wheelIconLinks);

		Bitmap srcBitmap = ((BitmapDrawable)imgThumb).getBitmap();
		srcBitmap = Bitmap.createBitmap(srcBitmap);
		ImageView i = new ImageView(context);
		i.setId(CurveSlideViewIds.thumbnailId);

		i.setImageBitmap(srcBitmap);
		// Views are 50 by 50 times appScale, so an appScale of 1.5 gives 75 by 75 pixels, with the
		// image fitted inside.
		i.setLayoutParams(new Gallery.LayoutParams((int) (50 * screen.appScale), 
				(int) (50 * screen.appScale)));
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);

		((BitmapDrawable) i.getDrawable()).setAntiAlias(true);

		return i;
	}


}
