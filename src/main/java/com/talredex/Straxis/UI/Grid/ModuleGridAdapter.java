/*
 * Supplies the grid's cells, one per module: a rounded, bordered LinearLayout wrapping a TextView
 * with the module's icon above its path text. The constructor decides once whether any path is too
 * wide for an icon and derives two half-transparent row colors from theme colors. getView uses
 * both for every cell it builds or recycles. Icons come from the module URL first, then the
 * type-to-drawable map, then a default, and addModule appends under a lock and refreshes the grid.
 */
package com.talredex.Straxis.UI.Grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Config.Model.Module;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.BackgroundStyle;
import com.talredex.ids.ButtonIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

public final class ModuleGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Module> modules;
	/**
	 * True when at least one path, measured at the device text size, is wider than the placeholder
	 * icon. It widens and heightens every new cell.
	 */
	private boolean hasLongNames;
	private HashMap<Integer, Integer> moduleIcons;
	private final Object lock = new Object();

	/**
	 * The starting values are replaced in the constructor. These become the cell background colors
	 * passed to AppUtils.createRowDrawable.
	 */
	private int[] rowColors = { 0x191919, 0x303030 };

	public ModuleGridAdapter(Context context, ArrayList<Module> modules, HashMap<Integer, Integer> moduleIcons) {

		this.context = context;
		this.modules = modules;
		this.moduleIcons = moduleIcons;

		Paint paint = new Paint();
		BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(DrawableIds.placeholderIcon);
		if (ApplicationController.isHighDensityDevice)
			d = AppUtils.scaleDrawable(context, d);
		int iconWidth = d.getIntrinsicWidth();

		// Stops at the first path wider than the icon, and an empty list leaves hasLongNames
		// false. The sp size is converted to pixels so it compares with the icon width in pixels.
		for (Module module : modules) {
			String name = module.getPath();
			paint.setTextSize(AppUtils.spToPx(context, getTextSizeForDevice()));
			if (paint.measureText(name) > iconWidth) {
				hasLongNames = true;
				break;
			}
		}

		// For an opaque color, toHexString gives eight digits, so substring(2) drops the alpha
		// byte and "#80" sets half alpha: 0xFF3366CC becomes "#803366cc". This first entry is the
		// same color run through AppUtils.darkenColor with 0.25.
		String selectedColorHex = "#80"
				+ Integer.toHexString(AppUtils.darkenColor(context, context.getResources().getColor(ButtonIds.firstButtonId), 0.25f))
						.substring(2);

		String unselectedColorHex = "#80" + Integer.toHexString(context.getResources().getColor(ButtonIds.firstButtonId)).substring(2);
		rowColors[0] = Color.parseColor(selectedColorHex);
		rowColors[1] = Color.parseColor(unselectedColorHex);

	}

	/**
	 * Returns a size in sp, checked in this order: large screen 14, extra-large 18, high or double
	 * density 11, then tall 10, short 13, otherwise 10. A device flagged both large and
	 * extra-large gets 14.
	 */
	private static float getTextSizeForDevice() {

		if (ApplicationController.isLargeScreen)
			return 14;
		else if (ApplicationController.isExtraLargeScreen)
			return 18;
		else if (ApplicationController.isHighDensityDevice || ApplicationController.isDoubleDensity) {
			return 11;
		} else {
			if (ApplicationController.isTallScreen)
				return 10;
			else if (ApplicationController.isShortScreen)
				return 13;
		}
		return 10;
	}

	public void addModule(com.talredex.Straxis.Config.Model.Module module) {
		// Appends to the list that getCount and getItem read, then tells the grid to redraw. The
		// lock serialises concurrent addModule calls.
		synchronized (lock) {
			modules.add(module);
			super.notifyDataSetChanged();
		}
	}

	public int getCount() {
		return modules.size();
	}

	public Object getItem(int arg0) {
		return modules.get(arg0);
	}

	public long getItemId(int arg0) {
		// Every item reports id 0, so clicks are resolved by position instead.
		return 0;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {

		TextView row = null;
		LinearLayout layout = null;

		// A null convertView builds a new cell. GridResizeListener also calls getView(0, null,
		// null) to measure one.
		if (arg1 == null) {

			BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(DrawableIds.placeholderIcon);
			if (ApplicationController.isHighDensityDevice) {
				d = AppUtils.scaleDrawable(context, d);
			}

			row = new TextView(context);
			// Width is the placeholder icon width plus, with long names, a few device-dependent
			// pixels (large 7, extra-large 10, high density 10, double density 11, tall 5, else
			// 3). A 48 px icon on a tall screen gives 53. Height adds the TextView's text size,
			// read before the setTextSize call below.
			row.setLayoutParams(new AbsListView.LayoutParams(d.getIntrinsicWidth() + (hasLongNames ? ((ApplicationController.isLargeScreen) ? 7
					: (ApplicationController.isExtraLargeScreen) ? 10
							: (ApplicationController.isHighDensityDevice) ? 10
									: (ApplicationController.isDoubleDensity) ? 11
											: (ApplicationController.isTallScreen) ? 5 : 3)
					: 0), (int) (d.getIntrinsicHeight() + ((hasLongNames) ? row.getTextSize() : 0))));

			row.setGravity(Gravity.CENTER_HORIZONTAL);

			layout = new LinearLayout(context);
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

			int borderWidth = AppUtils.dpToPx(context, 1f);
			int radius = AppUtils.dpToPx(context, 9f);

			int borderColor = context.getResources().getColor(ButtonIds.thirdButtonId);
			int backgroundColor = context.getResources().getColor(ButtonIds.fourthButtonId);
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setColor(backgroundColor);
			gradientDrawable.setCornerRadius(radius);
			gradientDrawable.setStroke(borderWidth, borderColor);

			layout.setBackgroundDrawable(gradientDrawable);
			layout.addView(row);

		} else {
			// A recycled cell is a LinearLayout returned earlier, and its TextView is found by the
			// id set below.
			row = (TextView) arg1.findViewById(ViewIds.rowTextId);
			layout = (LinearLayout) arg1;
		}

		// Set on every pass so that recycled cells and GridResizeListener can look this TextView
		// up.
		row.setId(ViewIds.rowTextId);
		row.setBackgroundDrawable(AppUtils.createRowDrawable(BackgroundStyle.SINGLEROW, 0, AppUtils.dpToPx(context, 9f), rowColors));

		BitmapDrawable moduleDrawable = null;

		// A module URL is tried first. If it yields no drawable, the icon map by module type is
		// tried, then the default module icon.
		if (modules.get(arg0).getUrl() != null) {
			moduleDrawable = (BitmapDrawable) AppUtils.loadDrawable(context, modules.get(arg0).getUrl());

		}
		if (moduleDrawable == null) {
			if (moduleIcons != null && moduleIcons.get(modules.get(arg0).getType()) != null) {
				moduleDrawable = (BitmapDrawable) context.getResources().getDrawable(moduleIcons.get(modules.get(arg0).getType()));
			} else {
				moduleDrawable = (BitmapDrawable) context.getResources().getDrawable(DrawableIds.defaultModuleIcon);
			}
		}

		// Only the top compound drawable is set, which places the icon above the text, and the
		// text wraps to at most two lines.
		row.setCompoundDrawablesWithIntrinsicBounds(null, (ApplicationController.isHighDensityDevice) ? AppUtils.scaleDrawable(context, moduleDrawable)
				: moduleDrawable, null, null);
		row.setText(modules.get(arg0).getPath());
		row.setSingleLine(false);
		row.setMaxLines(2);
		row.setTextColor(context.getResources().getColor(ButtonIds.secondButtonId));
		row.setPadding(AppUtils.dpToPx(context, 2f), AppUtils.dpToPx(context, 5f), AppUtils.dpToPx(context, 2f), AppUtils.dpToPx(context, 5f));
		row.setCompoundDrawablePadding(1);
		row.setTextSize(getTextSizeForDevice());

		return layout;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
