/*
 * Lists the materials of a content module by title and tags each row with its Material, which
 * ContentClickListener reads to fetch the topic or module.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Desire2Learn.Model.Content.Material;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class MaterialAdapter extends ArrayAdapter<Material> {
	final D2LContent content;

	public MaterialAdapter(D2LContent content, Context context,
			int textViewResourceId, List<Material> objects) {
		super(context, textViewResourceId, objects);
		this.content = content;
		layoutResId = textViewResourceId;
		this.materials = objects;
	}

	private int layoutResId;
	private List<Material> materials;

	@Override
	public int getCount() {
		return materials.size();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) content
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(layoutResId, null);
		}
		{
			// Sets all-white active colors before the drawable is built; unlike ForumAdapter, it
			// does not restore other colors, so white stays active after this call.
			BaseDesire2Learn.setActiveColors(new int[] { -1, -1, -1 });
			Drawable drawable = null;
			// Only the last row gets the bottom shape: with two materials, row 0 is middle and row
			// 1 is bottom, and a single material gets bottom.
			if (position == this.getCount() - 1) {

				drawable = BaseDesire2Learn.getBottomRowDrawable();

			} else {
				drawable = BaseDesire2Learn.getMiddleRowDrawable();
			}

			View r = v.findViewById(ViewIds.rowBackground);
			r.setBackgroundDrawable(drawable);
		}
		TextView txt = (TextView) v.findViewById(ViewIds.rowTitle);
		txt.setText(materials.get(position).getTitle());
		v.setTag(materials.get(position));
		return v;
	}

}
