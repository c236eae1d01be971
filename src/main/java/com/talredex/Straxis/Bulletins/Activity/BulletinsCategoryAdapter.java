/*
 * Renders a list of category name strings as rows. Each row is inflated from the layout id given
 * to the constructor. Its title text is set, its icon and indicator views are made visible, and
 * the row is passed through BaseActivity.applyThemeToView before it is returned.
 */
package com.talredex.Straxis.Bulletins.Activity;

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
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

final class BulletinsCategoryAdapter extends ArrayAdapter<String>
{
	final BulletinsCategories owner;
	int layoutId;
	Activity activity;
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	BulletinsCategoryAdapter(BulletinsCategories paramBulletinsCategories, Context paramContext, ArrayList paramArrayList, int paramInt)
	{
		super(paramContext, paramInt, paramArrayList);
		owner = paramBulletinsCategories;
		// The context is cast to Activity, so callers must pass an Activity or construction throws
		// ClassCastException.
		activity = (Activity)paramContext;
		layoutId = paramInt;
	}
	
	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		// Recycled rows are reused, so padding is set in both branches; a row that was once last
		// must lose its extra padding when it is shown in a middle position.
		if (paramView == null)
			paramView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
		// the last row gets extra bottom padding
		if (paramInt == getCount() - 1)
			paramView.setPadding(0, 0, 0, (int)(40.0F * ApplicationController.uiScale));
		else
			paramView.setPadding(0, 0, 0, 0);
		((TextView)paramView.findViewById(ViewIds.categoryTitle)).setText(getItem(paramInt));
		((ImageView)paramView.findViewById(ViewIds.categoryIcon)).setVisibility(View.VISIBLE);
		((ImageView)paramView.findViewById(ViewIds.categoryIndicator)).setVisibility(View.VISIBLE);
		return BaseActivity.applyThemeToView(activity, paramView);
	}
}
