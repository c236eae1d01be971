// Stand-in for the Facebook Android SDK 3 (com.facebook.internal.SessionAuthorizationType): read or publish permission.
package com.facebook.internal;

public enum SessionAuthorizationType {
	READ, PUBLISH
}
