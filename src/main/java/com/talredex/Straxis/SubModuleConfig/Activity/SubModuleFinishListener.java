/*
 * Dialog button handler that calls finish on the owning sub-module for any button id, acting the
 * same as the exit handler.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class SubModuleFinishListener implements
DialogInterface.OnClickListener {
	
	final AbstractSubModule module;
	
	SubModuleFinishListener(AbstractSubModule abstractSubModule) {
		module = abstractSubModule;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int buttonId) {
		module.finish();
	}
}
