/*
 * Dialog button handler that opens an app store search for video player apps by starting a view
 * intent from the owning module.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketSearchListener implements DialogInterface.OnClickListener {

	final AbstractFramedSubModule module;

	MarketSearchListener(AbstractFramedSubModule abstractFramedSubModule) {
		module = abstractFramedSubModule;
	}

	@Override
	final public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// The market: scheme is served by an installed store app; if none can handle it,
		// startActivity throws.
		Uri marketUri = Uri
				.parse("market://search?q=video+player&c=apps");
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				marketUri);
		module.startActivity(marketIntent);
	}
}
