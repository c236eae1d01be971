/*
 * Builds roster rows for SportsRoster, showing each participant's name and a picture loaded by an
 * ImageLoader that this adapter creates for itself. The picture's address and the image view's tag
 * both come from the participant's getRole value, and loading reports to the roster screen's
 * callback.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.XAthletics.Model.Roster;

import java.util.List;

final class RosterAdapter extends ArrayAdapter<Roster.Participant> {
	final SportsRoster roster;
	int layoutResource;
	private com.talredex.Straxis.Utils.ImageLoader imageLoader;

	RosterAdapter(SportsRoster sportsroster, Context context, List list, int i) {
		super(context, i, list);
		roster = sportsroster;
		layoutResource = i;
		imageLoader = new com.talredex.Straxis.Utils.ImageLoader(context);
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null)
			view = ((LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResource, null);
		// With a bottom bar, the last row gets 40 scaled pixels of bottom padding and other rows
		// go back to zero, since a recycled row may still carry it.
		if (roster.layoutMode != LayoutIds.frameWithoutBottomBar) {
			if (i == getCount() - 1)
				view.setPadding(0, 0, 0,
						(int) (40F * ApplicationController.uiScale));
			else
				view.setPadding(0, 0, 0, 0);
		}
		((TextView) view.findViewById(ViewIds.rosterName)).setText(getItem(i).getName());
		ImageView imageview = (ImageView) view.findViewById(ViewIds.rosterImage);
		// The tag is refreshed on every bind, so a recycled view carries the address of its
		// current participant.
		imageview.setTag(getItem(i).getRole());
		imageLoader.display(getItem(i).getRole(), imageview,
				roster.imageCallback);
		return BaseActivity.applyThemeToView(roster.frameActivity, view);
	}
}
