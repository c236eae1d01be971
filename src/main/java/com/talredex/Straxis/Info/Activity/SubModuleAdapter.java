/*
 * ArrayAdapter that Info uses to render each active sub-module as a row. Each row shows the
 * module's URL text on a rounded background chosen by its position. The constructor sets AppUtils'
 * shared styling from Info.mode and Info.sizes before any row is built.
 */
package com.talredex.Straxis.Info.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData.SubModule;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class SubModuleAdapter extends ArrayAdapter<SubModule> {

	private int layoutRes;
	private Context context;
	private List<SubModule> items;

	public SubModuleAdapter(Context context, int layoutResourceId,
			List<SubModule> data) {
		super(context, layoutResourceId, data);
		layoutRes = layoutResourceId;
		this.context = context;
		items = data;

		// AppUtils drawing settings are static, so they are set here, before getView builds any
		// background.
		AppUtils.useLargeCornerRadius();
		AppUtils.setStrokeColor(Info.mode);
		AppUtils.setGradientColors(Info.sizes);

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// The background is set only when a new row is inflated. A reused view keeps its earlier
		// background, and Info always passes null.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(layoutRes, null);

			Drawable background = null;
			// A single row gets the single-row style. Otherwise position 0 is the top row, the
			// last position is the bottom row and the rest are middle rows. For example, with
			// three rows, positions 0, 1 and 2 get top, middle and bottom.
			if (getCount() == 1) {
				background = AppUtils.getSingleRowDrawable();
			} else if (position == 0) {
				background = AppUtils.getTopRowDrawable();
			} else if (position == getCount() - 1) {
				background = AppUtils.getBottomRowDrawable();
			} else {
				background = AppUtils.getMiddleRowDrawable();
			}

			v.findViewById(ViewIds.row_background).setBackgroundDrawable(
					background);
		}

		TextView verText = (TextView) v.findViewById(ViewIds.row_title);

		verText.setText(items.get(position).getUrl());
		// Info's buildMenu later replaces this tag with the row index.
		v.setTag(items.get(position));

		return v;
	}
}
