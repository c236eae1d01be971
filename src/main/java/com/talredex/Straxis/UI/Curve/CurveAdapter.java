/*
 * Gives the wheel one icon view per module in the screen's module list, sized by the screen's app
 * scale. Each icon comes from the first of three sources that loads: a module-specific drawable,
 * then the icon mapped to the module's type, then the default module icon.
 */
package com.talredex.Straxis.UI.Curve;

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
import com.talredex.Straxis.UI.CurveSlide.CurveSlideDrawableIds;
import com.talredex.Straxis.UI.CurveSlide.CurveSlideViewIds;
import com.talredex.Straxis.Utils.AppUtils;

/**
 * the custom adapter used to render in the gallery
 * 
 */
public final class CurveAdapter extends BaseAdapter {
	final CurveUiMainScreen screen;
	public ImageView[] icons;
	private Context context;

	public CurveAdapter(CurveUiMainScreen screen, Context c) {
		this.screen = screen;
		this.context = c;
		this.icons = new ImageView[screen.modules.size()];
	}

	public final int getCount() {
		return this.screen.modules.size();
	}

	/**
	 * Item and id are just the position. The listeners look the module up in the screen's list by
	 * that position.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		int drawableId = -1;
		BitmapFactory.Options op = new BitmapFactory.Options();

		// Under the "curve" primary UI the module's URL names its image; otherwise its description
		// does. A null result falls through to the type icon.
		Drawable d = AppUtils
				.loadDrawable(
						this.screen.context,
						!ApplicationController.primaryUiName
								.equalsIgnoreCase("curve") ? this.screen.modules
								.get(position).getDescription() : this.screen.modules
								.get(position).getUrl());
		if (d == null) {
			drawableId = this.screen
					.getIconResource(this.screen.modules
							.get(position).getType());
			d = this.screen.getResources().getDrawable(drawableId);
		}
		if (d == null) {
			d = this.screen.context.getResources().getDrawable(
					CurveSlideDrawableIds.defaultModuleIcon);
		}
		// The cast needs a bitmap-backed drawable. The copy is shown 50 scaled units square, so an
		// app scale of 1.5 gives 75 px.
		Bitmap BitmapOrg = Bitmap.createBitmap(((BitmapDrawable) d).getBitmap());
		ImageView i = new ImageView(this.context);

		i.setImageBitmap(BitmapOrg);
		i.setId(CurveSlideViewIds.moduleIcon);
		i
		.setLayoutParams(new Gallery.LayoutParams(
				(int) (50 * screen.appScale),
				(int) (50 * screen.appScale)));
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		BitmapDrawable border = (BitmapDrawable) i
				.getDrawable();
		border.setAntiAlias(true);


		return i;
	}
}
