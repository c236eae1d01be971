/*
 * Opens the link of a tapped checklist item through CheckListDetails.openLink, looking up the
 * owner's items by row position; an item with a null or empty link does nothing.
 */
package com.talredex.Straxis.Checklist.Activity;

import android.view.View;
import android.widget.AdapterView;

final class CheckListDetailsItemClickListener implements AdapterView.OnItemClickListener {
	final CheckListDetails owner;

	CheckListDetailsItemClickListener(CheckListDetails ref) {
		owner = ref;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1,
			final int position, long arg3) {
		String mediaUrl = owner.items.get(position).getLink();
		if (mediaUrl != null && mediaUrl.length() > 0) {
			CheckListDetails.openLink(owner, mediaUrl);
		}
	}
}
