// Stand-in for the GCM client library's com.google.android.gcm.GCMBaseIntentService (gcm.jar); onError and onUnregistered take no Context here, as the app overrides them.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's GCM service: turns the intents handed on by GCMBroadcastReceiver into calls of
 * onMessage, onRegistered, onUnregistered and onError.
 */
public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (GCMRegistrar.ACTION_REGISTRATION.equals(action)) {
			String registrationId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			String unregistered = intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED);
			String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
			if (registrationId != null) {
				GCMRegistrar.setRegistrationId(this, registrationId);
				onRegistered(this, registrationId);
			} else if (unregistered != null) {
				GCMRegistrar.setRegistrationId(this, "");
				onUnregistered(unregistered);
			} else if (error != null) {
				onError(error);
			}
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(action)) {
			onMessage(this, intent);
		}
	}

	/** A push message arrived. */
	protected abstract void onMessage(Context context, Intent intent);

	/** Registration failed. */
	protected abstract void onError(String errorId);

	/** A recoverable error; true lets a retry happen. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	/** The device was registered under registrationId. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** The device was unregistered. */
	protected abstract void onUnregistered(String registrationId);
}
