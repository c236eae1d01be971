/*
 * Finishes the stored Straxis activity when the dialog button it is set on is clicked, whatever
 * the button position.
 */
package com.talredex.Straxis;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

	final Straxis activity;
	
	FinishOnClickListener(Straxis activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int position) {
        activity.finish();
    }
}
