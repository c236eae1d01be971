// Stand-in for the Desire2Learn Valence Android SDK (com.d2l.auth.AuthContextFactory).
package com.d2l.auth;

public class AuthContextFactory {
	public static com.b.a.a_2 createContext(String appId, String appKey) {
		return com.b.a.e.a(appId, appKey);
	}
}
