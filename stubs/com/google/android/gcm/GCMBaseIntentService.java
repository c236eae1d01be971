// Stand-in for the GCM client library's com.google.android.gcm.GCMBaseIntentService (gcm.jar), under the obfuscated member names the app calls.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's GCM service: turns the intents handed on by GCMBroadcastReceiver into calls of
 * a(Context,Intent) (message), b(Context,String) (registered), b(String) (unregistered) and
 * a(String) (error).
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
				b(this, registrationId);
			} else if (unregistered != null) {
				GCMRegistrar.setRegistrationId(this, "");
				b(unregistered);
			} else if (error != null) {
				a(error);
			}
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(action)) {
			a(this, intent);
		}
	}

	/** A push message arrived. */
	protected abstract void a(Context context, Intent intent);

	/** Registration failed. */
	protected abstract void a(String errorId);

	/** A recoverable error; true lets a retry happen. */
	protected boolean a(Context context, String errorId) {
		return true;
	}

	/** The device was registered under registrationId. */
	protected abstract void b(Context context, String registrationId);

	/** The device was unregistered. */
	protected abstract void b(String registrationId);
}
