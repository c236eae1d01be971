/*
 * Spinner adapter over the first place's folders. The closed spinner view comes from ArrayAdapter
 * with the layout resource given to the constructor. Drop-down rows use Android's one-line layout
 * and show each Folder's toString text.
 */
package com.talredex.Straxis.Dining.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Dining.Model.Dining.Folder;

import java.util.List;

final class PlaceSpinnerAdapter extends ArrayAdapter<Folder> {

	final DiningLanding landing;

	PlaceSpinnerAdapter(DiningLanding diningLanding,
			Context context, int textViewResourceId,
			List<Folder> objects) {
		super(context, textViewResourceId, objects);
		this.landing = diningLanding;
	}

	public final View getDropDownView(final int position,
			final View convertView, final ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			final LayoutInflater inflater = (LayoutInflater) landing.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(
					android.R.layout.simple_dropdown_item_1line, null);
			// Applied only when a row is first inflated, and recycled rows keep it; with uiScale
			// 2, for example, each drop-down row is 128 pixels high.
			final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, (int) (64 * ApplicationController.uiScale));
			view.setLayoutParams(params);
		}
		final Folder name = getItem(position);
		final TextView text = (TextView) view.findViewById(android.R.id.text1);
		text.setText(name.toString());
		return view;
	}
}
