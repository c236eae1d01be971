/*
 * Keeps the owner's selectedNames in step with each toggle of the multi-choice list by adding or
 * removing the start value of the segment at the tapped row. It does not notify the listener.
 */
package com.talredex.Straxis.Settings.choice;

import android.content.DialogInterface;

final class SegmentMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	
	final SegmentChoiceDialog owner;
	
	SegmentMultiChoiceListener(SegmentChoiceDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if(isChecked){
			owner.selectedNames.add(owner.segments.get(which).getStart());
		}else if (!isChecked) {
			owner.selectedNames.remove(owner.segments.get(which).getStart());
		}
		
	}
}
