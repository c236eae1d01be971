/*
 * Handles the Done button of the multi-choice segment dialog: it hands the owner's current
 * selected names to its listener, if one is set, then closes the dialog.
 */
package com.talredex.Straxis.Settings.choice;

import android.content.DialogInterface;

final class DoneClickListener implements DialogInterface.OnClickListener {
	
	final SegmentChoiceDialog owner;
	
	DoneClickListener(SegmentChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(owner.selectionListener != null){
			owner.selectionListener.onSelected(owner.selectedNames);
		}
		dialog.dismiss();
	}
	
	
}
