/*
 * Turns each TwitterAccount into a list row showing its name. It reuses recycled row views, pads
 * the bottom of the last row, and runs every row through the app theme before
 * TwitterCategoryList's list shows it.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Twitter.Model.TwitterAccount;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class TwitterCategoryAdapter extends ArrayAdapter<TwitterAccount> {

	/**
	 * Supplies layoutMode, which decides whether padding applies, and the frameActivity used for
	 * theming.
	 */
	final TwitterCategoryList owner;
	private int layoutId;

	public TwitterCategoryAdapter(TwitterCategoryList owner, Context context, int layoutId,
			List<TwitterAccount> accounts) {
		super(context, layoutId, accounts);
		this.owner = owner;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().
			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the root element's layout params from the XML are
			// not applied.
			v = vi.inflate(layoutId, null);
		}

		// Pad the last row, except in the unpadded list layout
		if (owner.layoutMode != LayoutIds.unpadded_list) {
			if (position == getCount()-1) {
				// Example: with uiScale 1.5 the last row gets 60 pixels of bottom padding. Other
				// rows are reset to 0 because a recycled view may still carry that padding.
				v.setPadding(0, 0, 0, (int)(40F* ApplicationController.uiScale));
			} else {
				v.setPadding(0, 0, 0, 0);				  
			}			  
		}		

		final TwitterAccount account = this.getItem(position);
		TextView name = (TextView) v.findViewById(ViewIds.account_name);
		name.setText(account.getName());

		v = BaseActivity.applyThemeToView(owner.frameActivity, v);
		return v;
	}

}
