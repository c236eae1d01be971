// Stand-in for the Facebook Android SDK 3 (com.facebook.SessionLoginBehavior): how a login is shown; the stand-in ignores it.
package com.facebook;

public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK, SSO_ONLY, SUPPRESS_SSO
}
