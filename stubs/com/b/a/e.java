// Stand-in for the Desire2Learn Valence Android SDK's context factory under its ProGuard name (com.b.a.e).
package com.b.a;

public class e {
	public static a_2 a(String appId, String appKey) {
		return new a_2(appId, appKey);
	}
}
