package com.talredex.Straxis.GCM;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver {

	// Names the service that handles the GCM intents
	@Override
	protected final String getGCMIntentServiceClassName(Context context) {
		// A plain string, so renaming or moving GCMService must be mirrored here.
		return "com.talredex.Straxis.GCM.GCMService";
	}
}
