/*
 * Dialog button handler that calls finish on the owning sub-module, whichever button id it
 * receives.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class SubModuleExitListener implements
DialogInterface.OnClickListener {

	final AbstractSubModule module;
	
	SubModuleExitListener(AbstractSubModule abstractSubModule) {
		module = abstractSubModule;
	}
			
	@Override
	public final void onClick(DialogInterface dialog, int buttonId) {
		module.finish();
	}
}
