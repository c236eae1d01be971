/*
 * Binds each group to a list row, reusing recycled rows and inflating new ones from the
 * constructor's layout id. The owning Groups activity supplies the layout mode, image loader and
 * theme frame. Each image view's tag records the URL last requested for it, so an unchanged
 * recycled row skips reloading. The row indicator is always shown.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Groups.Model.Group;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class GroupListAdapter extends ArrayAdapter<Group> {
	final Groups groups;
	private int layoutId;
	
	public GroupListAdapter(Groups a_groups, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		groups = a_groups;
		layoutId = textViewResourceId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(layoutId, null);
		}
		
		// Outside noBottomPaddingLayout only the last row is padded, by 40 times uiScale pixels,
		// for example 80 at uiScale 2.0. Other rows are reset to zero since a recycled row may
		// have been last.
		if (groups.layoutMode != LayoutIds.noBottomPaddingLayout) {
			if (position == (getCount() - 1)) {
				view.setPadding(0, 0, 0, (int) (40.0F * ApplicationController.uiScale));
			}
			else {
				view.setPadding(0, 0, 0, 0);
			}
		}
		
		if (getItem(position).getImage() != null) {
			ImageView iv = (ImageView) view.findViewById(ViewIds.itemImage);
			// The cast is safe because only URL strings or null are ever stored in this tag here.
			// A null tag loads with GroupListImageOptions and a differing tag with
			// GroupListImageOptionsAlt. A matching tag leaves the image as is.
			if (iv.getTag() == null) {
				iv.setTag(getItem(position).getImage());
				groups.imageLoader.display(getItem(position).getImage(), iv, new GroupListImageOptions(this));
				iv.setVisibility(View.VISIBLE);
			}
			else if (!((String) iv.getTag()).equals(getItem(position).getImage())) {
				iv.setTag(getItem(position).getImage());
				groups.imageLoader.display(getItem(position).getImage(), iv, new GroupListImageOptionsAlt(this));
				iv.setVisibility(View.VISIBLE);
			}
		}
		else {
			// Clearing the tag and the drawable keeps a recycled row from showing or skipping a
			// stale image.
			ImageView iv = (ImageView) view.findViewById(ViewIds.itemImage);
			iv.setTag(null);
			iv.setImageDrawable(null);
			iv.setVisibility(View.GONE);
		}
		
		TextView tv = (TextView) view.findViewById(ViewIds.itemName);
		tv.setVisibility(View.VISIBLE);
		tv.setText(getItem(position).getName());
		
		ImageView iv2 = (ImageView) view.findViewById(ViewIds.itemIndicator);
		iv2.setVisibility(View.VISIBLE);
		
		return BaseActivity.applyThemeToView(groups.frameActivity, view);
	}
	
}
