/*
 * Builds one tab view for each TabItem in TabActivity's tab strip. Each view is inflated from the
 * item layout, given the item's label and a selected or normal background, and sized from the
 * measured width of its label. That width is stored back on the TabItem, and TabActivity's
 * populateTabs adds up those stored widths to decide whether to stretch the tabs across the
 * screen. Each view is tagged with its position, which TabClickListener parses to select the tab,
 * and a TabFocusListener recolours the label when the tab gains or loses focus.
 */
package com.talredex.Straxis.UI.TabUI;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

final class TabAdapter extends ArrayAdapter<TabItem> {
	private int minWidth = 0;

	private int layoutId;

	private Paint paint;
	private Context context;
	final TabActivity activity;


	public TabAdapter(TabActivity a, Context c, int r, ArrayList<TabItem> tabs) {
		super(c, r, tabs);
		activity = a;
		layoutId = r;
		paint= new Paint();
	}


	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		// Only a null view is built and measured. A view passed in is returned unchanged, so
		// TabActivity passes null to get a fresh view whose width reflects the current label.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);


			v = inflater.inflate(layoutId, null);

			TabItem tab = getItem(position);

			TextView text = (TextView) v.findViewById(ViewIds.tabLabel);
			text.setText(tab.getLabel());

			RelativeLayout r = (RelativeLayout) v.findViewById(ViewIds.tabBackground);

			// The selected flag is set by TabActivity's selectTab or addTab before the strip is
			// redrawn, so the highlighted background follows the latest selection.
			if (tab.isSelected()) {
				r.setBackgroundDrawable(activity.getResources().getDrawable(ColorIds.selectedTabBackground));
			} else {
				r.setBackgroundDrawable(activity.getResources().getDrawable(ColorIds.tabBackground));
			}

			AppUtils.setFocusableRecursive(context, (View) r);

			r.setOnFocusChangeListener(new TabFocusListener(this, text));

			AppUtils.applyVisibilityById(v, ViewIds.tabIndicator, ViewIds.tabDivider);

			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)text.getLayoutParams();

			Rect txtConstraintBounds = new Rect();

			//determine how wide the text needs to be to fit...
			int margin = 10;
			paint = text.getPaint();
			paint.getTextBounds(tab.getLabel(), 0, tab.getLabel().length() , txtConstraintBounds);



			// The width is the label's pixel bounds plus a fixed 10 px and the label's own side
			// margins. For example, 60 px of text with 8 px margins on each side gives 60 + 10 + 8
			// + 8 = 86.
			int width = txtConstraintBounds.width() + margin + layout.leftMargin + layout.rightMargin;
			tab.setWidth(width);

			Drawable b = activity.getResources().getDrawable(DrawableIds.tabBackground);

			int h = b.getIntrinsicHeight();

			// The height comes from the tab background drawable's intrinsic height, with 40 px
			// added on high-density devices.
			if (ApplicationController.isHighDensityDevice) h += 40;

			//size the container dynamically
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, h);

			// These params replace the inflated layout's own sizing. When TabActivity stretches
			// the tabs evenly, it later overwrites this width.
			v.setLayoutParams(params);

			//tag the view with its position for the click listener
			v.setTag(Integer.valueOf(position));
		}
		return v;
	}


}
