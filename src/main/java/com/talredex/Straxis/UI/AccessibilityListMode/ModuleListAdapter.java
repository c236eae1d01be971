/*
 * Supplies one row per module to the list mode screen, reading ListMode2's modules list directly
 * instead of the ArrayAdapter's own storage. Each row shows the module's trimmed path as its title
 * and an icon loaded from the module's URL, or the icon registered for its type when that load
 * returns null.
 */
package com.talredex.Straxis.UI.AccessibilityListMode;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.UI.VerticalCurve.LayoutRes;
import com.talredex.Straxis.UI.VerticalCurve.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;

final class ModuleListAdapter extends ArrayAdapter<String> {
    final ListMode2 listMode;
    Activity activity;
	
	ModuleListAdapter(ListMode2 listmode2, Activity activity2) {
		super(activity2, LayoutRes.footerLayout);
		this.listMode = listmode2;
		this.activity = activity2;
	}
	
	@Override
	public final int getCount() {
		return this.listMode.modules.size();
	}
	
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		// Recycled rows are reused as they come; the title is always reset and one of the two icon
		// branches below always runs, so a reused row never keeps the previous module's text or
		// icon.
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(LayoutRes.footerLayout, null);
		}
		final TextView textView = (TextView)convertView.findViewById(ViewIds.moduleTitle);
		final ImageView imageView = (ImageView)convertView.findViewById(ViewIds.moduleIcon);
		// Position here is zero-based into modules: row 0 shows modules.get(0).
		textView.setText(this.listMode.modules.get(position).getPath().trim());
		final Drawable drawable = AppUtils.loadDrawable((Context)this.activity, this.listMode.modules.get(position).getUrl());
		if (drawable != null) {
			imageView.setBackgroundDrawable(drawable);
		}
		else {
			imageView.setBackgroundResource(this.listMode.getIconResource(this.listMode.modules.get(position).getType()));
		}
		return convertView;
	}
}
