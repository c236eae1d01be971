/*
 * Dialog button handler that finishes the top-navigation activity, regardless of which button id
 * is passed in.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class TopNavExitListener implements DialogInterface.OnClickListener {
	final TopNavActivity activity; 
			
	TopNavExitListener(TopNavActivity topNavActivity) {
		activity = topNavActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int buttonId) {
		activity.finish();
	}
}
