/*
 * Turns a list of category name strings into rows for the NewsCategories screen. Each getView call
 * reuses or inflates a row and sets its bottom padding by the same rule as the news adapters. It
 * then writes the name, shows the icon, shows the indicator only in single-column mode, and
 * returns the row passed through BaseActivity.applyThemeToView. Layout mode and column mode are
 * read from the categories field on every bind, so a change there shows the next time each row is
 * drawn.
 */
package com.talredex.Straxis.XCampusNews.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

final class CategoryAdapter extends ArrayAdapter<String> {
	 Activity activity;
	 int layoutResId;
	 /**
	  * Owning screen, and the source of layoutMode and useSingleColumn.
	  */
	 final NewsCategories categories;
	 
	    CategoryAdapter(final NewsCategories newsCategories, final Context context, final ArrayList list, final int layoutResId) {
	        super(context, layoutResId, list);
	        categories=newsCategories;
	        // The context must be an Activity, or this cast throws ClassCastException; the
	        // activity inflates rows and is passed to applyThemeToView.
	        this.activity = (Activity)context;
	        this.layoutResId = layoutResId;
	    }
	    
	    @Override
	    public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
	        if (convertView == null) {
	            convertView = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, (ViewGroup)null);
	        }
	        // Same rule as the news rows. unpaddedListFrame leaves padding untouched. Other modes
	        // give the last row 40 × uiScale px of bottom padding (60 at 1.5) and clear it on all
	        // other rows.
	        final boolean needsPadding = categories.layoutMode != LayoutIds.unpaddedListFrame;
	        if (needsPadding) {
	            // Extra bottom space below the last row only
	            if (position == this.getCount() - 1) {
	                convertView.setPadding(0, 0, 0, (int)(40.0f * ApplicationController.uiScale));
	            }
	            else {
	                convertView.setPadding(0, 0, 0, 0);
	            }
	        }
	        ((TextView)convertView.findViewById(ViewIds.categoryName)).setText((CharSequence)this.getItem(position));
	        final ImageView iconView = (ImageView)convertView.findViewById(ViewIds.categoryIcon);
	        final ImageView indicatorView = (ImageView)convertView.findViewById(ViewIds.categoryIndicator);
	        // Set on every bind, since a recycled row arrives with whatever state it had.
	        iconView.setVisibility(View.VISIBLE);
	        // The indicator shows only in single-column mode. Otherwise it is GONE, so it takes no
	        // space in the row.
	        if (categories.useSingleColumn) {
	            indicatorView.setVisibility(View.VISIBLE);
	        }
	        else {
	            indicatorView.setVisibility(View.GONE);
	        }
	        return BaseActivity.applyThemeToView(this.activity, convertView);
	    }
}
