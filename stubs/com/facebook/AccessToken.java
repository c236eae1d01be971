// Stand-in for the Facebook Android SDK 3 (com.facebook.AccessToken): a sign-in token and the permissions it grants.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class AccessToken {

	private final String token;
	private final List<String> permissions;

	public AccessToken(String token, List<String> permissions) {
		this.token = token;
		this.permissions = permissions != null ? permissions : new ArrayList<String>();
	}

	public String getToken() {
		return token;
	}

	public List<String> getPermissions() {
		return permissions;
	}
}
