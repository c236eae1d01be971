/*
 * Opens the event details screen for a tapped row whose tag is an EventItem, passing it as a
 * Parcelable together with the org id and course title. A row without a tag is ignored.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.Events.EventItem;

final class EventClickListener implements View.OnClickListener {
	EventClickListener(D2LEvents events) {
		this.events = events;
	}

	final D2LEvents events;

	@Override
	public void onClick(View vi) {

		if (vi.getTag() != null) {
			Intent intent = new Intent(events.frameActivity,
					D2LEventDetails.class);
			intent.putExtra("orgId", events.orgId);
			intent.putExtra("courseTitle", events.courseTitle);
			intent.putExtra("selEvent", (Parcelable) vi.getTag());
			events.trackEvent("Desire2Learn", "Event Selected",
					((EventItem) vi.getTag()).getName());
			events.startActivity(intent);
		}
	}
}
