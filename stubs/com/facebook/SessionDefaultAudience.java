// Stand-in for the Facebook Android SDK 3 (com.facebook.SessionDefaultAudience): who sees posts; the stand-in ignores it.
package com.facebook;

public enum SessionDefaultAudience {
	NONE, ONLY_ME, FRIENDS, EVERYONE
}
