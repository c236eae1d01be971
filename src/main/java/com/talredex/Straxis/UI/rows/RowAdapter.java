/*
 * Feeds RowItem data into list rows that look grouped. The first, middle, last and single rows
 * each get their own background drawable. One constructor takes resource ids and falls back to
 * defaults. The other takes theme colour strings and builds the backgrounds from those colours.
 * getView fills title, optional subtitle, a thumbnail from a URL or drawable, and a focus
 * listener.
 */
package com.talredex.Straxis.UI.rows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ThemeManager.ThemeManager;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.BackgroundStyle;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.IntegerRes;
import com.talredex.Straxis.LayoutIds;

import java.util.List;

public final class RowAdapter extends BaseAdapter {
	
	protected List<RowItem> items;

	
	protected Context context;

	
	/**
	 * The top, middle and bottom backgrounds are chosen by row position in getView, and
	 * singleBackground is used when the list has exactly one row.
	 */
	protected Drawable topBackground, bottomBackground, middleBackground, singleBackground;

	
	protected int titleColor, subtitleColor, accentColor, iconTint, baseColor;
	
	protected int textSize;

	// Gradient colours for themed rows, white to light grey until a theme sets them
	private static int[] gradientColors = {-1, -657931};

	
	protected int layoutId;

	
	protected boolean tinted = false;

	
	protected ImageLoader imageLoader;
	
	private String accentHex;

