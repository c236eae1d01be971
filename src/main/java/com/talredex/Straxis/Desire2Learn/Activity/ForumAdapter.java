/*
 * Lists discussion forums by name and tags each row with its Forum for ForumClickListener. The
 * constructor stores a layout inflater on the discussions screen, and getView uses that shared
 * inflater to build new rows.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Desire2Learn.Model.Discussions.Forum;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class ForumAdapter extends ArrayAdapter<Forum> {
	final D2LDiscussions discussions;

	public ForumAdapter(D2LDiscussions discussions, Context context,
			int textViewResourceId, List<Forum> objects) {
		super(context, textViewResourceId, objects);
		this.discussions = discussions;
		layoutResId = textViewResourceId;
		this.forums = objects;
		discussions.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private int layoutResId;
	private List<Forum> forums;

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		if (v == null) {
			v = discussions.inflater.inflate(layoutResId, null);
		}
		{
			// Row drawables are built from the active colors, so all-white colors are set first
			// and the screen's light colors are restored afterwards for the drawables built later.
			BaseDesire2Learn.setActiveColors(new int[] { -1, -1, -1 });
			Drawable drawable = null;
			// No top or single shape is used: with three forums, rows 0 and 1 get the middle
			// drawable and row 2 the bottom one.
			if (position == this.getCount() - 1) {

				drawable = BaseDesire2Learn.getBottomRowDrawable();

			} else {
				drawable = BaseDesire2Learn.getMiddleRowDrawable();
			}

			View r = v.findViewById(ViewIds.rowBackground);
			r.setBackgroundDrawable(drawable);
			BaseDesire2Learn.setActiveColors(D2LDiscussions.lightColors);
		}

		TextView txt = (TextView) v.findViewById(ViewIds.rowTitle);
		txt.setText(forums.get(position).getName());
		v.setTag(forums.get(position));
		return v;
	}
}
