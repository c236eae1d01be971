// Stand-in for the Desire2Learn Valence Android SDK's user context under its ProGuard name (com.b.a.c).
package com.b.a;

public class c extends com.d2l.auth.ApiClient {
	public c(String appId, String appKey, String userId, String userKey, String host) {
		super(appId, appKey, userId, userKey, host);
	}
}
