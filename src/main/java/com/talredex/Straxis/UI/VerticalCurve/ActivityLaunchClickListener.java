package com.talredex.Straxis.UI.VerticalCurve;

import android.view.View;

import com.talredex.Straxis.ActivityPicker;

final class ActivityLaunchClickListener implements View.OnClickListener {
	final VerticalCurveActivity activity;

    ActivityLaunchClickListener(VerticalCurveActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onClick(View v) {
    	// Only the view with id ViewIds.temperature starts the activity. Clicks on any other view
    	// are ignored.
    	if (v.getId() == ViewIds.temperature) {
    		this.activity.startActivity(ActivityPicker.createModuleIntent(this.activity, 14, 9999, null, null, null));
    	}
    }
}
