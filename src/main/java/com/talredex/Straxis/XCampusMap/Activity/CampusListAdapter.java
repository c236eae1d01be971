package com.talredex.Straxis.XCampusMap.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XCampusMap.Model.Campus;

import java.util.List;

/**
 * Row adapter that lists campuses by name for the location chooser.
 */
final class CampusListAdapter extends ArrayAdapter<Campus>
{
	private Activity activity;
	private int itemLayout;
	final CampusMapLocationChooser owner;

	/**
	 * Simple array adapter to display list of campuses to choose from.
	 * 
	 * @param context
	 *            - the activity's context.
	 * @param itemLayoutId
	 *            - the row layout resource.
	 * @param objects
	 *            - the list of entities.
	 */
	public CampusListAdapter(CampusMapLocationChooser owner, Context context,
			int itemLayoutId,
			List<Campus> objects)
	{
		super(context, itemLayoutId, objects);
		this.owner = owner;
		this.itemLayout = itemLayoutId;
		// context must be an Activity, or this cast throws ClassCastException. It is used to
		// inflate and theme rows.
		this.activity = (Activity) context;
	}

	/**
	 * Returns a view for each row of the listing.
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View view = convertView;

		// A recycled row reuses convertView, and only its title is reset.
		if (view == null)
		{
			LayoutInflater li =
					(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(itemLayout, null);
		}

		// The row layout must contain campusName; without it this throws NullPointerException.
		TextView title = (TextView) view.findViewById(ViewIds.campusName);
		title.setText(getItem(position).getName());

		return BaseActivity.applyThemeToView(activity, view);
	}
};