	/**
	 * Optional size for URL thumbnails; while it is null, getView passes defaultSizeProvider
	 * instead.
	 */
	protected TargetSize sizeProvider;
	private TargetSize defaultSizeProvider = new DefaultSizeProvider(this);

	
	/**
	 * params needs at least five entries: top, middle and bottom drawables, then title and
	 * subtitle colours. A sixth entry sets the single-row drawable and a seventh sets the text
	 * size. Any entry of zero or less uses the default, so {0,0,0,0,0} gives all defaults, with
	 * the single row reusing the top drawable.
	 */
	public RowAdapter(Context context, List<RowItem> items, int[] params){

		this.items = items;

		this.context = context;

		this.topBackground = context.getResources().getDrawable(params[0] > 0 ? params[0] : DrawableIds.rowTop);

		this.middleBackground = context.getResources().getDrawable(params[1] > 0 ? params[1] : DrawableIds.rowMiddle);

		this.bottomBackground = context.getResources().getDrawable(params[2] > 0 ? params[2] : DrawableIds.rowBottom);

		this.titleColor = context.getResources().getColor(params[3] > 0 ? params[3] : ColorIds.rowTitleText);

		this.subtitleColor = context.getResources().getColor(params[4] > 0 ? params[4] : ColorIds.rowSubtitleText);

		if (params.length > 5)
			this.singleBackground = context.getResources().getDrawable(params[5] > 0 ? params[5] : DrawableIds.rowTop);
		else
			this.singleBackground = context.getResources().getDrawable(params[0] > 0 ? params[0] : DrawableIds.rowTop);

		if (params.length > 6)
			this.textSize = params[6] > 0 ? params[6] : context.getResources().getInteger(IntegerRes.rowTextSize);
		else
			this.textSize = context.getResources().getInteger(IntegerRes.rowTextSize);

		// On high-density devices only bitmap-style backgrounds are rescaled; gradient and layered
		// drawables are left unchanged.
		if (ApplicationController.isHighDensityDevice) { 
			if ((!(this.topBackground instanceof GradientDrawable)) && (!(this.topBackground instanceof LayerDrawable)))
				this.topBackground = AppUtils.scaleDrawable(context, this.topBackground);
			if ((!(this.middleBackground instanceof GradientDrawable)) && (!(this.middleBackground instanceof LayerDrawable)))
				this.middleBackground = AppUtils.scaleDrawable(context, this.middleBackground);
			if ((!(this.bottomBackground instanceof GradientDrawable)) && (!(this.bottomBackground instanceof LayerDrawable)))
				this.bottomBackground = AppUtils.scaleDrawable(context, this.bottomBackground);
			if ((!(this.singleBackground instanceof GradientDrawable)) && (!(this.singleBackground instanceof LayerDrawable)))
				this.singleBackground = AppUtils.scaleDrawable(context, this.singleBackground);
		}

		this.layoutId = LayoutIds.rowItem;

		this.imageLoader = new ImageLoader(context);

	}

	
	/**
	 * colors needs five entries: title, subtitle, accent, icon tint and base. An empty string
	 * falls back to the rowTitleText colour for every entry, including subtitle and accent.
	 */
	public RowAdapter(Context context, List<RowItem> items, String[] colors) {

		this.items = items;
		
		this.context = context;
		
		this.tinted = true;

		this.titleColor = colors[0].length() > 0 ? ThemeManager.getColor(colors[0]) : context.getResources().getColor(ColorIds.rowTitleText);

		this.subtitleColor = colors[1].length() > 0 ? ThemeManager.getColor(colors[1]) : context.getResources().getColor(ColorIds.rowTitleText);

		this.accentColor = colors[2].length() > 0 ? ThemeManager.getColor(colors[2]) : context.getResources().getColor(ColorIds.rowTitleText);

		this.iconTint = colors[3].length() > 0 ? ThemeManager.getColor(colors[3]) : context.getResources().getColor(ColorIds.rowTitleText);

		this.baseColor = colors[4].length() > 0 ? ThemeManager.getColor(colors[4]) : context.getResources().getColor(ColorIds.rowTitleText);

		accentHex = colors[2];

		// gradientColors is static, so each tinted adapter overwrites it for every adapter built
		// afterwards.
		gradientColors[0] = accentColor;

		gradientColors[1] = ThemeManager.getNamedColor(accentHex);

		// Orders the pair so that index 0 holds the larger signed int before the drawables are
		// built.
		if (gradientColors[0] < gradientColors[1]) {
			int temp = gradientColors[0];
			gradientColors[0] = gradientColors[1];
			gradientColors[1] = temp;
		}
		// Called before the four row drawables are built.
		AppUtils.useThickStroke();
		
		topBackground = AppUtils.createRowDrawable(BackgroundStyle.TOPROW,baseColor,25, gradientColors);
		
		bottomBackground = AppUtils.createRowDrawable(BackgroundStyle.BOTTOMROW,baseColor,25, gradientColors);
		
		middleBackground = AppUtils.createRowDrawable(BackgroundStyle.MIDDLEROW,baseColor,25, gradientColors);
		
		singleBackground = AppUtils.createRowDrawable(BackgroundStyle.SINGLEROW,baseColor,25, gradientColors);

		this.textSize = context.getResources().getInteger(IntegerRes.rowTextSize);

		this.layoutId = LayoutIds.rowItem;

		this.imageLoader = new ImageLoader(context);

	}

	
	public final void setLayoutId(int layoutId){

		this.layoutId = layoutId;

	}

	
	public final int getCount(){

		return items.size();

	}

	
	public final Object getItem(int position){

		return items.get(position);

	}

	
	public final long getItemId(int position){

		return position;

	}

	
	/**
	 * Call order matters: the background is set first, then the thumbnail, then title padding,
	 * which depends on whether the thumbnail is visible.
	 */
	public final View getView(int position, View view, ViewGroup parent){

		// A recycled view keeps what an earlier row set on the subtitle and indicator; the
		// thumbnail's visibility and the top padding are set again below for this row.
		if (view == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(layoutId, null);
		}

		RelativeLayout container = (RelativeLayout) view.findViewById(ViewIds.rowContainer);
		// Example with three rows: position 0 gets top, position 1 middle, position 2 bottom.
		if (getCount() == 1)
			container.setBackgroundDrawable(singleBackground);
		else {
			if (position == 0)
				container.setBackgroundDrawable(topBackground);
			else if (position == getCount() - 1)
				container.setBackgroundDrawable(bottomBackground);
			else
				container.setBackgroundDrawable(middleBackground);
		}

		ImageView thumb = (ImageView) view.findViewById(ViewIds.rowImage);
		thumb.setVisibility(View.VISIBLE);
		// A URL takes priority over a stored image, and a row with neither hides the thumbnail.
		if(items.get(position).getUrl() != null){
			thumb.setTag(items.get(position).getUrl());
			this.imageLoader.display(items.get(position).getUrl(), thumb, (sizeProvider == null) ? defaultSizeProvider : sizeProvider);
		} else if(items.get(position).getImage() != null){
			// A stored image must be a BitmapDrawable, or this cast throws.
			BitmapDrawable dr = (BitmapDrawable) items.get(position).getImage();
			thumb.setImageDrawable(ApplicationController.isHighDensityDevice ? AppUtils.scaleDrawable(this.context, dr) : dr);
		} else {
			thumb.setVisibility(View.GONE);
		}

		TextView title = (TextView) view.findViewById(ViewIds.rowTitle);
		title.setText(items.get(position).getTitle());
		title.setTextColor(titleColor);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		// The first row gets extra top padding equal to how much taller the top background is,
		// e.g. 50 - 44 = 6 px.
		if (position == 0 && topBackground.getIntrinsicHeight() > middleBackground.getIntrinsicHeight()) {
			title.setPadding(0, topBackground.getIntrinsicHeight() - middleBackground.getIntrinsicHeight(), 0, 0);
			thumb.setPadding(0, topBackground.getIntrinsicHeight() - middleBackground.getIntrinsicHeight(), 0, 0);
		} else {
			title.setPadding(0, 0, 0, 0);
			thumb.setPadding(0, 0, 0, 0);
		}

		TextView subtitle = (TextView) view.findViewById(ViewIds.rowSubtitle);
		// Layouts set through setLayoutId may lack a subtitle view.
		if (subtitle != null) {
			if (items.get(position).getSubtitle() != null)
				subtitle.setVisibility(View.VISIBLE);
			subtitle.setText(items.get(position).getSubtitle());
			subtitle.setTextColor(subtitleColor);
		}

		ImageView tint = (ImageView) view.findViewById(ViewIds.rowIndicator);
		if (tinted) {
			tint.setColorFilter(iconTint);
			tint.setVisibility(View.VISIBLE);
		}

		// Each bind replaces the container's focus listener with one tied to this row's title.
		container.setOnFocusChangeListener(new RowFocusListener(this, title));

		return view;

	}

	
	public final int getViewTypeCount(){

		return 2;

	}

	
	public final boolean isEnabled(int position){

		return items.get(position).isEnabled();

	}

}
