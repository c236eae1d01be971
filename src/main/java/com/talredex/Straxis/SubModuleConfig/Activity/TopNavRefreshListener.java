/*
 * Dialog button handler that calls onTabsReady on the top-navigation activity for any button
 * pressed.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class TopNavRefreshListener implements DialogInterface.OnClickListener {
	final TopNavActivity activity; 
	
	TopNavRefreshListener(TopNavActivity topNavActivity) {
		activity = topNavActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int buttonId) {
		activity.onTabsReady();
	}
}
