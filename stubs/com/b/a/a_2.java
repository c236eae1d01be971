// Stand-in for the Desire2Learn Valence Android SDK's app context under its ProGuard name (com.b.a.a_2).
package com.b.a;

import android.net.Uri;

/**
 * The app's id and key. It builds the sign-in URI ({host}/d2l/auth/api/token?x_a&x_b&x_target),
 * reads the user id and key from the callback URI the LMS redirects to (cb?x_a=userId&x_b=userKey),
 * and makes the user context that signs each REST call.
 */
public class a_2 {
	private final String appId;
	private final String appKey;

	public a_2(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public final Uri createAuthenticationUri(String host, Uri callback) {
		String target = callback.toString();
		return Uri.parse(com.d2l.auth.ApiClient.hostUrl(host) + "/d2l/auth/api/token?x_a=" + Uri.encode(appId)
				+ "&x_b=" + Uri.encode(com.d2l.auth.ApiClient.sign(appKey, target)) + "&x_target=" + Uri.encode(target));
	}

	/** The user context named in the callback URI, or null when the URI names no user. */
	public final com.d2l.auth.ApiClient a(Uri callbackResult, String host) {
		String userId = callbackResult.getQueryParameter("x_a");
		String userKey = callbackResult.getQueryParameter("x_b");
		if (userId == null || userKey == null)
			return null;
		return new c(appId, appKey, userId, userKey, host);
	}

	public final c a(String userId, String userKey, String host) {
		return new c(appId, appKey, userId, userKey, host);
	}
}
