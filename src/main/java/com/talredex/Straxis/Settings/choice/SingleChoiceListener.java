/*
 * On a tap in the single-choice list, replaces the owner's selection with that row's segment
 * start, reports it to the listener if one is set, and closes the owner's dialog.
 */
package com.talredex.Straxis.Settings.choice;

import android.content.DialogInterface;

final class SingleChoiceListener implements DialogInterface.OnClickListener {
	final SegmentChoiceDialog owner;
	
	SingleChoiceListener(SegmentChoiceDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.selectedNames.clear();
		owner.selectedNames.add(owner.segments.get(which).getStart());
		if(owner.selectionListener != null){
			owner.selectionListener.onSelected(owner.selectedNames);
		}
		owner.dialog.dismiss();
	}
}
