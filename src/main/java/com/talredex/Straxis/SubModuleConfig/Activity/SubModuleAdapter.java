/*
 * List adapter that shows each SubModule's URL in the title view of a recycled row, inflating new
 * rows through the owning SubModuleGeneric's layout inflater service. Unless the generic's
 * layoutMode is the unpadded layout, the last row gets extra bottom padding scaled by the app's UI
 * scale and all other rows get none.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

final class SubModuleAdapter extends ArrayAdapter<SubModuleData.SubModule> {

	private int itemLayoutRes;
	final SubModuleGeneric generic;

	public SubModuleAdapter(SubModuleGeneric generic, Context context,
			int itemLayoutRes, ArrayList<SubModuleData.SubModule> data) {
		super(context, itemLayoutRes, data);
		this.generic = generic;
		this.itemLayoutRes = itemLayoutRes;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater layoutinflater = (LayoutInflater) generic
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutinflater.inflate(itemLayoutRes, null);
		}

		// Other rows are reset to zero padding because a recycled view may still carry the last
		// row's padding. For example, with uiScale 1.5 the last row gets 60 pixels at the bottom.
		if (generic.layoutMode != LayoutIds.unpaddedLayout) {
			if (position == getCount() - 1) {
				convertView.setPadding(0, 0, 0,
						(int) (40 * ApplicationController.uiScale));
			} else {
				convertView.setPadding(0, 0, 0, 0);
			}
		}

		SubModuleData.SubModule module = getItem(position);

		TextView textView1 = (TextView) convertView
				.findViewById(ViewIds.title);
		textView1.setText(module.getUrl());

		return convertView;
	}
}
