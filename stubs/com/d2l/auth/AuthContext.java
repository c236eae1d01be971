// Stand-in for the Desire2Learn Valence Android SDK's app context, the one AuthContextFactory makes.
package com.d2l.auth;

import android.net.Uri;

/**
 * The app's id and key. It builds the sign-in URI ({host}/d2l/auth/api/token?x_a&x_b&x_target),
 * reads the user id and key from the callback URI the LMS redirects to (cb?x_a=userId&x_b=userKey),
 * and makes the user context that signs each REST call.
 */
public class AuthContext {
	private final String appId;
	private final String appKey;

	public AuthContext(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public final Uri createAuthenticationUri(String host, Uri callback) {
		String target = callback.toString();
		return Uri.parse(ApiClient.hostUrl(host) + "/d2l/auth/api/token?x_a=" + Uri.encode(appId)
				+ "&x_b=" + Uri.encode(ApiClient.sign(appKey, target)) + "&x_target=" + Uri.encode(target));
	}

	/** The user context named in the callback URI, or null when the URI names no user. */
	public final ApiClient createUserContext(Uri callbackResult, String host) {
		String userId = callbackResult.getQueryParameter("x_a");
		String userKey = callbackResult.getQueryParameter("x_b");
		if (userId == null || userKey == null)
			return null;
		return new ApiClient(appId, appKey, userId, userKey, host);
	}

	public final ApiClient createUserContext(String userId, String userKey, String host) {
		return new ApiClient(appId, appKey, userId, userKey, host);
	}
}
