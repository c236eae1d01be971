/*
 * Extends ArrayAdapter over TourList's places list, reusing recycled row views and binding each
 * place's name and thumbnail; rows without a thumbnail URL hide their image, and each finished row
 * passes through the base activity's theming before it is returned.
 */
package com.talredex.Straxis.CampusTour.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.CampusTour.Model.Place;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.ViewIds;

/**
 * Row adapter over the places of the tour shown in TourList: each row shows the place's name and
 * its picture, loaded through the list's ImageLoader.
 */
final class TourListAdapter extends ArrayAdapter<Place>
{
	private Activity activity;
	private int itemLayout;
	final TourList owner;

	TourListAdapter(TourList owner, Context context, int itemLayoutId)
	{
		// The adapter is built on owner.places itself, so rows follow that list's contents.
		super(context, itemLayoutId, owner.places);
		this.owner = owner;
		this.itemLayout = itemLayoutId;
		// The context must be an Activity; any other Context fails this cast.
		this.activity = (Activity) context;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			LayoutInflater li =
					(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(itemLayout, null);
		}

		Place place = getItem(position);
		TextView title = (TextView) view.findViewById(ViewIds.placeTitle);
		title.setText(place.getName());

		ImageView image = (ImageView) view.findViewById(ViewIds.placeImage);
		// The tag is reset on every bind, so a recycled row holds this place's URL rather than its
		// previous one.
		image.setTag(place.getThumbnailUrl());
		if (place.getThumbnailUrl().length() > 0)
		{
			image.setVisibility(View.VISIBLE);
			owner.imageLoader.display(place.getThumbnailUrl(), image, owner.imageListener);
		}
		else
		{
			// GONE hides any picture left from the row's earlier use and collapses the space it
			// took.
			image.setVisibility(View.GONE);
		}

		return BaseActivity.applyThemeToView(activity, view);
	}
}
