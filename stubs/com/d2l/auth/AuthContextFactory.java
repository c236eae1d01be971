// Stand-in for the Desire2Learn Valence Android SDK (com.d2l.auth.AuthContextFactory).
package com.d2l.auth;

public class AuthContextFactory {
	public static AuthContext createContext(String appId, String appKey) {
		return new AuthContext(appId, appKey);
	}
}
